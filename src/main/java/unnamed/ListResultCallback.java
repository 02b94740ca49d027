package unnamed;

import java.util.List;

/**
 * Answer of a getById request that fills a list kept on the device: the stored rows (cached) are
 * matched with the items of the response off the main thread (ResponseParseTask kind 1 for the
 * groups history, 2 for the saved posts, 3 for the saved groups), and the list goes to the view
 * model (CallbackAdapter2 kind 6, 10 and 17). An error is posted to the view model as its pending
 * data.
 */
public final class ListResultCallback extends CommonUtils {
    /** The view model the list is for. */
    public final VideoListViewModel owner;
    /** The stored rows of the page, as BackgroundTask read them. */
    public final List cached;
    public final int kind;

    public ListResultCallback(VideoListViewModel owner, List cached, int kind) {
        this.owner = owner;
        this.cached = cached;
        this.kind = kind;
    }

    @Override
    public void applyState(ErrorInfo2 errorInfo) {
        if (owner.hasMore) {
            owner.setPendingData(errorInfo);
            owner.postState(2, owner.currentState().type);
        }
    }

    @Override
    public void dispatchEvent(ApiResponse response) {
        if (owner.hasMore) {
            int resultKind;
            switch (kind) {
                case 0:
                    resultKind = 6;
                    break;
                case 1:
                    resultKind = 10;
                    break;
                default:
                    resultKind = 17;
                    break;
            }
            owner.setTask(TaskRunner.getInstance().submitTask(
                    new ResponseParseTask(this, response, cached, kind + 1), new CallbackAdapter2(resultKind, this)));
        }
    }
}
