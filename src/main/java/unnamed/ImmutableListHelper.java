/*
 * Static helper whose copyOf returns the shared empty DefaultConfig for an empty list. For a list
 * with any element, it reads the first element's class and then throws ClassCastException.
 */
package unnamed;

import java.util.List;

public abstract class ImmutableListHelper {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
        ByteConstants.toRadixString(0);
        ByteConstants.toRadixString(1);
        ByteConstants.toRadixString(2);
        ByteConstants.toRadixString(3);
        ByteConstants.toRadixString(4);
        ByteConstants.toRadixString(5);
        ByteConstants.toRadixString(6);
        ByteConstants.toRadixString(7);
        ByteConstants.toRadixString(8);
    }

    public static DefaultConfig copyOf(List list) {
        if (list.isEmpty()) {
            ImmutableListIterator immutableListIterator = ImmutableList.c;
            return DefaultConfig.EMPTY;
        }
        if (list.size() > 0) {
            // getClass throws NullPointerException first if that element is null.
            list.get(0).getClass();
            throw new ClassCastException();
        }
        ArrayBuilder builder = ImmutableList.m();
        if (list.size() > 0) {
            list.get(0).getClass();
            throw new ClassCastException();
        }
        return builder.build();
    }
}
