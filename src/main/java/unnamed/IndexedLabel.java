/*
 * Immutable pair of a label and an index. The bundle keys are the base-36 strings of 0 and 1,
 * which are "0" and "1".
 */
package unnamed;

public final class IndexedLabel
        implements BundleConvertible {
    public final String label;
    public final int index;

    static {
        // makes sure CommonUtil is initialized before the keys below
        String unused = CommonUtil.value;
    }

    /**
     * Integer.toString(0, 36) yields "0". The index key below yields "1".
     */
    public static final String FIELD_LABEL = Integer.toString(0, 36);
    public static final String FIELD_INDEX = Integer.toString(1, 36);

    public IndexedLabel(String label, int index) {
        this.label = label;
        this.index = index;
    }
}
