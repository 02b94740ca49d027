/*
 * Turns a list of WebVTT cues into a subtitle that a renderer steps through by event time. The
 * cues are copied once, and every start and end time goes into one sorted array. getCues then
 * picks the cues that are active at a given time.
 */
package unnamed;

import androidx.media3.common.C;
import androidx.media3.common.text.Cue;
import androidx.media3.extractor.text.Subtitle;
import androidx.media3.extractor.text.webvtt.WebvttCueInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * A subtitle made of WebVTT cues, each shown from its start time until its end time; cues that
 * overlap are shown together.
 */
public final class CueSubtitle implements Subtitle {
    private final List<WebvttCueInfo> cueInfos;
    private final long[] eventTimesUs;

    public CueSubtitle(List<WebvttCueInfo> cueInfos) {
        this.cueInfos = Collections.unmodifiableList(new ArrayList<>(cueInfos));
        // Each cue adds two entries and duplicates are kept, so cues [0,2) and [2,5) give times
        // [0,2,2,5].
        long[] times = new long[cueInfos.size() * 2];
        for (int i = 0; i < cueInfos.size(); i++) {
            times[i * 2] = cueInfos.get(i).startTimeUs;
            times[i * 2 + 1] = cueInfos.get(i).endTimeUs;
        }
        Arrays.sort(times);
        this.eventTimesUs = times;
    }

    @Override
    public int getNextEventTimeIndex(long timeUs) {
        for (int i = 0; i < eventTimesUs.length; i++) {
            // The comparison is strictly greater, so with times [0,2,2,5] a time of 2 returns
            // index 3.
            if (eventTimesUs[i] > timeUs) {
                return i;
            }
        }
        // This is returned when timeUs is at or past the last event time, or when there are no
        // cues.
        return C.INDEX_UNSET;
    }

    @Override
    public int getEventTimeCount() {
        return eventTimesUs.length;
    }

    @Override
    public long getEventTime(int index) {
        return eventTimesUs[index];
    }

    @Override
    public List<Cue> getCues(long timeUs) {
        List<Cue> cues = new ArrayList<>();
        for (WebvttCueInfo info : cueInfos) {
            // The start is inclusive and the end is exclusive, so at time 2 only the [2,5) cue is
            // shown. Cues keep their list order.
            if (info.startTimeUs <= timeUs && timeUs < info.endTimeUs) {
                cues.add(info.cue);
            }
        }
        return cues;
    }
}
