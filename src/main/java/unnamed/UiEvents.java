package unnamed;

import androidx.lifecycle.MutableLiveData;

/**
 * Hands app-wide events (SimpleEvent) to the screens: the latest one is posted to a LiveData that
 * the UI observes on the main thread.
 */
public final class UiEvents {
    public static final MutableLiveData<SimpleEvent> events = new MutableLiveData<>();

    public static void dispatch(SimpleEvent event) {
        events.postValue(event);
    }
}
