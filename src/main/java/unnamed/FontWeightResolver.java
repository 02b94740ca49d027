/*
 * Maps a numeric font weight to one of four typefaces from the provider.
 */
package unnamed;

import android.graphics.Typeface;

import com.yandex.div.core.font.DivTypefaceProvider;

public abstract class FontWeightResolver{


   /**
    * Below 350 gives light, 350–449 regular, 450–599 medium, and 600 or more bold. A negative
    * weight also falls through to bold, so 500 gives medium and -1 gives bold.
    */
   public static Typeface weightToTypeface(DivTypefaceProvider typefaceProvider, int weight) {
      if(weight >= 0 && weight < 350) {
         return typefaceProvider.getLight();
      } else if(weight >= 350 && weight < 450) {
         return typefaceProvider.getRegular();
      } else return weight >= 450 && weight < 600 ? typefaceProvider.getMedium() : typefaceProvider.getBold();
   }

   /**
    * Returns false for any provider.
    */
   public static boolean isVariableFontSupported(DivTypefaceProvider typefaceProvider) {
      return false;
   }
}
