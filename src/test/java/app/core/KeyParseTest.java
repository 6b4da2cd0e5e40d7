/*
 * Feeds serialized AES-EAX keys to Dispatcher's parseKey and checks the parsed key as well as the
 * exceptions thrown for malformed input. serialized builds a valid protobuf key from a version,
 * key length, IV size and prefix type, so each case changes one field. assertRefused checks the
 * exception type and the start of its message.
 */
package app.core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import aead.AesEaxKey;
import aead.AesEaxVariant;

import com.google.crypto.tink.proto.AesEaxParams;
import com.google.crypto.tink.proto.OutputPrefixType;
import com.google.crypto.tink.shaded.protobuf.ByteString;

import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.util.Arrays;

import keys.ProtoKeySerialization;

import org.junit.Test;

public class KeyParseTest {
    private static final String URL = "type.googleapis.com/google.crypto.tink.AesEaxKey";
    /**
     * Thirty-two bytes, so Arrays.copyOf can cut a key of any tested size, such as 16 or 20, from
     * the start of it.
     */
    private static final byte[] KEY = "0123456789abcdef0123456789abcdef".getBytes();

    private static ProtoKeySerialization serialized(int version, int keySize, int ivSize, OutputPrefixType prefix) {
        com.google.crypto.tink.proto.AesEaxKey proto = com.google.crypto.tink.proto.AesEaxKey.newBuilder()
                .setVersion(version)
                .setKeyValue(ByteString.copyFrom(Arrays.copyOf(KEY, keySize)))
                .setParams(AesEaxParams.newBuilder().setIvSize(ivSize))
                .build();
        // Every serialization carries id requirement 7, which a parsed key must report.
        return new ProtoKeySerialization(URL, proto.toByteString(), prefix, 7);
    }

    private static AesEaxKey parse(ProtoKeySerialization serialization) throws GeneralSecurityException {
        return (AesEaxKey) new Dispatcher(0).parseKey(serialization);
    }

    @Test
    public void parsesAGoodKey() throws Exception {
        ProtoKeySerialization serialization = serialized(0, 16, 16, OutputPrefixType.TINK);
        AesEaxKey key = parse(serialization);
        assertEquals(16, key.parameters.keySizeBytes);
        assertEquals(16, key.parameters.ivSizeBytes);
        // The proto never sets a tag size, yet the parsed parameters report 16, so the parser
        // supplies that value.
        assertEquals(16, key.parameters.tagSizeBytes);
        assertEquals(AesEaxVariant.TINK, key.parameters.variant);
        assertArrayEquals(Arrays.copyOf(KEY, 16), key.keyBytes.bytes);
        assertEquals(Integer.valueOf(7), key.idRequirement);
        // RAW maps to NO_PREFIX and LEGACY to CRUNCHY; an IV size of 12 and a key size of 32 are
        // accepted as well.
        assertEquals(AesEaxVariant.NO_PREFIX, parse(serialized(0, 16, 12, OutputPrefixType.RAW)).parameters.variant);
        assertEquals(AesEaxVariant.CRUNCHY, parse(serialized(0, 32, 16, OutputPrefixType.LEGACY)).parameters.variant);
    }

    @Test
    public void refusesMalformedKeys() {
        // Reusing valid key bytes means that only the type URL differs in the first case.
        ByteString good = serialized(0, 16, 16, OutputPrefixType.TINK).value;
        // A wrong type URL raises IllegalArgumentException, not GeneralSecurityException, so code
        // that catches only the latter would not see it.
        assertRefused(IllegalArgumentException.class, "Wrong type URL",
                new ProtoKeySerialization("type.googleapis.com/other", good, OutputPrefixType.TINK, null));
        // Version 1, a 20-byte key and an 8-byte IV are each refused, and the key size error comes
        // as InvalidAlgorithmParameterException.
        assertRefused(GeneralSecurityException.class, "Only version 0", serialized(1, 16, 16, OutputPrefixType.TINK));
        assertRefused(InvalidAlgorithmParameterException.class, "Invalid key size 20", serialized(0, 20, 16, OutputPrefixType.TINK));
        assertRefused(GeneralSecurityException.class, "Invalid IV size in bytes 8", serialized(0, 16, 8, OutputPrefixType.TINK));
        assertRefused(GeneralSecurityException.class, "Unable to parse OutputPrefixType: 0",
                serialized(0, 16, 16, OutputPrefixType.UNKNOWN_PREFIX));
        // Bytes that do not parse as the key proto fail with their own message.
        assertRefused(GeneralSecurityException.class, "Parsing AesEaxcKey failed",
                new ProtoKeySerialization(URL, ByteString.copyFrom(new byte[]{(byte) 0xff}), OutputPrefixType.TINK, null));
    }

    private static void assertRefused(Class<? extends Exception> type, String message, ProtoKeySerialization serialization) {
        Exception e = assertThrows(type, () -> parse(serialization));
        // Matching only the message start allows extra detail after it, and the actual message is
        // shown if the assertion fails.
        assertTrue(e.getMessage(), e.getMessage().startsWith(message));
    }
}
