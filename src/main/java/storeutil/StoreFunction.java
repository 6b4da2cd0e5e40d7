/*
 * An untyped one-method mapping from one object to another, usable as a lambda.
 */
package storeutil;

public interface StoreFunction {
    Object apply(Object obj);
}
