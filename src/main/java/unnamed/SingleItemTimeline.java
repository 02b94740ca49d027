/*
 * Timeline with exactly one window and one period, built as a snapshot of a PlayerHolder at
 * construction, so later changes to the player do not show up in it. The window and the period
 * both use the shared PERIOD_UID, and index arguments are ignored.
 */
package unnamed;

public final class SingleItemTimeline extends ModelState {
    public static final Object PERIOD_UID = new Object();
    public final long durationUs;
    public final boolean isDynamic;
    public final boolean isLive;
    public final boolean isPlaceholder;
    public final MediaEntry mediaItem;
    public final ExtractorProvider tag;

    public SingleItemTimeline(PlayerHolder player) {
        this.mediaItem = player.getMediaEntry();
        this.isLive = player.isLive();
        this.isPlaceholder = player.isPlaceholder();
        // An empty player timeline counts as not dynamic; otherwise the flag comes from the
        // player's current window.
        this.isDynamic = !player.getTimeline().isEmpty() && player.getTimeline().getWindow(player.getWindowIndex(), new TimelineWindow(), 0L).isDynamic;
        // The tag is ExtractorProvider.DEFAULT only when the player has a live configuration, and
        // null otherwise.
        this.tag = player.hasLiveConfiguration() ? ExtractorProvider.DEFAULT : null;
        this.durationUs = ByteConstants.toMicros(player.getDurationMs());
    }

    @Override // unnamed.ModelState
    public final int indexOfPeriod(Object uid) {
        // Only PERIOD_UID maps to index 0; any other uid, null included, gives -1.
        return PERIOD_UID.equals(uid) ? 0 : -1;
    }

    @Override // unnamed.ModelState
    public final TimelinePeriod getPeriod(int periodIndex, TimelinePeriod period, boolean setIds) {
        // Throws NullPointerException when period is null, before any field is written.
        period.getClass();
        period.set(PERIOD_UID, PERIOD_UID, 0, this.durationUs, 0L, AdPlaybackInfo.NONE, false);
        period.isDynamic = this.isDynamic;
        return period;
    }

    @Override // unnamed.ModelState
    public final int getPeriodCount() {
        return 1;
    }

    @Override // unnamed.ModelState
    public final Object getUidOfPeriod(int periodIndex) {
        return PERIOD_UID;
    }

    @Override // unnamed.ModelState
    public final TimelineWindow getWindow(int windowIndex, TimelineWindow window, long defaultPositionUs) {
        window.set(PERIOD_UID, this.mediaItem, null, -9223372036854775807L, -9223372036854775807L, -9223372036854775807L, this.isLive, this.isPlaceholder, this.tag, 0L, this.durationUs, 0, 0, 0L);
        window.isDynamic = this.isDynamic;
        return window;
    }

    @Override // unnamed.ModelState
    public final int getWindowCount() {
        return 1;
    }
}
