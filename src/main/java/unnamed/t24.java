/*
 * Comparator with two shared instances selected by field b: c orders Comparable values naturally
 * and d in reverse, and toString names which one it is.
 */
package unnamed;

import java.io.Serializable;

public final class t24 extends g94 implements Serializable {
    public static final t24 c = new t24(0);
    public static final t24 d = new t24(1);
    public final int b;

    public t24(int i) {
        super(0);
        this.b = i;
    }

    @Override // unnamed.g94
    public g94 a() {
        switch (this.b) {
            case 0:
                return d;
            default:
                return c;
        }
    }

    @Override
    public int compare(Object left, Object right) {
        switch (this.b) {
            case 0:
                Comparable first = (Comparable) left;
                Comparable second = (Comparable) right;
                // These calls throw NullPointerException on a null argument before compareTo runs.
                first.getClass();
                second.getClass();
                return first.compareTo(second);
            default:
                Comparable reverseFirst = (Comparable) left;
                Comparable reverseSecond = (Comparable) right;
                reverseFirst.getClass();
                // Identical references give 0 at once. Otherwise the arguments swap, so compare(1,
                // 2) returns the sign of 2.compareTo(1), which is positive.
                return reverseFirst == reverseSecond ? 0 : reverseSecond.compareTo(reverseFirst);
        }
    }

    @Override
    public String toString() {
        switch (this.b) {
            case 0:
                return "Ordering.natural()";
            default:
                return "Ordering.natural().reverse()";
        }
    }
}
