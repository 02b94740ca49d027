package unnamed;

/**
 * Theme attribute sets that the list screens read with obtainStyledAttributes: DIVIDER holds the
 * theme's list divider drawable, which the album list draws between its rows.
 */
public final class DividerAttrs {
    public static final int[] DIVIDER = {android.R.attr.listDivider};

    private DividerAttrs() {
    }
}
