/*
 * Returns a fresh copy of a byte array; a null array throws NullPointerException.
 */
package bytes;

import java.util.Arrays;

public final class ByteArrays {
    public static byte[] copyOf(byte[] bytes) {
        return Arrays.copyOf(bytes, bytes.length);
    }
}
