package unnamed;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import org.caldalia.vkvideoapp.Billing;

/**
 * A runnable posted to the main thread; kind selects what it does and the type of target. The list
 * screens post it after swapping a list's layout manager, to scroll the list back to the item that
 * was first visible (value is that position). Billing posts it to report a failed product query
 * (value is the error code) to its listener, DlnaDialog to show a message (value is the string
 * resource), and a download's parts to tell their DownloadHandler that one of them ended (value 0
 * paused, 1 cancelled, 2 all its bytes written).
 */
public final class ScrollRestoreRunnable implements Runnable {
    public final Object target;
    public final int value;
    public final int kind;

    public ScrollRestoreRunnable(Object target, int value, int kind) {
        this.target = target;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 1:
                scrollTo(((VideoAlbumsFragment3) target).recyclerView);
                return;
            case 2:
                scrollTo(((VideoAlbumsFragment4) target).recyclerView);
                return;
            case 4: {
                Billing billing = (Billing) target;
                // Nothing is reported once Billing is destroyed or has no listener.
                if (!Billing.getDestroyed(billing) && Billing.getBillingListener(billing) != null) {
                    Billing.getBillingListener(billing).productFailed(value);
                }
                return;
            }
            case 6: {
                // The dialog may have been closed meanwhile; then there is nowhere to show it.
                Context context = ((DlnaDialog) target).getContext();
                if (context != null) {
                    AppUtils.showMessage(context, null, value);
                }
                return;
            }
            case 7:
                ((DownloadHandler) target).onPartEnded(value);
                return;
            case 9:
                scrollTo(((VideoAlbumsFragment) target).videoList);
                return;
            case 11:
                scrollTo(((VideoListFragment) target).recyclerView);
                return;
            case 12:
                scrollTo(((VideoListFragment2) target).videoListView);
                return;
            case 15:
                scrollTo(((GroupVideosFragment) target).recyclerView);
                return;
            case 16:
                scrollTo(((VideoSearchFragment2) target).recyclerView);
                return;
            case 17:
                scrollTo(((LikesVideoFragment) target).recyclerView);
                return;
            case 21:
                scrollTo(((VideoAlbumFragment) target).recyclerView);
                return;
            case 22:
                scrollTo(((VideoAlbumsFragment2) target).recyclerView);
                return;
            case 24:
                scrollTo(((VideoHistoryFragment) target).recyclerView);
                return;
            case 25:
                scrollTo(((VideoHistorySearchFragment) target).recyclerView);
                return;
            case 26:
                scrollTo(((VideoSearchFragment) target).videoList);
                return;
            default:
                throw new IllegalStateException("ScrollRestoreRunnable: no action for kind " + kind);
        }
    }

    /** The list is cleared when the screen's view is destroyed; then there is nothing to scroll. */
    private void scrollTo(RecyclerView list) {
        if (list != null) {
            list.scrollToPosition(value);
        }
    }
}
