/*
 * A runnable placed on a client's queue; its run completes the given task source when its kind is
 * 5.
 */
package store;

import com.google.android.gms.tasks.TaskCompletionSource;

import storecore.StoreClient;

public final class StoreTask implements Runnable {
    public final int kind;
    /**
     * Whoever holds this source's task sees it complete only once the queue reaches this runnable.
     */
    private final TaskCompletionSource<Void> source;

    public StoreTask(int kind, StoreClient client, TaskCompletionSource<Void> source) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public void run() {
        // Kind 5 waits for pending writes: the queue runs in order, so every earlier write has run.
        if (kind == 5) {
            source.setResult(null);
        }
    }
}
