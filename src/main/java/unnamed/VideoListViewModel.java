package unnamed;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Future;

import org.caldalia.vkvideoapp.models.DataStateModel;
import org.caldalia.vkvideoapp.video.models.VideoModel;

/**
 * Holds one paged list plus its load state. Instances are registered by cacheKey while alive.
 */
public abstract class VideoListViewModel extends DownloadTaskBase {

    public BundleCommandListener listener;
    public Future<?> currentFuture;

    public final DataStateModel dataState = new DataStateModel();
    public VKApiCall pendingRequest;
    public boolean isRefreshing;
    public boolean hasMore = true;

    public final androidx.lifecycle.MutableLiveData listData = new androidx.lifecycle.MutableLiveData(new ArrayList<>());
    public final StateQueue stateData = new StateQueue(1);
    public final StateQueue errorData = new StateQueue(0);

    public Object pendingData;
    public final long extraId;
    public Object extraObject;
    public String lastKey;
    public int requestCount;
    public final long ownerId;

    public VideoListViewModel(int tabKey) {
        this(tabKey, 0);
    }

    public VideoListViewModel(int tabKey, long ownerId) {
        this(tabKey, ownerId, 0, null);
    }

    public VideoListViewModel(int tabKey, Object extraObject) {
        this(tabKey, 0, 0, extraObject);
    }

    public VideoListViewModel(int tabKey, long extraId, Object extraObject) {
        this(tabKey, 0, extraId, extraObject);
    }

    /**
     * The fields cacheKey reads are set before register(). Tab key 25 starts without an initial
     * load.
     */
    public VideoListViewModel(int tabKey, long ownerId, long extraId, Object extraObject) {
        this.dataState.from = tabKey;
        this.ownerId = ownerId;
        this.extraId = extraId;
        this.extraObject = extraObject;
        register();
        if (tabKey != 25) {
            reload(0);
        }
    }

    /**
     * Only nonzero tab keys are registered, and only once HistoryState.instance exists.
     */
    public void register() {
        if (dataState.from != 0) {
            HistoryState historyState = HistoryState.instance;
            if (historyState != null && dataState.from != 0) {
                historyState.registry.put(cacheKey(), this);
            }
        }
    }

    public static LoadState createState(int event, int type) {
        LoadState loadState = new LoadState(0);
        loadState.event = event;
        loadState.type = type;
        return loadState;
    }

    /**
     * The previous task is cancelled with interrupt, so at most one stays tracked.
     */
    public final void setTask(Future<?> task) {
        if (currentFuture != null) {
            currentFuture.cancel(true);
        }
        currentFuture = task;
    }

    /**
     * Pending data is dropped while stateData has no active observer and the list already has items.
     */
    public final void setPendingData(Object data) {
        if (!stateData.hasActiveObservers()) {
            if (!this.currentList().isEmpty()) {
                return;
            }
        }
        pendingData = data;
    }

    public final void setListData(List<Object> data) {
        if (data != null) {
            listData.setValue(data);
        }
    }

    public final void postState(int event, int type) {
        stateData.setValue(createState(event, type));
    }

    public final void postError(Integer error) {
        errorData.setValue(error);
    }

    /**
     * Unlike postError, this posts only while errorData has an active observer.
     */
    public final void postErrorValue(Object error) {
        StateQueue eventQueue = this.errorData;
        if (eventQueue.hasActiveObservers()) {
            eventQueue.setValue(error);
        }
    }

    /**
     * True once paging has stopped or the current load counts as finished.
     */
    public final boolean isLocked() {
        return !hasMore || isFinished();
    }

    public void onVideoChanged(VideoModel videoModel, boolean remove) {
    }

    public void onItemInserted(long position, boolean insert) {
    }

    public void onRangeChanged(long position, long count, boolean animate) {
    }

    public void onRangeRemoved(long position, long count, boolean animate) {
    }

    public void onItemRemoved(long position, boolean animate) {
    }

    public void onItemMoved(long position, boolean animate) {
    }

    public void onRangeMoved(long fromPos, long toPos, long count) {
    }

    public void onItemClicked(Object item) {
    }

    public void onItemRangeUpdated(long position, long count, boolean animate) {
    }

    public final void updateItems(ArrayList<Object> items) {
        if (!this.isLocked()) {
            setListData(items);
            // Checked again because the new list may be empty. While loading, an empty list makes
            // isFinished true.
            if (this.hasMore && !this.isFinished()) {
                this.postState(2, 0);
            }
        }
    }

