/*
 * Protocol-buffer-style message holding a repeated list of ItemEntry values. One default instance
 * is created and registered when the class loads, and builders are made from it. dynamicMethod
 * answers runtime requests by ordinal: it returns a status byte, the field layout, a new instance,
 * a builder, the default instance, or a parser created on first use. addItem replaces a
 * non-mutable list with a mutable copy before appending.
 */
package unnamed;

public final class ItemList extends GeneratedMessage2 {
    private static final ItemList DEFAULT_INSTANCE;
    private static volatile MessageParser PARSER;
    private MessageList items_ = MessageArrayList.EMPTY;

    static {
        ItemList list = new ItemList();
        DEFAULT_INSTANCE = list;
        GeneratedMessage2.registerDefaultInstance(ItemList.class, list);
    }

    public static ItemListBuilder newBuilder() {
        return (ItemListBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static void addItem(ItemList list, ItemEntry item) {
        MessageList items = list.items_;
        if (!((AbstractMessageList) items).isMutable) {
            int size = items.size();
            // The copy gets double the current size as capacity, so later appends need not copy
            // again. For example, 3 items give a copy with capacity 6.
            list.items_ = items.mutableCopyWithCapacity(size + size);
        }
        list.items_.add(item);
    }

    @Override
    public final Object dynamicMethod(int methodToInvoke, GeneratedMessage2 other) {
        int method = JsonBuilder.toOrdinal(methodToInvoke);
        if (method == 0) {
            // Ordinal 0 answers with the byte 1. Ordinal 1 is not handled and reaches the throw
            // below.
            return (byte) 1;
        }
        if (method == 2) {
            // The layout's object array names ItemEntry as the only class it refers to.
            Object[] objArr = {"", ItemEntry.class};
            ItemList defaultInstance = DEFAULT_INSTANCE;
            return new ProtoMessageLayout(defaultInstance, "", objArr);
        } else if (method == 3) {
            return new ItemList();
        } else {
            if (method == 4) {
                return new ItemListBuilder(DEFAULT_INSTANCE);
            }
            if (method == 5) {
                return DEFAULT_INSTANCE;
            }
            if (method != 6) {
                throw null;
            }
            // Double-checked locking on the class object. Because PARSER is volatile, a parser
            // published by one thread is seen fully by others, and only one parser is ever stored.
            MessageParser messageParser = PARSER;
            if (messageParser == null) {
                synchronized (ItemList.class) {
                    messageParser = PARSER;
                    if (messageParser == null) {
                        messageParser = new LazyMessageParser();
                        PARSER = messageParser;
                    }
                }
            }
            return messageParser;
        }
    }
}
