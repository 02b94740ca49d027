/*
 * Provides two singleton bounds that sort outside every other Boundary. MIN (kind 1) compares
 * below anything but itself, and MAX (kind 0) compares above. Both comparison methods use this
 * same rule, and hashing is by identity, so a freshly built BoundSentinel(0) compared with MAX
 * returns 1, not 0.
 */
package unnamed;

public final class BoundSentinel extends Boundary {
    public static final BoundSentinel MIN = new BoundSentinel(1);
    public static final BoundSentinel MAX = new BoundSentinel(0);

    public final int kind;

    public BoundSentinel(int ordinal) {
        this.kind = ordinal;
    }

    @Override
    public final int compareToBound(Boundary other) {
        switch (this.kind) {
            case 0:
                return other == this ? 0 : 1;
            default:
                return other == this ? 0 : -1;
        }
    }

    @Override
    public final void appendLowerBound(StringBuilder sb) {
        switch (this.kind) {
            case 0:
                throw new AssertionError();
            default:
                sb.append("");
                return;
        }
    }

    @Override
    public final void appendUpperBound(StringBuilder sb) {
        switch (this.kind) {
            case 0:
                sb.append("");
                return;
            default:
                throw new AssertionError();
        }
    }

    @Override
    public final int compareTo(Object other) {
        switch (this.kind) {
            case 0:
                return other == this ? 0 : 1;
            default:
                return other == this ? 0 : -1;
        }
    }

    @Override
    public final int hashCode() {
        switch (this.kind) {
            case 0:
                return System.identityHashCode(this);
            default:
                return System.identityHashCode(this);
        }
    }

    @Override
    public final String toString() {
        switch (this.kind) {
            case 0:
                return "";
            default:
                return "";
        }
    }
}
