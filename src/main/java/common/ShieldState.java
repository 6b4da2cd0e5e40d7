/*
 * Holds one volatile process-wide switch that any thread can read or set.
 */
package common;

public final class ShieldState {
    public static volatile boolean enabled;
}
