/*
 * Redeclares the three scrub callbacks of Media3's TimeBar listener: start, move, and stop with
 * its canceled flag.
 */
package unnamed;

import androidx.media3.ui.TimeBar;

public interface PlaybackCallback extends TimeBar.OnScrubListener {
    void onScrubMove(TimeBar timeBar, long position);

    void onScrubStop(TimeBar timeBar, long timestamp, boolean canceled);

    void onScrubStart(TimeBar timeBar, long timestamp);
}
