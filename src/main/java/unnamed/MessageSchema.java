/*
 * Contract for handling messages of one type through untyped references. Implementations merge
 * messages, parse a byte slice bounded by offset and limit, serialize through a writer that may
 * throw zzll, and compare, hash or create instances.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzll;

public interface MessageSchema {
    void mergeFrom(Object message, Object other);

    boolean isInitialized(Object message);

    void mergeFromBytes(Object message, byte[] data, int offset, int limit, MessageFormatter registry);

    int getSerializedSize(ProtoLists lists);

    int getHashCodeOf(GeneratedMessageBase message);

    void makeImmutable(Object message);

    void writeTo(Object message, EngineLoadHandler writer) throws zzll;

    boolean equalsMessage(GeneratedMessageBase first, GeneratedMessageBase second);

    GeneratedMessageBase newInstance();
}
