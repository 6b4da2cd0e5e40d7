/*
 * Pairs a byte array with a kind number; the constructor keeps the array reference as given and
 * does not copy it.
 */
package secret;

/** Secret bytes, with the kind number they were made with. */
public final class ByteHolder {
    public final byte[] bytes;
    public final int kind;

    public ByteHolder(byte[] bytes, int kind) {
        this.bytes = bytes;
        this.kind = kind;
    }
}
