/*
 * Consumer that writes a header and then the two stored keys as a pair to a PairSink, using one
 * code chosen by mode for both calls.
 */
package unnamed;

public final class PairWriter implements Consumer2 {

    public final KeyHolder first;
    public final KeyHolder second;
    public final int mode;

    public PairWriter(KeyHolder first, KeyHolder second, int mode) {
        this.mode = mode;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void invoke(Object o) {
        int mode = this.mode;
        PairSink pairSink = (PairSink) o;
        // Mode 0 uses code 4, mode 1 uses code 0, and any other mode uses code 1; the header and
        // the pair always receive the same code.
        switch (mode) {
            case 0:
                pairSink.writeHeader(4);
                pairSink.writePair(this.first, this.second, 4);
                break;
            case 1:
                pairSink.writeHeader(0);
                pairSink.writePair(this.first, this.second, 0);
                break;
            default:
                pairSink.writeHeader(1);
                pairSink.writePair(this.first, this.second, 1);
                break;
        }
    }
}
