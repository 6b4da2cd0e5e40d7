/*
 * Declares no methods; it is used only as a type.
 */
package storeutil;

public interface StoreConsumer {
}
