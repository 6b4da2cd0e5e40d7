/*
 * A one-way flag, volatile so a completion on one thread is seen by other threads.
 */
package common;

public final class Completion {
    public volatile boolean completed;

    public void complete() {
        completed = true;
    }
}
