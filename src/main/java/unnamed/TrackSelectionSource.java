/*
 * Contract for a track selection over one track group. It exposes formats by index, the current
 * selection and its reason, and updates the choice from playback position and queued chunks. It
 * also lets callers enable or disable it, check exclusions and set playback speed.
 */
package unnamed;

import java.util.List;

public interface TrackSelectionSource {
   boolean isTrackAvailable(int index, long durationMs);

   /**
    * Takes the playback position, buffered and available durations, the queued chunks and an array
    * of media chunks.
    */
   void updateSelection(long positionUs, long bufferedDurationUs, long availableDurationUs, List queue, MediaChunk[] chunks);

   int indexOfFormat(androidx.media3.common.Format format);

   TrackGroupInfo getTrackGroup();

   void disable();

   int getSelectionReason();

   void enable();

   boolean evaluateChunks(long positionUs, LoadingChunk loadingChunk, List queue);

   void setPlaying(boolean playing);

   androidx.media3.common.Format getFormat(int index);

   int getIndexInGroup(int index);

   int getEvaluationQueueSize(long positionUs, List queue);

   int getSelectedIndex();

   androidx.media3.common.Format getSelectedFormat();

   int length();

   int getPlaybackPosition();

   boolean isExcluded(int index, long nowMs);

   void setSpeed(float speed);

   Object getSelectionData();

   void resetSelection();

   void maybeThrowError();

   int getIndexInTrackGroup(int index);
}
