/*
 * Decides, under the state's lock, whether an audio format is allowed by the channel-count limit,
 * and passes every format when the limit is off or the state is exempt.
 */
package unnamed;

public final class AudioOffloadPredicate implements Condition {

    public final AudioOffloadState state;

    public AudioOffloadPredicate(AudioOffloadState state) {
        this.state = state;
    }

    @Override
    public final boolean accept(Object o) {
        AudioOffloadState state = this.state;
        FormatHolder format = (FormatHolder) o;
        synchronized (state.lock) {
            // A channel count of -1 or of at most two always passes, so only formats with three or
            // more channels reach the checks below.
            if (!state.parameters.limitChannelCount || state.exempt || format.channelCount == (-1) || format.channelCount <= 2) {
                return true;
            }
            String mimeType = format.mimeType;
            if (mimeType != null) {
                switch (mimeType) {
                    case "audio/eac3-joc":
                    case "audio/ac3":
                    case "audio/ac4":
                    case "audio/eac3":
                        // These formats pass when spatial support can't be queried
                        if (CodecConstants.sdkVersion < 32 || state.audioSupport == null || !state.audioSupport.supported) {
                            return true;
                        }
                        // With spatial support present, the listed formats fall through to the
                        // same final test as any other format.
                        break;
                }
            }
            return CodecConstants.sdkVersion >= 32
                    && state.audioSupport != null
                    && state.audioSupport.supported
                    && state.audioSupport.isAvailable()
                    && state.audioSupport.isEnabled()
                    && state.audioSupport.canHandle(format, state.attributes);
        }
    }

}
