/*
 * Builds its component provider from the settings once, then runs its operations on its own queue.
 * terminate sets a flag that verifyNotTerminated checks before later calls are accepted.
 */
package storecore;

import app.core.Dispatcher;

import store.StoreSettings;

import storeutil.AsyncQueue;

public final class StoreClient {
    /** The component provider that the settings pick. */
    public final Object provider;
    public final AsyncQueue queue = new AsyncQueue();
    public volatile boolean networkEnabled = true;
    private volatile boolean terminated;

    public StoreClient(StoreSettings settings) {
        // Dispatcher kind 0 maps the settings to a SQLite or a memory provider.
        this.provider = new Dispatcher(0).apply(settings);
    }

    public void verifyNotTerminated() {
        if (terminated) {
            throw new IllegalStateException("The client has already been terminated");
        }
    }

    public void terminate() {
        terminated = true;
        // Work already queued still runs, but the executor rejects any new work.
        queue.shutdown();
    }
}
