/*
 * Holds one AudioDeviceInfo in a final field, set once by the constructor.
 */
package unnamed;

import android.media.AudioDeviceInfo;

/**
 * Wraps an {@link AudioDeviceInfo}.
 */
public final class AudioDeviceWrapper {

    public final AudioDeviceInfo device;

    public AudioDeviceWrapper(AudioDeviceInfo device) {
        this.device = device;
    }
}
