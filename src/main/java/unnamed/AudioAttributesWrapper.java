/*
 * Wraps platform AudioAttributes, passing them unchanged to the shared base class.
 */
package unnamed;

import android.media.AudioAttributes;

public final class AudioAttributesWrapper extends AudioAttributesBase {
   public AudioAttributesWrapper(AudioAttributes attributes) {
      super(attributes);
   }
}
