/*
 * Collects key fields in public fields; build passes them as set, with unset ones as null.
 */
package keybuild;

import aead.AesEaxKey;
import aead.AesEaxParameters;

import secret.ByteHolder;

public final class AesEaxKeyBuilder {
    public AesEaxParameters parameters;
    public ByteHolder keyBytes;
    public Integer idRequirement;

    public AesEaxKey build() {
        return new AesEaxKey(parameters, keyBytes, idRequirement);
    }
}
