/*
 * Immutable name–value pair. The static tag factory infers both types, and neither part is checked
 * for null.
 */
package tuples;

/**
 * Small value tuples.
 */
public final class Tuples {
    private Tuples() {
    }

    public static <N, V> Tag<N, V> tag(N name, V value) {
        return new Tag<>(name, value);
    }

    /** A name with a value. */
    public static final class Tag<N, V> {
        private final N name;
        private final V value;

        public Tag(N name, V value) {
            this.name = name;
            this.value = value;
        }

        public N getName() {
            return name;
        }

        public V getValue() {
            return value;
        }
    }
}
