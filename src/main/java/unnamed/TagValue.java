/*
 * Byte-sequence tag value that builds on `BaseTagValue`, adding two constructors and content-based
 * equality.
 */
package unnamed;

/**
 * A tag value.
 */
public class TagValue extends BaseTagValue implements TagValueType {
    @Override
    public final boolean equals(Object o) {
        // Equal to any `ByteSequence` with the same content, not only to another `TagValue`.
        return (o instanceof ByteSequence) && contentEquals((ByteSequence) o);
    }

    /**
     * Constructor by bytes.
     */
    public TagValue(int firstDiff, int headerSize, int size, byte[] bytes) {
        super(firstDiff, headerSize, size, bytes);
    }

    /**
     * Constructor by string.
     */
    public TagValue(String data) {
        super(data);
    }
}
