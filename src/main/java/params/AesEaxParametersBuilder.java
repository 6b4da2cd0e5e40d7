/*
 * Builds AesEaxParameters from its public fields as set; unset sizes pass as 0 and the variant as
 * null.
 */
package params;

import aead.AesEaxParameters;
import aead.AesEaxVariant;

public final class AesEaxParametersBuilder {
    public int keySizeBytes;
    public int ivSizeBytes;
    public int tagSizeBytes;
    public AesEaxVariant variant;

    public AesEaxParameters build() {
        return new AesEaxParameters(keySizeBytes, ivSizeBytes, tagSizeBytes, variant);
    }
}
