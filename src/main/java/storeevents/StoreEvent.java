/*
 * Carries no data; the store tests hand a fresh instance to an event listener.
 */
package storeevents;

public final class StoreEvent {
}
