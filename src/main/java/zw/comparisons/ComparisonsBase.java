package zw.comparisons;

/** Base of the comparison helpers. */
class ComparisonsBase {
}
