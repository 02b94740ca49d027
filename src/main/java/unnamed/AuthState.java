package unnamed;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * The state of the sign-in screen (AuthActivity), kept across its re-creation: {@link #status}
 * is 1 while an account signs in, 2 once it is signed in and 3 when it is not; AuthActivity
 * observes it through ResultDispatcher. {@link #pendingMessage} is a message to show when the
 * screen is next back to state 3.
 */
public final class AuthState extends ViewModel {

    public final MutableLiveData<Integer> status = new MutableLiveData<>();

    public Object pendingMessage;
}
