package unnamed;

import androidx.lifecycle.ViewModel;

/**
 * View model that runs background work: when the view model is cleared, cancel() stops that work.
 */
public abstract class DownloadTaskBase extends ViewModel {

    public void cancel() {
    }

    @Override
    protected void onCleared() {
        cancel();
    }
}
