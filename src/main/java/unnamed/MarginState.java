/*
 * Holds a view's margins, keeping start and end alongside left and right.
 */
package unnamed;

public final class MarginState {

    public int leftMargin;
    public int rightMargin;
    public int startMargin;
    public int endMargin;
    public int topMargin;
    public int bottomMargin;
    public boolean isRtl;
    public boolean isRelative;

    /**
     * Stores start and end, then copies them to left and right by direction: in RTL, start becomes
     * right and end becomes left. Integer.MIN_VALUE leaves its side unchanged. Example: RTL with
     * start 8 and end 16 gives left 16, right 8.
     */
    public final void setRelative(int start, int end) {
        this.startMargin = start;
        this.endMargin = end;
        this.isRelative = true;
        if (this.isRtl) {
            if (end != Integer.MIN_VALUE) {
                this.leftMargin = end;
            }
            if (start != Integer.MIN_VALUE) {
                this.rightMargin = start;
                return;
            }
            return;
        }
        if (start != Integer.MIN_VALUE) {
            this.leftMargin = start;
        }
        if (end != Integer.MIN_VALUE) {
            this.rightMargin = end;
        }
    }

}
