/*
 * Package-private link placing UtilBase between ComparisonUtils and ComparisonsBase in the
 * hierarchy.
 */
package zw.comparisons;

class UtilBase extends ComparisonsBase {}