    public void onProgressUpdated(long position, int progress) {
    }

    public void onBytesTransferred(long position, long bytesTransferred) {
    }

    public void onVideoSelected(VideoModel video) {
    }

    /**
     * hasMore is cleared first, so any later reload call returns at once. Both queues end holding
     * null.
     */
    @Override
    public void onCleared() {
        if (this.dataState.from != 0) {
            HistoryState historyState = HistoryState.instance;
            if (historyState != null && this.dataState.from != 0) {
                historyState.registry.remove(cacheKey(), this);
            }
        }
        this.hasMore = false;
        this.listener = null;
        this.pendingData = null;
        this.lastKey = null;
        VKApiCall requestLine = this.pendingRequest;
        if (requestLine != null) {
            requestLine.runRequest();
            this.pendingRequest = null;
        }
        Future<?> task = this.currentFuture;
        if (task != null) {
            task.cancel(true);
            this.currentFuture = null;
        }
        this.clearData();
        this.stateData.setValue(null);
        this.errorData.setValue(null);
    }

    public void prependItem(Object item) {
        if (this.canLoadMore()) {
            // One slot is reserved up front so adding at the head does not regrow the copy.
            ArrayList<Object> updatedItems = this.copyListWithCapacity(1);
            updatedItems.add(0, item);
            setListData(updatedItems);
            if (this.hasMore && !this.isFinished()) {
                this.postState(2, 2);
            }
        }
    }

    public void sendResult(Bundle outState) {
        if (this.listener != null) {
            this.listener.onFragmentResult(outState);
        }
    }

    /**
     * False while finished. Otherwise the list must have items unless endContent is set.
     */
    public final boolean canLoadMore() {
        if (!this.isFinished()) {
            return !this.isListEmpty() || this.dataState.endContent;
        }
        return false;
    }

    /**
     * Does nothing while locked or while stateData has an active observer; otherwise it only clears the
     * data.
     */
    public final void refreshIfEmpty() {
        if (this.isLocked()) {
            return;
        }
        if (this.stateData.hasActiveObservers()) {
            return;
        }
        this.clearData();
    }

    public final void clearData() {
        this.dataState.clear();
        this.setListData(new ArrayList<Object>());
    }

    public void onLoadStart() {
        loadData();
    }

    public void onRetry(long error) {
    }

    public void onProgress(long loadedTotal, long total) {
    }

    public void onDownloadComplete(long progress) {
    }

    public void onLoadFinish() {
    }

    public void onLoadEnd() {
    }

    /**
     * Primary feeds use the tab key as is. Others hash a joined string, e.g. tab 3, owner 10,
     * extra 0, null object gives "3_10_0_null".
     */
    public final int cacheKey() {
        if (this.isPrimaryFeed()) {
            return this.dataState.from;
        }
        String a = dataState.from + "_" + this.ownerId + "_" + this.extraId + "_" + this.extraObject;
        return a.hashCode();
    }

    @SuppressWarnings("unchecked")
    public final <T> List<T> currentList() {
        List<T> currentList = (List<T>) this.listData.getValue();
        // A null list yields a fresh empty list, so changes to it never reach listData.
        return currentList == null ? new ArrayList<>() : currentList;
    }

    public final <T> ArrayList<T> copyList() {
        List<T> currentList = this.currentList();
        ArrayList<T> copy = new ArrayList<>(currentList.size());
        copy.addAll(currentList);
        return copy;
    }

    public final ArrayList<Object> copyListWithCapacity(int extraCapacity) {
        List<Object> currentList = this.currentList();
        ArrayList<Object> copy = new ArrayList<>(currentList.size() + extraCapacity);
        copy.addAll(currentList);
        return copy;
    }

    public String getTitle() {
        return null;
    }

    /**
     * With nothing posted yet, a new LoadState stands in for the current state.
     */
    public final LoadState currentState() {
        StateQueue state = this.stateData;
        if (state.getValue() != null) {
            return (LoadState) state.getValue();
        } else {
            return new LoadState();
        }
    }

    public final boolean hasPendingData() {
        return this.pendingData != null;
    }

    public final boolean isListEmpty() {
        List<Object> items = this.currentList();
        return items.isEmpty();
    }

    public boolean isStateLoading() {
        return this.currentState().event == 1;
    }

