/*
 * Wraps a supplier so that its result is computed lazily and then reused across threads.
 */
package components;

import java.util.function.Supplier;

/** A value created by its supplier on the first get, once, and shared after. */
public final class LazyValue<T> {
    private final Supplier<T> supplier;
    private volatile T value;

    public LazyValue(Supplier<T> supplier) {
        this.supplier = supplier;
    }

    public T get() {
        T result = value;
        if (result == null) {
            synchronized (this) {
                // This reads the value again under the lock, since another thread may have stored
                // one after the unlocked check.
                result = value;
                if (result == null) {
                    result = supplier.get();
                    value = result;
                }
            }
        }
        return result;
    }
}
