package unnamed;

import android.content.Context;

import org.caldalia.vkvideoapp.models.SourceModel;

/**
 * Opens the profile screen of a user or group (a group has a negative id) in the main screen.
 */
public final class ProfileNavigator {

    /** mode is the caller's view of the profile; the profile screen opens the same way for each. */
    public static void openProfile(SourceModel source, int mode, Context context) {
        AppUtils.openFragment(context, ProfileFragment.newInstance(source.id, null));
    }
}
