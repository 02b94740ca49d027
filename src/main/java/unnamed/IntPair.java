/*
 * Immutable pair of ints. The first constructor argument is stored as lumaIndex and the second as
 * chromaIndex.
 */
package unnamed;

public final class IntPair {
    public final int chromaIndex;
    public final int lumaIndex;

    public IntPair(int i, int i2) {
        this.lumaIndex = i;
        this.chromaIndex = i2;
    }
}
