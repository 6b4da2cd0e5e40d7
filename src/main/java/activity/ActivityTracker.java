/*
 * Holds one process-wide atomic flag that any thread can read and set.
 */
package activity;

import java.util.concurrent.atomic.AtomicBoolean;

public final class ActivityTracker {
    public static final AtomicBoolean enabled = new AtomicBoolean();
}
