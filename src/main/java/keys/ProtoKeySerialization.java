/*
 * Holds a proto-encoded key as given: the type URL that names its key type, the encoded bytes, the
 * output prefix type and the optional id, with no validation here.
 */
package keys;

import com.google.crypto.tink.proto.OutputPrefixType;
import com.google.crypto.tink.shaded.protobuf.ByteString;

/** A key serialized as a proto: its type URL, the proto bytes, the output prefix and the id requirement. */
public final class ProtoKeySerialization implements Serialization {
    public final String typeUrl;
    /**
     * ByteString is immutable, so these bytes can't change after construction.
     */
    public final ByteString value;
    public final OutputPrefixType outputPrefixType;
    /** Null when the key needs no id. */
    public final Integer idRequirement;

    public ProtoKeySerialization(String typeUrl, ByteString value, OutputPrefixType outputPrefixType, Integer idRequirement) {
        this.typeUrl = typeUrl;
        this.value = value;
        this.outputPrefixType = outputPrefixType;
        this.idRequirement = idRequirement;
    }
}
