package unnamed;

import java.io.Serializable;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A deferred call whose kind picks what it does when run. Kinds 7, 20 and 21 run once a list
 * adapter (comments, videos, albums) has committed a reloaded list: the list is scrolled back to
 * its first row; kind 16 scrolls the player's playlist to the playing video. Kind 10 hands a
 * download part's result code to its DownloadHandler.
 */
public final class ScrollAction implements Runnable {
    public final int kind;
    public final Object target;
    public final Object payload;
    public final Object extra;

    public ScrollAction(Object target, Object payload, Object extra, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
        this.extra = extra;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 10:
                DownloadHandler.handleResult((DownloadHandler) this.target, (Integer) this.payload, (Serializable) this.extra);
                return;
            case 16:
                // The player's playlist: extra is the row of the playing video.
                ((RecyclerView) this.payload).scrollToPosition((Integer) this.extra);
                return;
            default:
                // The adapter kinds: extra is the load type, only positive types come here.
                ((RecyclerView) this.payload).scrollToPosition(0);
                return;
        }
    }
}
