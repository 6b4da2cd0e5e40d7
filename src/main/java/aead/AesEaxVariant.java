/*
 * Lists the three variants a key's parameters can carry.
 */
package aead;

public enum AesEaxVariant {
    TINK,
    CRUNCHY,
    NO_PREFIX
}
