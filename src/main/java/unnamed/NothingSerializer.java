/*
 * Serializer for a type that has no values: deserialize and serialize each check their argument
 * and then always throw SerializationException, while getDescriptor returns a shared descriptor
 * singleton.
 */
package unnamed;

import kotlinx.serialization.SerializationException;

public final class NothingSerializer implements ValueSerializer {
    public static final NothingSerializer INSTANCE = new NothingSerializer();
    public static final NothingDescriptor descriptor = NothingDescriptor.INSTANCE;

    @Override
    public final Object deserialize(ValueDecoder decoder) {
        Checks.checkNotNull(decoder, "decoder");
        throw new SerializationException("'kotlin.Nothing' does not have instances");
    }

    @Override
    public final SerialTypeDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(ValueEncoder encoder, Object obj) {
        Void value = (Void) obj;
        Checks.checkNotNull(value, "value");
        throw new SerializationException("'kotlin.Nothing' cannot be serialized");
    }
}
