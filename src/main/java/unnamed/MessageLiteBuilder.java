/*
 * Builder for lite protobuf-style messages that edits a working copy taken from an immutable
 * default instance. buildPartial freezes the working instance through its cached schema and
 * returns it, and build also requires it to pass isInitialized. clone hands the frozen state to a
 * fresh builder. ensureMutable replaces a frozen instance with a new one merged from it, so later
 * edits do not touch the frozen message.
 */
package unnamed;

import com.google.android.gms.internal.play_billing.zzji;

import java.util.List;

public abstract class MessageLiteBuilder implements Cloneable {
    public final ProtoLiteBase defaultInstance;
    public ProtoLiteBase instance;

    public MessageLiteBuilder(ProtoLiteBase defaultInstance) {
        this.defaultInstance = defaultInstance;
        if (defaultInstance.isMutable()) {
            throw new IllegalArgumentException("Default instance must be immutable.");
        }
        this.instance = (ProtoLiteBase) defaultInstance.dynamicMethod(4);
    }

    // Drops every element from index i onward, then reports the null element at that index.
    public static void clearTailFrom(int i, List<?> list) {
        String message = BundleFactory.concat(list.size() - i, "Element at index ", " is null.");
        int size = list.size();
        // Removes from the end so that lower indexes stay valid; for example, size 5 and i 2
        // remove indexes 4, 3 and 2, then throw.
        while (true) {
            size--;
            if (size < i) {
                throw new NullPointerException(message);
            }
            list.remove(size);
        }
    }

    public final ProtoLiteBase build() {
        ProtoLiteBase buildPartial = buildPartial();
        if (ProtoLiteBase.isInitialized(buildPartial, true)) {
            return buildPartial;
        }
        // Thrown when the initialization check on the frozen instance fails.
        throw new zzji();
    }

    @Override // java.lang.Object
    public final Object clone() {
        ProtoLiteBase buildPartial = buildPartial();
        // The new builder takes the same frozen instance as its current state.
        MessageLiteBuilder messageLiteBuilder = (MessageLiteBuilder) this.defaultInstance.dynamicMethod(5);
        messageLiteBuilder.instance = buildPartial;
        return messageLiteBuilder;
    }

    public final ProtoLiteBase buildPartial() {
        // An already frozen instance is returned as is, so repeated calls return the same object.
        if (!this.instance.isMutable()) {
            return this.instance;
        }
        ProtoLiteBase protoLiteBase = this.instance;
        protoLiteBase.getClass();
        MessageSchemaCache.INSTANCE.getSchema(protoLiteBase.getClass()).makeImmutable(protoLiteBase);
        protoLiteBase.markImmutable();
        return this.instance;
    }

    public final void ensureMutable() {
        if (!this.instance.isMutable()) {
            // Copies into a fresh instance rather than changing the frozen one, which a built
            // message or a clone may still hold.
            ProtoLiteBase protoLiteBase = (ProtoLiteBase) this.defaultInstance.dynamicMethod(4);
            ProtoLiteBase protoLiteBase2 = this.instance;
            MessageSchemaCache.INSTANCE.getSchema(protoLiteBase.getClass()).mergeFrom(protoLiteBase, protoLiteBase2);
            this.instance = protoLiteBase;
        }
    }
}
