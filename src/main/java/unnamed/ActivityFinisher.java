package unnamed;

import android.app.Activity;

/**
 * Holds an activity and the state of the screen it shows; ClickDispatcher's default kind (a close
 * button) sets the state to 2, closed, and finishes the activity.
 */
public class ActivityFinisher {
    public final Activity host;
    public int state;

    public ActivityFinisher(Activity host) {
        this.host = host;
    }
}
