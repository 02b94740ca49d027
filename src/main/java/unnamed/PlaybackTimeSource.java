/*
 * Supplies a playback position, an ended flag, and a settable listener.
 */
package unnamed;

public interface PlaybackTimeSource {
    long getPositionUs();
    boolean isEnded();
    TimeSourceListener getListener();
    void setListener(TimeSourceListener listener);

}
