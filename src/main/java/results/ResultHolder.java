/*
 * Wraps one value of any type, fixed at construction.
 */
package results;

public final class ResultHolder {
    public final Object value;

    public ResultHolder(Object value) {
        this.value = value;
    }
}
