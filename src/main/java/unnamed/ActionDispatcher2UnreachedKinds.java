/*
 * Dispatches on a stored target object and kind code to handle one of two screen callbacks. reload
 * forwards to the target screen's controller. accept2 with kind 22 reacts to a load state for a
 * video action dialog by showing an error or message, or by playing or opening the loaded video,
 * and then dismissing the dialog. target and type must be set before either method is called, and
 * target must match the type that the called method casts it to.
 */
package unnamed;

import android.content.ClipDescription;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Typeface;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import androidx.preference.Preference;
import com.yandex.mobile.ads.interstitial.InterstitialAdLoader;
import java.net.Socket;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;
import org.json.JSONException;
import org.json.JSONObject;
import org.caldalia.vkvideoapp.Application;
import org.caldalia.vkvideoapp.MainActivity;
import org.caldalia.vkvideoapp.custom.AdapterStateView;
import org.caldalia.vkvideoapp.video.models.VideoModel;
import androidx.appcompat.view.menu.MenuBuilder;

/**
 * kinds of ActionDispatcher2 for screens that the first commit does not hold and that nothing in the
 * program opens; moved out of the build unchanged. VideoActionDialog (accept2 kind 22),
 * ReloadableScreen (reload).
 */
public class ActionDispatcher2UnreachedKinds {

   /**
    * Cast per method: it must be a ReloadableScreen for reload and a VideoActionDialog for accept2
    * kind 22, otherwise a ClassCastException is thrown.
    */
   public Object target;
   public int type;

   public void reload() {
      ((ReloadableScreen) this.target).controller.reload();
   }

   public void accept2(Object value) {
      // Any type other than 22 falls out of the switch and does nothing.
      switch (this.type) {
         case 22: {
            LoadState state = (LoadState) value;
            VideoActionDialog dialog = (VideoActionDialog) this.target;
            // A null state or a dialog that is no longer added returns without acting or
            // dismissing.
            if (state != null && dialog.isAdded()) {
               Context context = dialog.getContext();
               // Only event 2 goes on, and only this path reaches the dismiss below; for any other
               // event the dialog stays open.
               if (context != null && state.event == 2) {
                  LoadController loader = dialog.loader;
                  VideoModel model = (VideoModel) loader.extraObject;
                  if (loader.hasError()) {
                     // The error is read into a local and the loader's error field is set to null
                     // before it is shown.
                     LoadController current = dialog.loader;
                     Object error = current.error;
                     current.error = null;
                     AppUtils.showError(context, error);
                  } else if (model == null) {
                     AppUtils.showMessage(context, null, StringResourceIds.loading_error);
                  } else if (!model.isAvailableLinks()) {
                     AppUtils.showMessage(context, null, StringResourceIds.unable_get_link);
                  } else {
                     Context fragmentContext = dialog.requireContext();
                     VideoModel video = (VideoModel) dialog.loader.extraObject;
                     int mode = dialog.actionMode;
                     // Mode 0 plays inside the app and mode 1 hands off to an external player; any
                     // other mode plays nothing but still dismisses.
                     if (mode == 0) {
                        AppUtils.playVideo(fragmentContext, video, null, 0, 0, true);
                     } else if (mode == 1) {
                        // True when the "external_player" preference is absent or equals "0".
                        boolean defaultPlayer = Application.prefs.getString("external_player", "0").equals("0");
                        String[] links = AppUtils.splitLinks(video.links, false);
                        // Uses the first split link when it is present and otherwise the video's
                        // platform, while the second link is passed as what to open.
                        String source = AppUtils.isPresent(links[0]) ? links[0] : video.platform;
                        AppUtils.openInExternalPlayer(fragmentContext, links[1], video.title, source, defaultPlayer);
                     }
                  }

                  // Runs after whichever branch above was taken, once event 2 arrived with a
                  // context.
                  AppUtils.dismissFragment(dialog);
               }
            }

            return;
         }
      }
   }
}
