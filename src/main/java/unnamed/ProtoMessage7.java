/*
 * Serializes a message to bytes: it sizes the output first, writes through the message class's
 * cached schema, then checks the count written.
 */
package unnamed;

import java.io.IOException;

public abstract class ProtoMessage7 {
    protected int cachedSize;

    public abstract int computeSize(MessageSchema schema);

    /**
     * Serializes the message and returns it as a byte array.
     */
    public final byte[] toByteArray() {
        try {
            // toByteArray only works when the object is a ProtoLiteBase; otherwise the cast throws
            // ClassCastException.
            ProtoLiteBase message = (ProtoLiteBase) this;
            int size = message.getSerializedSize();
            byte[] result = new byte[size];
            ProtoWriter output = new ProtoWriter(result, size);
            MessageSchema messageSchema = MessageSchemaCache.INSTANCE.getSchema(message.getClass());
            if (output.provider != null) {
                messageSchema.writeTo(message, output.provider);
            } else {
                messageSchema.writeTo(message, new StructureProvider(output));
            }
            // Any gap between the precomputed size and the bytes written means the size and the
            // write disagree, so the array is not returned.
            if (size - output.position != 0) {
                throw new IllegalStateException("Did not write as much data as expected.");
            }
            return result;
        } catch (IOException e) {
            Class<?> messageClass = getClass();
            throw new RuntimeException(StringHelper.concat("Serializing ", messageClass.getName(),
                    " to a byte array threw an IOException (should never happen)."), e);
        }
    }
}