    /**
     * Event 1 counts as finished only with a positive type or an empty list.
     */
    public final boolean isFinished() {
        return this.isStateLoading() && (this.currentState().type > 0 || this.isListEmpty());
    }

    public boolean isPrimaryFeed() {
        return this instanceof PrimaryFeedViewModel;
    }

    /**
     * Passing any extra argument lets a call go ahead while a load is already running. hasMore
     * false always stops it.
     */
    public void reload(int type, boolean... args) {
        if (!this.hasMore || this.isStateLoading() && args.length == 0) {
            return;
        }
        if (this.pendingRequest != null) {
            this.pendingRequest.runRequest();
            this.pendingRequest = null;
        }
        if (this.currentFuture != null) {
            this.currentFuture.cancel(true);
            this.currentFuture = null;
        }
        this.pendingData = null;
        // A positive type starts over from an empty list. Type 0 with endContent posts event 2 and
        // does not load.
        if (type > 0) {
            this.clearData();
        } else if (this.dataState.endContent) {
            this.postState(2, type);
            return;
        }
        this.postState(1, type);
        this.onLoadStart();
        this.onLoadEnd();
    }

    /**
     * Builds and starts the request of the next page; reload() calls it through onLoadStart().
     */
    public void loadData() {
    }

    /**
     * True for lists kept on the device (history) rather than loaded from the web API.
     */
    public boolean isLocalList() {
        return false;
    }

    public void addItem(Object item) {
        prependItem(item);
    }

    public void updateItem(Object item) {
    }

    public void removeItem(long itemId) {
    }

    public void setFavorite(long ownerId, long videoId, boolean isFavorite) {
    }

    public void removeVideo(long ownerId, long videoId) {
    }

    public boolean isLoading() {
        return isStateLoading();
    }

    public final boolean isEmpty() {
        return isListEmpty();
    }

    public final boolean hasError() {
        return hasPendingData();
    }

    public final <T> List<T> getItems() {
        return currentList();
    }

    /** An item-level change (a row edited, added or removed elsewhere): set and announced as updateItems does; during a load only set. */
    @SuppressWarnings("unchecked")
    public final void setItems(List<?> items) {
        if (isLocked()) setListData((List<Object>) items); else updateItems(new ArrayList<Object>(items));
    }

    public final void postList(List<?> items) {
        setItems(items);
    }

    public final void submitList(List<?> items) {
        setItems(items);
    }

    public final void load(int type) {
        reload(type);
    }

    public final void loadPage(int type) {
        reload(type);
    }

    /**
     * Sends a message (a string id, a text or an error) to the screen through errorData.
     */
    public final void showError(Object message) {
        postErrorValue(message);
    }

    public final void showMessage(Object message) {
        postErrorValue(message);
    }

    /**
     * A like of the video with these ids (the video's id first, as ItemActionHandler passes them)
     * was toggled (liked) or failed; the player's presenter updates its video, other lists ignore
     * it.
     */
    public void onLikeChanged(long videoId, long ownerId, boolean liked) {
    }

    /**
     * Reads the settings this model works with; the player's presenter reads the player settings.
     */
    public void loadSettings() {
    }

    /**
     * The favourite flag of the video with these ids changed elsewhere (in the player); a list
     * holding that video sets the flag on it.
     */
    public void updateFavorite(long ownerId, long videoId, boolean favorite) {
        setFavorite(ownerId, videoId, favorite);
    }

    /** The played position (history_ms) of the video with these ids changed; lists that show it override this. */
    public void updateVideoIf(long ownerId, long videoId, long position) {
    }

    /** The video changed as a whole; lists that hold it override this. */
    public void replaceItem(VideoModel video) {
    }

    /** Adds an album's parameters to the pending page request; album lists override this. */
    public void openAlbum() {
    }

    /**
     * True while a task set through setTask has not finished.
     */
    public final boolean hasPendingTask() {
        return this.currentFuture != null && !this.currentFuture.isDone();
    }

    /** The items shown so far, with room for extraCapacity more: a page parser appends its page to it. */
    @SuppressWarnings("unchecked")
    public <T> ArrayList<T> createList(int extraCapacity) {
        return (ArrayList<T>) copyListWithCapacity(extraCapacity);
    }

    /**
     * The video with these ids was added to the account's videos; lists that show it override
     * this.
     */
    public void onItemChanged(long ownerId, long videoId) {
    }
}
