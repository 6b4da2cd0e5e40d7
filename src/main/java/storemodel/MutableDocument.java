/*
 * Wraps one of three cache states. INVALID answers false to both checks, so a caller can tell it
 * apart from a found or a missing document.
 */
package storemodel;

/** A document as the cache knows it: found, confirmed missing, or neither. */
public final class MutableDocument {
    public enum State { INVALID, FOUND, NO_DOCUMENT }

    public final State state;

    public MutableDocument(State state) {
        this.state = state;
    }

    public boolean isFoundDocument() {
        return state == State.FOUND;
    }

    public boolean isNoDocument() {
        return state == State.NO_DOCUMENT;
    }
}
