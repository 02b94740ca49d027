package unnamed;

import android.app.Activity;
import android.os.Bundle;

public final class ActivityCallbacks extends BaseActivityCallbacks {
    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        // A null activity is rejected before the dispatcher attaches to it.
        Preconditions.checkNotNull(activity, "activity");
        int state = LifecycleReporter.instanceState;
        LifecycleDispatcher.attach(activity);
    }
}
