package unnamed;

import android.util.Pair;

import java.util.List;

public final class HistoryCallback implements AlbumUpdater {
    public final int type;
    public final ActionListFragment owner;

    public HistoryCallback(ActionListFragment f, int t) {
        this.type = t;
        this.owner = f;
    }

    @Override
    public final void onResult(Object data) {
        switch (this.type) {
            case 0: {
                ActionListFragment f = this.owner;
                Pair pair = (Pair) data;
                if (f.hasMore) {
                    if (pair == null) {
                        f.dataState.endContent = true;
                        f.postState(2, f.currentState().type);
                    } else {
                        f.pendingRequest = new ApiRequest2(0).withParams(RequestParams.of("count", 30, "videos", pair.first, "extended", 1));
                        f.pendingRequest.setListener(new VideoListConsumer(f, (List)pair.second));
                    }
                }
                break;
            }
            default: {
                ActionListFragment f = this.owner;
                Boolean deleted = (Boolean) data;
                if (f.hasMore) {
                    if (Boolean.TRUE.equals(deleted)) {
                        f.showMessage(StringResourceIds.history_deleted);
                    }
                    f.postState(2, 0);
                    f.deleting = false;
                }
            }
        }
    }
}
