/*
 * Holds one final value of any type and prints it as Empty[value].
 */
package app.wrapper;

final class Empty {

    public final Object value;

    public Empty(Object value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return "Empty" + '[' + value + ']';
    }
}
