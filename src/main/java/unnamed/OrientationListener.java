package unnamed;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.view.OrientationEventListener;

import androidx.fragment.app.FragmentActivity;

/**
 * Watches the device's physical orientation for VideoPlayerFragment. After the fullscreen button
 * has forced an orientation (lock mode 1), the force is lifted once the device is turned to that
 * orientation, so turning it back leaves fullscreen again.
 */
public final class OrientationListener extends OrientationEventListener {
    public final VideoPlayerFragment fragment;

    public OrientationListener(VideoPlayerFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public void onOrientationChanged(int degrees) {
        if (degrees == ORIENTATION_UNKNOWN || fragment.orientationLockMode != 1 || fragment.playerViewModel.alwaysFullScreen != 0) {
            return;
        }
        int physical;
        if ((degrees >= 60 && degrees <= 120) || (degrees >= 240 && degrees <= 300)) {
            physical = 2;
        } else if (degrees <= 30 || degrees >= 330 || (degrees >= 150 && degrees <= 210)) {
            physical = 1;
        } else {
            return;
        }
        FragmentActivity activity = fragment.getActivity();
        if (physical == fragment.screenOrientation && activity != null) {
            fragment.orientationLockMode = 0;
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }
    }
}
