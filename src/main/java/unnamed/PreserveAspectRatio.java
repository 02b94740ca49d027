/*
 * Immutable pair of an alignment and an integer fit mode, equal when both match and printed as the
 * alignment followed by the fit mode's keyword. NONE_RATIO pairs AlignMode.none with 0, and
 * MEET_RATIO pairs xMidYMid with 1.
 */
package unnamed;

public final class PreserveAspectRatio {

    public static final PreserveAspectRatio MEET_RATIO;

    public static final PreserveAspectRatio NONE_RATIO;

    public final AlignMode scaleType;

    public final int fitMode;

    static {
        NONE_RATIO = new PreserveAspectRatio(AlignMode.none, 0);
        MEET_RATIO = new PreserveAspectRatio(AlignMode.xMidYMid, 1);
    }

    public PreserveAspectRatio(AlignMode alignMode, int fitMode) {
        this.scaleType = alignMode;
        this.fitMode = fitMode;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // An exact class match is required, and the alignment is compared by reference.
        if (obj != null && PreserveAspectRatio.class == obj.getClass()) {
            PreserveAspectRatio preserveAspectRatio = (PreserveAspectRatio) obj;
            if (this.scaleType == preserveAspectRatio.scaleType && this.fitMode == preserveAspectRatio.fitMode) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final String toString() {
        String str;
        StringBuilder sb = new StringBuilder();
        sb.append(this.scaleType);
        sb.append(" ");
        // 1 prints "meet" and 2 prints "slice". Any other value, including NONE_RATIO's 0, prints
        // "null", so MEET_RATIO gives its alignment's string followed by " meet".
        switch (this.fitMode) {
            case 1:
                str = "meet";
                break;
            case 2:
                str = "slice";
                break;
            default:
                str = "null";
        }

        return sb.append(str).toString();
    }
}
