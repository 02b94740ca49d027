/*
 * Exposes a window of a shared byte array as a byte string. The range is checked once when it is
 * built, and every later read or copy adds the stored offset to reach the backing array.
 */
package unnamed;

public final class BoundedByteString extends ByteStringValue {
    public final int bytesOffset;
    public final int bytesLength;

    public BoundedByteString(byte[] sourceBytes, int offset, int length) {
        super(sourceBytes);
        // Validation runs before either field is set, with the end taken as offset plus length
        // against the source array's length.
        ByteStringData.checkRange(offset, offset + length, sourceBytes.length);
        this.bytesOffset = offset;
        this.bytesLength = length;
    }

    @Override
    public final byte byteAt(int index) {
        ByteStringData.checkIndex(index, this.bytesLength);
        return this.bytes[this.bytesOffset + index];
    }

    @Override
    public final byte internalByteAt(int index) {
        // Unlike byteAt there is no bounds check here, so callers must keep index below size().
        return this.bytes[this.bytesOffset + index];
    }

    @Override
    public final int size() {
        return this.bytesLength;
    }

    @Override
    public final void copyToInternal(int sourceOffset, int targetOffset, int length, byte[] targetBytes) {
        // sourceOffset counts from the window start, so 2 on a window starting at 10 reads array
        // index 12.
        System.arraycopy(this.bytes, this.bytesOffset + sourceOffset, targetBytes, targetOffset, length);
    }

    @Override
    public final int getOffsetIntoArray() {
        return this.bytesOffset;
    }
}
