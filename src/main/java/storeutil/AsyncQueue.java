/*
 * Wraps a single-thread executor, so tasks run one at a time in submission order. enqueue returns
 * a Play services Task for the result, and enqueueAndForget returns nothing.
 */
package storeutil;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Runs a client's operations one at a time, in the order they are queued. */
public final class AsyncQueue {
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public void enqueueAndForget(Runnable runnable) {
        executor.execute(runnable);
    }

    public <T> Task<T> enqueue(Callable<T> callable) {
        // If the callable throws, the returned task fails and the exception does not reach the
        // caller.
        return Tasks.call(executor, callable);
    }

    public void shutdown() {
        executor.shutdown();
    }
}
