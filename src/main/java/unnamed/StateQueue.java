package unnamed;

import androidx.lifecycle.MutableLiveData;

/**
 * Live value of a paged list's view model: kind 1 carries its LoadState, kind 0 its errors and
 * messages.
 */
public final class StateQueue extends MutableLiveData<Object> {
    public final int kind;

    public StateQueue(int kind) {
        this.kind = kind;
    }
}
