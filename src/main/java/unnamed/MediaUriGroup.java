/*
 * Groups parallel per-group arrays (states, entries, durations) with a count, and caches each
 * entry's location URI in uris at construction. Equality and hashing cover the count and the three
 * input arrays. uris is left out because it is derived from adGroups.
 */
package unnamed;

import android.net.Uri;

import java.util.Arrays;

public final class MediaUriGroup {
    public static final int DEFAULT_VALUE;
    public final int adGroupCount;
    public final MediaEntry[] adGroups;
    public final long[] durations;
    public final int[] states;
    public final Uri[] uris;

    public MediaUriGroup(int adGroupCount, int[] states, MediaEntry[] adGroups, long[] durations) {
        // states and adGroups must have the same length; durations is not checked against them.
        Checks.checkArgument(states.length == adGroups.length);
        this.adGroupCount = adGroupCount;
        this.states = states;
        this.adGroups = adGroups;
        this.durations = durations;
        this.uris = new Uri[adGroups.length];
        for (int i = 0; i < this.uris.length; i++) {
            MediaEntry adGroup = adGroups[i];
            Uri uri = null;
            if (adGroup != null) {
                MediaLocation location = adGroup.location;
                // A null entry gives a null URI, but a non-null entry with a null location throws
                // NullPointerException here.
                location.getClass();
                uri = location.uri;
            }
            this.uris[i] = uri;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null && MediaUriGroup.class == obj.getClass()) {
            MediaUriGroup other = (MediaUriGroup) obj;
            if (this.adGroupCount == other.adGroupCount && Arrays.equals(this.adGroups, other.adGroups) && Arrays.equals(this.states, other.states) && Arrays.equals(this.durations, other.durations)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // With adGroupCount 0 and three empty arrays (each Arrays.hashCode is 1), this gives
        // ((-960*31+1)*31+1)*961 = -886549408. Larger inputs wrap around in int arithmetic.
        return (Arrays.hashCode(this.durations) + ((Arrays.hashCode(this.states) + (((((this.adGroupCount * 31) - 1) * 961) + Arrays.hashCode(this.adGroups)) * 31)) * 31)) * 961;
    }

    static {
        DEFAULT_VALUE = 0;
        Integer.toString(0, 36);
        Integer.toString(1, 36);
        Integer.toString(2, 36);
        Integer.toString(3, 36);
        Integer.toString(4, 36);
        Integer.toString(5, 36);
        Integer.toString(6, 36);
        Integer.toString(7, 36);
        Integer.toString(8, 36);
    }
}
