package internal;

import tracking.TrackingManager;

public final class Logger {
    public static final TrackingManager tracker = TrackingManager.INSTANCE;
}
