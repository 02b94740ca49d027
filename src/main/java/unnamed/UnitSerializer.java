/*
 * Serializes the Unit value as a structure with no elements. It reads it back by opening that
 * structure, requiring it to be empty and returning the Unit singleton; the descriptor is built
 * lazily on first use.
 */
package unnamed;

import kotlinx.serialization.SerializationException;

public final class UnitSerializer implements DataSerializer {
    public final Object lazyDescriptor =
            Lazies.lazy(LazyMode.PUBLICATION, new DescriptorFactory(1, this));

    @Override
    public Object deserialize(Decoder decoder) {
        Preconditions.checkNotNullParameter(decoder, "decoder");
        ObjectList composite = this.getDescriptor();
        CompositeDecoder proxyComposite = decoder.beginStructure(composite);
        int omitIndex = proxyComposite.decodeElementIndex(this.getDescriptor());
        // -1 means the decoder reports no more elements; any real index means the input carried a
        // field, which is rejected with that index in the message.
        if (omitIndex != -1) {
            throw new SerializationException(CapacityGrowth.describe(omitIndex,
                    "Unexpected index "));
        }
        proxyComposite.endStructure(composite);
        return Unit.INSTANCE;
    }

    @Override
    public ObjectList getDescriptor() {
        return (ObjectList) ((LazyValue) this.lazyDescriptor).getValue();
    }

    @Override
    public void serialize(Encoder encoder, Object unit) {
        Preconditions.checkNotNullParameter(unit, "value");
        encoder.beginStructure(this.getDescriptor()).endStructure(this.getDescriptor());
    }
}
