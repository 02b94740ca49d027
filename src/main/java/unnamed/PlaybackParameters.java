/*
 * Immutable pair of playback speed and pitch whose values are checked to be positive. It offers a
 * shared default of 1.0 for both, value-based equality and a fixed-format text form.
 */
package unnamed;

import androidx.media3.common.MediaLibraryInfo;

import com.google.common.base.Preconditions;

import java.util.Locale;

public final class PlaybackParameters {

    public static final String FIELD_PITCH;
    public static final String FIELD_SPEED;
    public final float pitch;
    public final int scaledUsPerMs;
    public static final PlaybackParameters DEFAULT;
    public final float speed;

    static {
        String tag = MediaLibraryInfo.TAG;
        // Keys are built in base 36, so 0 becomes "0" and 1 becomes "1".
        FIELD_SPEED = Integer.toString(0, 36);
        FIELD_PITCH = Integer.toString(1, 36);
        DEFAULT = new PlaybackParameters(1.0F);
    }

    public PlaybackParameters(float speed) {
        this(speed, 1.0F);
    }

    public PlaybackParameters(float speed, float pitch) {
        boolean valid;
        // Zero, negative and NaN speeds fail this test, and checkArgument then throws
        // IllegalArgumentException. Pitch is checked the same way.
        if (speed > 0.0F) {
            valid = true;
        } else {
            valid = false;
        }

        Preconditions.checkArgument(valid);
        if (pitch > 0.0F) {
            valid = true;
        } else {
            valid = false;
        }

        Preconditions.checkArgument(valid);
        this.speed = speed;
        this.pitch = pitch;
        // Speed times 1000, rounded: speed 1.5 gives 1500 and speed 0.0015 gives 2.
        this.scaledUsPerMs = Math.round(speed * 1000.0F);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null) {
            Class type = obj.getClass();
            // Requires the exact class and compares the floats with ==, so 1.0 and 1.0000001 count
            // as unequal.
            if (PlaybackParameters.class == type) {
                PlaybackParameters other = (PlaybackParameters) obj;
                if (this.speed == other.speed && this.pitch == other.pitch) {
                    return true;
                }
            }
        }

        return false;
    }

    @Override
    public final int hashCode() {
        return (Float.floatToRawIntBits(this.speed) + 527) * 31 + Float.floatToRawIntBits(this.pitch);
    }

    @Override
    public final String toString() {
        Locale locale = Locale.US;
        Object[] args = new Object[]{this.speed, this.pitch};
        String tag = MediaLibraryInfo.TAG;
        // Locale.US fixes the decimal point. Speed 1.5 with pitch 1 prints
        // "PlaybackParameters(speed=1.50, pitch=1.00)".
        String text = String.format(locale, "PlaybackParameters(speed=%.2f, pitch=%.2f)", args);
        return text;
    }
}
