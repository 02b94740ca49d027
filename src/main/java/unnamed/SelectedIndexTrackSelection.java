/*
 * Holds a single selected track index, which b replaces only when a returns true for it at the
 * current elapsedRealtime.
 */
package unnamed;

import android.os.SystemClock;

import java.util.List;

public final class SelectedIndexTrackSelection extends jq {
    public int selectedIndex;

    @Override
    public final int e() {
        return this.selectedIndex;
    }

    @Override
    public final int m() {
        return 0;
    }

    @Override
    public final Object p() {
        return null;
    }

    @Override
    public final void b(long j, long j2, long j3, List list, bp3[] chunkIterators) {
        long elapsedRealtime = SystemClock.elapsedRealtime();
        // The current index is kept when a returns false for it; otherwise the search runs
        // downward. Example: with b = 4, a true for 3 and false for 2, selectedIndex becomes 2. If
        // a is true for every index, IllegalStateException is thrown.
        if (!a(this.selectedIndex, elapsedRealtime)) {
            return;
        }
        // Fall back to the highest track index that is not currently excluded
        for (int i = b - 1; i >= 0; i--) {
            if (!a(i, elapsedRealtime)) {
                this.selectedIndex = i;
                return;
            }
        }
        throw new IllegalStateException();
    }

    public SelectedIndexTrackSelection(TrackGroupInfo trackGroupInfo, int[] iArr) {
        super(trackGroupInfo, iArr);
    }
}
