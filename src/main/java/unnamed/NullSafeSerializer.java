/*
 * Wraps a value serializer so it also handles null: serialize writes a not-null mark before the
 * wrapped value or a null marker alone, and deserialize reads that mark to decide whether to read
 * a value or return null.
 */
package unnamed;

public final class NullSafeSerializer implements ValueSerializer {
    public final NullSafeDescriptor descriptor;
    public final ValueSerializer serializer;

    public NullSafeSerializer(ValueSerializer serializer) {
        Checks.checkNotNull(serializer, "serializer");
        this.serializer = serializer;
        this.descriptor = new NullSafeDescriptor(serializer.getDescriptor());
    }

    @Override
    public final Object deserialize(ValueDecoder decoder) {
        Checks.checkNotNull(decoder, "decoder");
        return decoder.readNotNullMark() ? decoder.readValue(this.serializer) : null;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // Two wrappers are equal when their wrapped serializers are, which matches hashCode using
        // the wrapped serializer's hash.
        return NullSafeSerializer.class == obj.getClass() && Checks.areEqual(this.serializer, ((NullSafeSerializer) obj).serializer);
    }

    @Override
    public final ValueDescriptor getDescriptor() {
        return this.descriptor;
    }

    @Override
    public final int hashCode() {
        return this.serializer.hashCode();
    }

    @Override
    public final void serialize(ValueEncoder encoder, Object obj) {
        if (obj != null) {
            encoder.writeNotNullMark();
            encoder.writeValue(this.serializer, obj);
        } else {
            encoder.writeNull();
        }
    }
}
