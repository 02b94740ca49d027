package unnamed;

import android.app.Activity;
import android.os.Bundle;

import androidx.core.util.Preconditions;
import androidx.lifecycle.ReportFragment;

/**
 * Attaches the lifecycle reporting fragment to each activity as it is created.
 */
public final class ActivityCallbacks extends BaseActivityCallbacks {
    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        // A null activity is rejected before the dispatcher attaches to it.
        Preconditions.checkNotNull(activity, "activity");
        Object state = ReportFragment.class;
        ReportFragment.injectIfNeededIn(activity);
    }
}
