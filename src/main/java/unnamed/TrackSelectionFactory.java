package unnamed;

import androidx.media3.common.TrackGroup;

import java.util.List;

public interface TrackSelectionFactory {
    List createConfig(int tunnelingAudioSessionId, TrackGroup trackGroups, int[] trackList);
}
