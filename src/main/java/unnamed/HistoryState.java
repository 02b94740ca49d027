package unnamed;

import androidx.lifecycle.ViewModel;

import org.caldalia.vkvideoapp.models.DownloadDataModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * State of the main screen that outlives its views: the open list view models by key, the tabs
 * last chosen on the tab screens and the downloads waiting for a storage permission.
 */
public final class HistoryState extends ViewModel {
    public static HistoryState instance;

    public final Map<Integer, Object> registry = new ConcurrentHashMap<>();
    public final List<DownloadDataModel> pendingItems = new ArrayList<>();
    public int index;
    public int tabIndex;
    public int selectedIndex;

    public HistoryState() {
        instance = this;
    }

    @Override
    protected void onCleared() {
        if (instance == this) instance = null;
    }
}
