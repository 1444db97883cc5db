/*
 * Holder with final fields that pairs a DataKind with a byte array and a boolean flag.
 */
package asset.loader;

public final class EncodedData {
    public final DataKind kind;

    public final byte[] data;

    public final boolean flag;

    public EncodedData(DataKind kind, byte[] data, boolean flag) {
        this.kind = kind;
        this.data = data;
        this.flag = flag;
    }
}
