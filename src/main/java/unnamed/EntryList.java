/*
 * Message type holding a repeated list of EntryItem values, built on GeneratedMessage2's registry
 * of default instances. addItem and clearItems change the list directly on a given instance, and
 * dispatchMethod answers the framework's numbered requests for instances, builders, the layout and
 * the parser.
 */
package unnamed;

public final class EntryList extends GeneratedMessage2 {
    private static volatile MessageParser PARSER;
    private static final EntryList DEFAULT_INSTANCE;
    private ProtoList items = ProtoArrayList.EMPTY;

    public static EntryListBuilder newBuilder() {
        return (EntryListBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    /**
     * A list that is not mutable is first copied with double its size as capacity (size 3 gives
     * 6), so the shared empty list is never changed.
     */
    public static void addItem(EntryList entryList, EntryItem entry) {
        ProtoList list = entryList.items;
        if (!((AbstractProtoList) list).mutable) {
            int size = list.size();
            entryList.items = list.withCapacity(size + size);
        }
        entryList.items.add(entry);
    }

    public static void clearItems(EntryList entryList) {
        // Points back to the shared empty list instead of clearing it, so the next addItem makes a
        // fresh mutable copy.
        entryList.items = ProtoArrayList.EMPTY;
    }

    static {
        EntryList instance = new EntryList();
        DEFAULT_INSTANCE = instance;
        // Registering the default instance lets the framework find it by class.
        GeneratedMessage2.registerDefaultInstance(EntryList.class, instance);
    }

    @Override
    public final Object dispatchMethod(int methodToInvoke, GeneratedMessage2 arg1) {
        int switchingField;
        switchingField = JsonBuilder.methodCode(methodToInvoke);
        if(switchingField != 0) {
            if(switchingField != 2) {
                if(switchingField != 3) {
                    if(switchingField != 4) {
                        if(switchingField != 5) {
                            if(switchingField != 6) {
                                throw null;
                            }

                            // Code 6 creates the parser lazily with double-checked locking on the
                            // volatile field, so concurrent callers share one LazyMessageParser.
                            if(EntryList.PARSER != null) {
                                return EntryList.PARSER;
                            }

                            synchronized(EntryList.class) {
                                if(EntryList.PARSER == null) {
                                    EntryList.PARSER = new LazyMessageParser();
                                }

                                return EntryList.PARSER;
                            }
                        }

                        return EntryList.DEFAULT_INSTANCE;
                    }

                    return new EntryListBuilder(EntryList.DEFAULT_INSTANCE);
                }

                return new EntryList();
            }

            // Code 2 builds the layout over the default instance, with EntryItem as the element
            // class.
            return new ProtoMessageLayout(EntryList.DEFAULT_INSTANCE, "", new Object[]{"", EntryItem.class});
        }

        // Code 0 returns byte 1. Codes 3, 4 and 5 return a new instance, a new builder and the
        // default instance. Any other code reaches throw null, which raises NullPointerException.
        return (byte)1;
    }

    public final int size() {
        return this.items.size();
    }
}
