/*
 * A callable, run on a client's queue, that switches the client's network flag.
 */
package storecore;

import java.util.concurrent.Callable;

/** Op 2 enables the client's network and op 3 disables it. */
public final class ClientCallable implements Callable<Void> {
    private final StoreClient client;
    public final int op;

    public ClientCallable(StoreClient client, int op) {
        this.client = client;
        this.op = op;
    }

    @Override
    public Void call() {
        // Any op other than 2 clears the flag, so op 3 turns the network off.
        client.networkEnabled = op == 2;
        return null;
    }
}
