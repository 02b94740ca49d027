/*
 * Maps indexes to microsecond times and back, and returns cue lists.
 */
package unnamed;

import java.util.List;

public interface SeekIndex2 {

    int getIndexCount();

    int getIndexForTimeUs(long timeUs);

    long getTimeUsForIndex(int index);

    List getCuesAt(long index);
}
