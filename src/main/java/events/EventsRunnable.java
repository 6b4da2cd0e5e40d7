/*
 * A runnable whose kind picks its action: 4 calls TrackingManager.initialize, 10 sets
 * IntegrityManager.enabled, and any other kind does nothing. It runs on whichever thread executes
 * it.
 */
package events;

import integrity.IntegrityManager;

import tracking.TrackingManager;

public final class EventsRunnable implements Runnable {
    public final int kind;

    public EventsRunnable(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 4:
                TrackingManager.initialize();
                return;
            case 10:
                IntegrityManager.enabled = true;
                return;
            default:
        }
    }
}
