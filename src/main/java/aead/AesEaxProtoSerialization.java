/*
 * Holds the type URL that identifies this key type's serialized proto form.
 */
package aead;

import keys.TypeUrl;

public final class AesEaxProtoSerialization {
    public static final TypeUrl TYPE_URL = new TypeUrl("type.googleapis.com/google.crypto.tink.AesEaxKey");
}
