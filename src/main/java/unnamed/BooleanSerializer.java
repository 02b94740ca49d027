/*
 * Converts booleans through the encoder and decoder. A single shared instance exists, and
 * getDescriptor always hands back the same primitive descriptor.
 */
package unnamed;

public final class BooleanSerializer implements ValueSerializer {
    public static final PrimitiveDescriptor descriptor = new PrimitiveDescriptor("kotlin.Boolean", PrimitiveKinds.BOOLEAN);
    public static final BooleanSerializer INSTANCE = new BooleanSerializer();

    @Override
    public final Object deserialize(ValueDecoder decoder) {
        p93.x(decoder, "decoder");
        return decoder.decodeBoolean();
    }

    @Override
    public final void serialize(ValueEncoder encoder, Object value) {
        // The cast throws ClassCastException for any value that is not a Boolean.
        encoder.encodeBoolean((Boolean) value);
    }

    @Override
    public final l45 getDescriptor() {
        return descriptor;
    }
}
