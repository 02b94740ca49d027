/*
 * Timeline with no windows or periods. Counts are zero, period lookup by uid gives -1, and every
 * index-based getter throws IndexOutOfBoundsException because no index is valid.
 */
package unnamed;

/** An empty {@link BaseTimeline}. */
public final class EmptyTimeline extends BaseTimeline {

    @Override
    public int getWindowCount() {
        return 0;
    }

    @Override
    public int getIndexOfPeriod(Object uid) {
        return -1;
    }

    @Override
    public Window getWindow(int windowIndex, Window window, long defaultPositionShiftMs) {
        throw new IndexOutOfBoundsException();
    }

    @Override
    public int getPeriodCount() {
        return 0;
    }

    @Override
    public Period getPeriod(int periodIndex, Period period, boolean setIds) {
        throw new IndexOutOfBoundsException();
    }

    @Override
    public Object getUidOfPeriod(int periodIndex) {
        throw new IndexOutOfBoundsException();
    }
}
