package unnamed;

public interface TrackSelectionFactory {
    DefaultConfig createConfig(int tunnelingAudioSessionId, TrackGroupInfo trackGroups, int[] trackList);
}
