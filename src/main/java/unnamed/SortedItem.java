package unnamed;

/**
 * An item of TaskRunner's ordered list (type 12): kept in the order of its key; one line of the
 * list's text.
 */
public final class SortedItem {
    public final Key key;
    public final String text;

    public SortedItem(Key key, String text) {
        this.key = key;
        this.text = text;
    }

    @Override
    public String toString() {
        return text;
    }

    /**
     * The position of an item's kind in the list.
     */
    public static final class Key {
        public final int order;

        public Key(int order) {
            this.order = order;
        }
    }
}
