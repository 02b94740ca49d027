/*
 * Describes a timeline of exactly one window and one period, both marked as placeholders for the
 * given media. Every index argument is ignored, and the only period uid is PlaceholderSource.UID.
 */
package unnamed;

public final class SingleWindowTimeline extends PlaybackTimeline {
    public final MediaEntry media;

    public SingleWindowTimeline(MediaEntry media) {
        this.media = media;
    }

    @Override
    public final int getIndexOfPeriod(Object uid) {
        // This is an identity comparison. Only that very UID object maps to period 0; anything
        // else, even an equal object, gives -1.
        return uid == PlaceholderSource.UID ? 0 : -1;
    }

    @Override
    public final int getWindowCount() {
        return 1;
    }

    @Override
    public final int getPeriodCount() {
        return 1;
    }

    @Override
    public final TimelinePeriod getPeriod(int index, TimelinePeriod period, boolean setIds) {
        // When setIds is false, the id and uid are left null.
        period.set(setIds ? 0 : null, setIds ? PlaceholderSource.UID : null, 0, -9223372036854775807L, true);
        return period;
    }

    @Override
    public final TimelineWindow getWindow(int index, TimelineWindow window, long defaultPositionProjection) {
        window.set(this.media, false, true, null, -9223372036854775807L);
        window.isPlaceholder = true;
        return window;
    }

    @Override
    public final Object getUidOfPeriod(int index) {
        return PlaceholderSource.UID;
    }
}
