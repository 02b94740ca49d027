/*
 * Serializer stub that reports one element serializer as its only child but refuses to serialize,
 * deserialize or give a descriptor. Each of those throws IllegalStateException("unsupported"), and
 * it has no type parameter serializers.
 */
package unnamed;

public final class UnsupportedSerializer implements ChildSerializerSource {
   public final ValueSerializer elementSerializer;

   public UnsupportedSerializer(ValueSerializer elementSerializer) {
      this.elementSerializer = elementSerializer;
   }

   @Override
   public final ValueSerializer[] childSerializers() {
      return new ValueSerializer[]{this.elementSerializer};
   }

   @Override
   public final Object deserialize(ValueDecoder decoder) {
      // A null decoder fails this parameter check before the unsupported exception is reached.
      Preconditions.checkNotNullParameter(decoder, "decoder");
      throw new IllegalStateException("unsupported");
   }

   @Override
   public final ObjectList getDescriptor() {
      throw new IllegalStateException("unsupported");
   }

   @Override
   public final void serialize(ValueEncoder encoder, Object value) {
      throw new IllegalStateException("unsupported");
   }

   @Override
   public final ValueSerializer[] typeParametersSerializers() {
      return SerializerArrays.EMPTY;
   }
}
