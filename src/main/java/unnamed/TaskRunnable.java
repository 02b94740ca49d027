/*
 * Runs one of several small UI or cleanup actions, chosen by an integer kind, against a single
 * stored target. Each branch of run casts that target to the type it expects, so a kind paired
 * with the wrong object throws ClassCastException when run. Any kind without a case does nothing.
 * Several branches first check for a missing view, a detached fragment or a finishing activity,
 * because the action may run after that UI is gone.
 */
package unnamed;

import android.os.SystemClock;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.textfield.TextInputLayout;

import java.io.IOException;
import java.nio.channels.ClosedChannelException;
import java.util.Queue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;
import java.util.logging.Level;

import org.eclipse.jetty.io.EofException;
import org.caldalia.vkvideoapp.MainActivity;
import org.caldalia.vkvideoapp.viewimage.ViewImageActivity;

/** Runs one of several small posted tasks, selected by {@code kind}, on {@code target}. */
public final class TaskRunnable implements Runnable {
    /**
     * Selects the branch in run; only 0, 3, 8, 16, 19, 21, 23, 24, 25 and 26 have an action.
     */
    public final int kind;
    /**
     * Must match the cast made by the chosen branch; for kinds 19 and 24 it is a wrapper whose
     * fields lead to the objects actually used.
     */
    public final Object target;

    public TaskRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0: {
                androidx.appcompat.widget.ListPopupWindow popup = (androidx.appcompat.widget.ListPopupWindow) this.target;
                View anchorView = popup.getAnchorView();
                // The popup is shown only while its anchor is attached to a window, since a view
                // without a window token cannot host it; otherwise the run is silently skipped.
                if (anchorView != null && anchorView.getWindowToken() != null) {
                    popup.show();
                    return;
                }
                return;
            }
            case 3:
                ((MainActivity) this.target).showFragment(new DownloadListFragment());
                return;
            case 8: {
                ProxyDialog proxyDialog = (ProxyDialog) this.target;
                // The field is cleared after disconnecting, so running this kind again finds null
                // and does nothing.
                if (proxyDialog.checkConnection != null) {
                    proxyDialog.checkConnection.disconnect();
                    proxyDialog.checkConnection = null;
                    return;
                }
                return;
            }
            case 16:
                ((Toolbar) this.target).showOverflowMenu();
                return;
            case 19: {
                RunnableTask2 runnableTask2 = (RunnableTask2) this.target;
                VideoWebViewClient playerCallback = (VideoWebViewClient) runnableTask2.target;
                VideoPlayerFragment videoPlayerFragment = (VideoPlayerFragment) playerCallback.fragment;
                WebView webView = (WebView) runnableTask2.source;
                // The synthetic tap happens only while the fragment is attached, content is still
                // loading and its WebView exists; the touch listener and fullscreen flag below are
                // updated in every case.
                if (videoPlayerFragment.isAdded() && videoPlayerFragment.contentLoading && videoPlayerFragment.webView != null) {
                    // Simulate a tap in the middle of the player
                    try {
                        long uptimeMillis = SystemClock.uptimeMillis();
                        // The centre is computed in the view's own coordinates. For example, width
                        // 1080 gives x = 540.
                        float left = webView.getWidth() / 2.0f;
                        float top = webView.getHeight() / 2.0f;
                        // A down event (action 0) followed by an up event (action 1), both at the
                        // same time and point, reads as an instant tap; the trailing 0 is the meta
                        // state.
                        webView.dispatchTouchEvent(MotionEvent.obtain(uptimeMillis, uptimeMillis, 0, left, top, 0));
                        webView.dispatchTouchEvent(MotionEvent.obtain(uptimeMillis, uptimeMillis, 1, left, top, 0));
                        // After half a second a ControlsHideRunnable of kind 1 runs against the
                        // fragment.
                        webView.postDelayed(new ControlsHideRunnable(videoPlayerFragment, 1), 500L);
                    } catch (Exception e) {
                    }
                }
                webView.setOnTouchListener(new TouchListener(1, (VideoPlayerFragment) playerCallback.fragment));
                ((VideoPlayerFragment) playerCallback.fragment).setFullscreenBackPending(false);
                return;
            }
            case 21: {
                ViewImageActivity viewImageActivity = (ViewImageActivity) this.target;
                // Returning early keeps the loop below from touching views of an activity that is
                // finishing or already destroyed.
                if (viewImageActivity.isFinishing() || viewImageActivity.isDestroyed()) {
                    return;
                }
                ViewGroup toolbar = viewImageActivity.toolbar;
                if (toolbar == null) {
                    return;
                }
                int childCount = toolbar.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    View childAt = viewImageActivity.toolbar.getChildAt(i);
                    if (childAt instanceof ActionMenuView) {
                        ActionMenuView actionMenuView = (ActionMenuView) childAt;
                        for (int j = 0; j < actionMenuView.getChildCount(); j++) {
                            // Every item in each ActionMenuView child of the toolbar gets the view
                            // pager as its focus-down target, so moving focus down from a toolbar
                            // action lands in the pager.
                            actionMenuView.getChildAt(j).setNextFocusDownId(ViewIds.view_pager);
                        }
                    }
                }
                return;
            }
            case 23: {
                NestedScrollView nestedScrollView = ((WallPostDialog) this.target).scrollView;
                if (nestedScrollView != null) {
                    // 130 is View.FOCUS_DOWN, so this scrolls the dialog content to its bottom.
                    nestedScrollView.fullScroll(130);
                    return;
                }
                return;
            }
            case 24: {
                // The target is a wrapper whose target is the auth WebView client; the view is
                // reached through that client's auth object.
                WebView webView = ((AuthWebViewClient) ((TokenCallback) this.target).target).auth.webView;
                if (webView != null) {
                    webView.clearHistory();
                    return;
                }
                return;
            }
            case 25: {
                AuthWebViewController authWebViewController = (AuthWebViewController) this.target;
                try {
                    // Loading is stopped and the view removed from its parent before destroy; any
                    // exception is swallowed so the field below is still cleared.
                    authWebViewController.webView.stopLoading();
                    ViewGroup parent = (ViewGroup) authWebViewController.webView.getParent();
                    if (parent != null) {
                        parent.removeView(authWebViewController.webView);
                    }
                    authWebViewController.webView.destroy();
                } catch (Exception e) {
                }
                // Clearing the reference means later code sees no WebView instead of a destroyed
                // one.
                authWebViewController.webView = null;
                return;
            }
            case 26: {
                WebTokenProvider webTokenProvider = ((TokenWebViewClient) this.target).provider;
                String tag = WebTokenProvider.feedUrl;
                webTokenProvider.loadUrl(null);
                return;
            }
        }
    }
}
