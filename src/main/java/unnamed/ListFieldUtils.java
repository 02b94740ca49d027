package unnamed;

public final class ListFieldUtils {
        public static FieldList getMutableList(Object message, long offset) {
            // Reads the list field straight from the message at the given offset.
            FieldList list = (FieldList) UnsafeAccess.unsafe.getObject(message, offset);
            // With the flag true, the list is replaced by a copy twice its size, or 10 when empty
            // (4 gives 8), and written back.
            if (((Immutable) list).immutable) {
                int size = list.size();
                int newSize = (size == 0) ? 10 : size * 2;
                list = ((MutableFieldList) list).mutableCopyWithCapacity(newSize);
                UnsafeAccess.putObject(offset, message, list);
            }
            return list;
        }
}
