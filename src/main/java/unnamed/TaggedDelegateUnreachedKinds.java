package unnamed;

import android.app.Application;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.datastore.core.CorruptionException;
import androidx.media3.common.ParserException;
import androidx.media3.datasource.DataSourceException;
import androidx.media3.datasource.HttpDataSource.CleartextNotPermittedException;
import androidx.media3.datasource.HttpDataSource.InvalidResponseCodeException;
import androidx.media3.exoplayer.hls.playlist.HlsPlaylistTracker.PlaylistStuckException;
import androidx.media3.exoplayer.upstream.Loader.UnexpectedLoaderException;
import androidx.preference.Preference;
import com.google.android.gms.internal.ads.zzapv;
import com.vk.sdk.api.model.VKApiModel;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.ConcurrentModificationException;
import java.util.regex.Pattern;
import org.json.JSONException;
import org.json.JSONObject;
import org.caldalia.vkvideoapp.videoplayer.PlayerTimeBar;
import org.caldalia.vkvideoapp.videoplayer.models.PlayerDataModel;
import org.caldalia.vkvideoapp.videoplayer.models.QualityModel;

/**
 * kinds of TaggedDelegate for screens that the first commit does not hold and that nothing in the
 * program opens; moved out of the build unchanged. HelpScreen (accept2 kind 4), SettingsFragment
 * (onPreferenceClick), and the CommentsFragment "reset_animation" handler (handleBundle): no program
 * file constructs that kind and CommentsFragment has no setAnimationState; the same handler is
 * built as MultiCallbackAdapter.onFragmentResult for CommentsFragment2.
 */
public class TaggedDelegateUnreachedKinds {
    public int kind;
    public Object target;

    public void accept2(final Object o) {
        switch (this.kind) {
            case 4:
                final HelpScreen helpScreen = (HelpScreen)this.target;
                if (o != null) {
                    if (helpScreen.isAdded()) {
                        AppUtils.deliverResult(helpScreen.requireContext(), o);
                        break;
                    }
                    break;
                }
                break;
        }
    }

    public void handleBundle(final Bundle bundle) {
        if (bundle.containsKey("reset_animation")) {
            CommentsFragment.setAnimationState((CommentsFragment)this.target, false);
        }
    }
    
    public void onPreferenceClick(final Preference preference) {
        final Context context = preference.getContext();
        final String string = ((SettingsFragment)this.target).w(StringResourceIds.swipe_control);
        AppUtils.showDialog(context, DialogBuilder.build(LayoutRes.dialog_swipe_faq, string, (CharSequence)null, false));
    }
    
}
