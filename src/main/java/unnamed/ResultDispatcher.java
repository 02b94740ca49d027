package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.widget.ActionMenuView;

import java.util.ArrayList;
import java.util.List;

import org.caldalia.vkvideoapp.AuthActivity;

/**
 * A multi-use holder whose meaning depends on kind. target is the object a method acts on, and
 * each method casts it to the type it needs. A dispatcher built for one use and called through
 * another fails at that cast with ClassCastException, so every caller must pair the method it
 * calls with the constructor and target meant for it.
 */
public class ResultDispatcher implements u64, nk4, py3 {

    /**
     * Kind 0, flag true, no target. Because the target is null, isRtlText on this instance skips
     * the scan and, once its argument checks pass, always answers true.
     */
    public static final ResultDispatcher DEFAULT = new ResultDispatcher(true, null, null);

    /**
     * Chooses which screen branch w() takes. Kind 27 is the Handler setup that dispatchEvent
     * needs, and kind 28 is the setup that isRtlText needs.
     */
    public int kind;
    /**
     * One bit whose role changes with use. It is the busy guard in dispatchEvent and a(), the
     * first-item marker in b(), the first-load marker in w(), and the fallback answer in
     * isRtlText.
     */
    public boolean flag;
    /**
     * Never checked before a cast. A wrong type shows up only when a method that uses it runs.
     */
    public Object target;

    /**
     * flag starts false here. For a loader kind in w(), that means no event has been handled yet.
     * For b(), it means a separator is written even before the first number.
     */
    public ResultDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Only kind 27 gets a target. Every other kind built this way has a null target and a false
     * flag.
     */
    public ResultDispatcher(int kind) {
        this.kind = kind;
        switch (kind) {
            case 27:
                // The Handler is bound to the main looper, so events posted from dispatchEvent run
                // on the main thread whatever thread called it.
                target = new Handler(Looper.getMainLooper(), new HandlerCallback(2));
                break;
            default:
                break;
        }
    }

    public ResultDispatcher(Object target, int kind, boolean flag) {
        this.kind = kind;
        this.target = target;
        this.flag = true;
    }

    public ResultDispatcher(Object target, boolean flag, int kind) {
        this.kind = kind;
        this.target = target;
        this.flag = flag;
    }

    /**
     * Always kind 0. The exception, which may be null, becomes the target, and flag comes straight
     * from the argument.
     */
    public ResultDispatcher(boolean flag, String message, Exception error) {
        this.kind = 0;
        this.flag = flag;
        this.target = error;
    }

    /**
     * Kind 28 setup for isRtlText. fallback is the answer given when the target is null or the
     * scanned text has no strong character.
     */
    public ResultDispatcher(ri2 heuristic, boolean fallback) {
        this(28, heuristic);
        this.flag = fallback;
    }

    public void writeString(String value) {
        p93.x(value, "value");
        ((he3) target).e(value);
    }

    // Runs the event right away unless one is already running or a later frame is asked for.
    public synchronized void dispatchEvent(ev event, boolean isUrgent) {
        // synchronized is reentrant. A call made from inside event.b() on the same thread gets
        // past the lock, sees flag set, and is posted to the Handler instead of nesting. target
        // must be the Handler that the kind-27 constructor creates.
        if (flag || isUrgent) {
            ((Handler) target).obtainMessage(1, event).sendToTarget();
            return;
        }
        // If event.b() throws, the reset below never runs. flag then stays set, and every later
        // call is posted until clearFlag runs.
        flag = true;
        event.b();
        flag = false;
    }

    public boolean isActive() {
        return flag;
    }

    /**
     * Clears whichever role flag has. On a loader kind, the next finish event is treated as the
     * first again. That re-enables the empty-first-load reload and, on the default kind, the
     * one-time scroll to video_position.
     */
    public void clearFlag() {
        flag = false;
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    @Override
    public void a(wx3 menu, boolean closingAll) {
        // target must be an un5. The same un5 also supplies the window callback used by m().
        un5 callback = (un5) target;
        // A nested call that arrives while this one is running finds flag set and returns at once.
        // So onPanelClosed is sent at most once per outer call.
        if (flag) {
            return;
        }
        flag = true;
        ActionMenuView actionMenuView = callback.u.a.b;
        if (actionMenuView != null) {
            androidx.appcompat.widget.b presenter = actionMenuView.u;
            // Each link in the chain may be absent. The popup is dismissed only when the menu
            // view, its presenter and the popup all exist and popup.b() is true.
            if (presenter != null) {
                presenter.l();
                ky3 popup = presenter.v;
                if (popup != null && popup.b()) {
                    popup.i.dismiss();
                }
            }
        }
        // Sent with id 108, the same id m() uses for onMenuOpened, so open and close reports pair
        // up.
        callback.v.onPanelClosed(108, menu);
        // Not reached if onPanelClosed throws. flag then stays set and every later call returns
        // early until clearFlag runs.
        flag = false;
    }

    @Override
    public boolean m(wx3 menu) {
        un5 callback = (un5) target;
        callback.v.onMenuOpened(108, menu);
        return true;
    }

    // Decides the direction from the first strong character; falls back to the stored flag.
    public boolean isRtlText(int i, CharSequence charSequence) {
        // i is how many leading chars to scan, starting at index 0. It may equal length() but not
        // exceed it. For "abc", i = 3 scans all three chars, i = 4 throws, and i = 0 scans
        // nothing.
        if (charSequence == null || i < 0 || charSequence.length() - i < 0) {
            throw new IllegalArgumentException();
        }

        ri2 heuristic = (ri2) target;
        // Only tested for null and never called. A null target, as on DEFAULT, skips the scan and
        // returns flag.
        if (heuristic == null) {
            return isActive();
        }

        // 2 means no strong character seen yet, 1 means left-to-right, and 0 means right-to-left.
        int result = 2;
        // Ends at the first strong character. For "12 abc" with i = 6, the digits and the space
        // keep result at 2, and 'a' sets it to 1, so the answer is false.
        for (int j = 0; j < i && result == 2; ++j) {
            int directionality = Character.getDirectionality(charSequence.charAt(j));
            ResultDispatcher heuristics = xk5.a;

            switch (directionality) {
                case Character.DIRECTIONALITY_LEFT_TO_RIGHT:
                case Character.DIRECTIONALITY_LEFT_TO_RIGHT_EMBEDDING:
                case Character.DIRECTIONALITY_LEFT_TO_RIGHT_OVERRIDE:
                    result = 1;
                    break;
                // Arabic letters and the right-to-left embedding and override marks count the same
                // as plain right-to-left letters.
                case Character.DIRECTIONALITY_RIGHT_TO_LEFT:
                case Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC:
                case Character.DIRECTIONALITY_RIGHT_TO_LEFT_EMBEDDING:
                case Character.DIRECTIONALITY_RIGHT_TO_LEFT_OVERRIDE:
                    result = 0;
                    break;
                // Digits, spaces, punctuation and other weak or neutral characters leave the scan
                // running.
                default:
                    result = 2;
                    break;
            }
        }
        if (result == 0) {
            return true;
        }

        if (result == 1) {
            return false;
        }

        // Also reached when i is 0 or when the first i chars are all weak or neutral. Then the
        // flag given at construction decides.
        return isActive();
    }

    public void writeChar(char c) {
        ((he3) target).b(c);
    }

    /**
     * Widened to long with its sign kept. A short -1 reaches writeLong as -1L, not 65535.
     */
    public void writeShort(short s) {
        ((he3) target).writeLong(s);
    }

    public void writeUtf8(String s) {
        p93.x(s, "v");
        ((he3) target).g(s);
    }

    public void writeLong2(long l) {
        ((he3) target).writeLong(l);
    }

    /**
     * Widened to long with its sign kept. A byte -1 reaches writeLong as -1L, not 255.
     */
    public void writeByte(byte b) {
        ((he3) target).writeLong(b);
    }

    /**
     * Widened to long with its sign kept, so Integer.MIN_VALUE arrives unchanged.
     */
    public void writeInt(int i) {
        ((he3) target).writeLong(i);
    }

    @Override
    public void b(mk4 item, int i) {
        StringBuilder builder = (StringBuilder) target;
        if (flag) {
            flag = false;
        } else {
            builder.append(", ");
        }
        builder.append(i);
    }

    // Each kind routes load events to the screen it was made for.
    @Override
    public void w(Object event) {
        // Any kind not listed, including 0, 27 and 28, falls to default and casts target to
        // VideoPlaylistFragment. Call w() only on a dispatcher whose kind matches its target.
        switch (kind) {
            case 1: {
                // Kind 1 targets a BookmarkFragment. The branches that follow for the other
                // screens repeat this flow. Notes below each one list only how it differs.
                BookmarkFragment fragment = (BookmarkFragment) target;

                LoadEvent loadEvent = (LoadEvent) event;
                // A null event, or an adapter not yet created, is dropped. These early returns,
                // and the ones for B() and n() below, skip the flag update at the end. A dropped
                // event therefore never counts as the first load.
                if (loadEvent == null || fragment.adapter == null) {
                    return;
                }

                if (!fragment.isAdded()) {
                    return;
                }
                Context context = fragment.getContext();
                if (context == null) {
                    return;
                }

                // Event 1 puts up the loading state, and event 2 shows the result. Any other value
                // changes nothing on screen but still sets flag below.
                switch (loadEvent.event) {
                    case 1: {
                        // Pull-to-refresh is turned off for the load unless swipeRefreshLayout.d
                        // is set. It is turned back on only on the normal finish path of event 2.
                        if (!fragment.swipeRefreshLayout.d) {
                            fragment.swipeRefreshLayout.setEnabled(false);
                        }

                        // Type 1 wipes the shown rows and puts up the centre loader. Other types
                        // keep any rows already shown. An empty adapter gets the view model's
                        // current list back, or the loader when the view model holds nothing.
                        if (loadEvent.type == 1) {
                            fragment.adapter.submitList(new ArrayList<>(), null);
                            fragment.stateView.showMiddleLoader();
                        } else if (fragment.adapter.getCurrentList().isEmpty()) {
                            if (!fragment.viewModel.isListEmpty()) {
                                fragment.adapter.submitList(fragment.viewModel.currentList(), null);
                            } else {
                                fragment.stateView.showMiddleLoader();
                            }
                        }

                        break;
                    }
                    case 2: {
                        // flag becomes true after the first handled event of any value, start
                        // events included. So this reload runs only when a finish event is the
                        // first one seen, the list is empty, and more content is not ruled out.
                        // This path leaves pull-to-refresh and the scroll listener as they were.
                        if (!flag && !fragment.viewModel.dataState.endContent && fragment.viewModel.isListEmpty()) {
                            fragment.viewModel.reload(0);
                        } else {
                            int type = loadEvent.type;
                            // Scrolling is stopped and the scroll listener is reset only for a
                            // positive type, and before the new list goes in. type is then handed
                            // to submitAndScrollTo.
                            if (type > 0) {
                                fragment.recyclerView.stopScroll();
                                fragment.scrollListener.reset();
                            }
                            fragment.adapter.submitAndScrollTo(fragment.viewModel.currentList(), fragment.recyclerView, type);

                            // In each branch, pendingData is read and then set to null, so any one
                            // value is shown only once. With no rows, it becomes the empty-state
                            // text in place of the screen's own empty text.
                            if (fragment.viewModel.isListEmpty()) {
                                if (fragment.viewModel.hasPendingData()) {
                                    Object pendingData = fragment.viewModel.pendingData;
                                    fragment.viewModel.pendingData = null;
                                    fragment.stateView.showText(AppUtils.messageText(context, pendingData));
                                } else {
                                    fragment.stateView.showText(fragment.getString(StringRes.no_history));
                                }
                            } else {
                                // With rows on screen, pending data becomes a message over the
                                // list. In that case hideAll is not called, so the state view
                                // keeps whatever it showed before.
                                if (fragment.viewModel.hasPendingData()) {
                                    Object pendingData = fragment.viewModel.pendingData;
                                    fragment.viewModel.pendingData = null;
                                    AppUtils.showMessage(context, pendingData);
                                    if (!fragment.viewModel.dataState.endContent) { // trigger load more
                                        fragment.scrollListener.pendingLoad = true;
                                    }
                                } else {
                                    fragment.stateView.hideAll();
                                }
                            }

                            // Reached on every finish that did not take the reload path, after the
                            // list and state view are settled.
                            fragment.swipeRefreshLayout.setRefreshing(false);
                            fragment.swipeRefreshLayout.setEnabled(true);
                            fragment.scrollListener.finishLoading();
                        }

                        break;
                    }
                }

                flag = true; // first load is done
                break;
            }
            case 2: {
                // Kind 2 targets an AuthActivity. The event is an Integer state, not a LoadEvent.
                AuthActivity activity = (AuthActivity) target;
                Integer state = (Integer) event;
                // A destroyed activity ignores every state.
                if (activity.isDestroyed()) {
                    return;
                }
                // Checked before the switch, which unboxes state and would throw
                // NullPointerException on null. States other than 1, 2 and 3 do nothing.
                if (state == null) {
                    return;
                }
                switch (state) {
                    case 1: {
                        activity.progressDialog.showProgress();
                        break;
                    }
                    case 2: {
                        activity.progressDialog.hideProgress();
                        activity.openMainActivity(false);
                        break;
                    }
                    case 3: {
                        activity.progressDialog.hideProgress();
                        // State 3 replaces the shared AuthSession with a fresh one before any
                        // message or intent extra is handled.
                        AuthSession.instance = new AuthSession();

                        AuthState viewModel = activity.viewModel;
                        Object pendingMessage = viewModel.pendingMessage;
                        // A pending message takes priority. When one is shown, it is cleared
                        // first, and the intent extras are not looked at during this event.
                        if (pendingMessage != null) {
                            viewModel.pendingMessage = null;
                            AppUtils.showMessage(activity, pendingMessage);
                        } else if (flag) {
                            Intent intent = activity.getIntent();
                            // At most one extra is acted on, and switch_to_account is checked
                            // before not_authorized.
                            if (intent.hasExtra("switch_to_account")) {
                                activity.onAccountSelected(intent.getLongExtra("switch_to_account", 0L));
                            } else if (intent.hasExtra("not_authorized")) {
                                AppUtils.showNotice(activity, null, StringRes.you_are_not_authorized);
                            }
                            Bundle extras = intent.getExtras();
                            if (extras != null) {
                                extras.clear();
                            }
                        }

                        break;
                    }
                }

                break;
            }
            case 6: {
                // Kind 6 targets a CommentsPanelFragment and follows kind 1, with two differences.
                // Pull-to-refresh is never touched, and on finish the list is submitted before
                // scrolling stops. The empty text is no_comments.
                CommentsPanelFragment fragment = (CommentsPanelFragment) target;

                LoadEvent loadEvent = (LoadEvent) event;
                if (loadEvent == null || fragment.adapter == null) {
                    return;
                }

                if (!fragment.isAdded()) {
                    return;
                }
                Context context = fragment.getContext();
                if (context == null) {
                    return;
                }

                switch (loadEvent.event) {
                    case 1: {
                        if (loadEvent.type == 1) {
                            fragment.adapter.submitList(new ArrayList<>(), null);
                            fragment.stateView.showMiddleLoader();
                        } else if (fragment.adapter.getCurrentList().isEmpty()) {
                            if (!fragment.viewModel.isListEmpty()) {
                                fragment.adapter.submitList(fragment.viewModel.currentList(), null);
                            } else {
                                fragment.stateView.showMiddleLoader();
                            }
                        }

                        break;
                    }
                    case 2: {
                        if (!flag && !fragment.viewModel.dataState.endContent && fragment.viewModel.isListEmpty()) {
                            fragment.viewModel.reload(0);
                        } else {
                            int type = loadEvent.type;

                            // This is the one loader branch where stopScroll and reset run after
                            // the list goes in, not before.
                            fragment.adapter.submitAndScroll(fragment.viewModel.currentList(), fragment.commentsList, type);
                            if (type > 0) {
                                fragment.commentsList.stopScroll();
                                fragment.scrollListener.reset();
                            }

                            if (fragment.viewModel.isListEmpty()) {
                                if (fragment.viewModel.hasPendingData()) {
                                    Object pendingData = fragment.viewModel.pendingData;
                                    fragment.viewModel.pendingData = null;
                                    fragment.stateView.showText(AppUtils.messageText(context, pendingData));
                                } else {
                                    fragment.stateView.showText(fragment.getString(StringRes.no_comments));
                                }
                            } else {
                                if (fragment.viewModel.hasPendingData()) {
                                    Object pendingData = fragment.viewModel.pendingData;
                                    fragment.viewModel.pendingData = null;
                                    AppUtils.showMessage(context, pendingData);
                                    if (!fragment.viewModel.dataState.endContent) { // trigger load more
                                        fragment.scrollListener.pendingLoad = true;
                                    }
                                } else {
                                    fragment.stateView.hideAll();
                                }
                            }

                            fragment.scrollListener.finishLoading();
                        }
                        break;
                    }
                }

                flag = true; // first load is done
                break;
            }
            case 7: {
                // Kind 7 targets a CommentListFragment and follows kind 1, scrolling commentsList.
                // The empty text is no_comments.
                CommentListFragment fragment = (CommentListFragment) target;

                LoadEvent loadEvent = (LoadEvent) event;
                if (loadEvent == null || fragment.adapter == null) {
                    return;
                }

                if (!fragment.isAdded()) {
                    return;
                }
                Context context = fragment.getContext();
                if (context == null) {
                    return;
                }

                switch (loadEvent.event) {
                    case 1: {
                        if (!fragment.swipeRefreshLayout.d) {
                            fragment.swipeRefreshLayout.setEnabled(false);
                        }

                        if (loadEvent.type == 1) {
                            fragment.adapter.submitList(new ArrayList<>(), null);
                            fragment.stateView.showMiddleLoader();
                        } else if (fragment.adapter.getCurrentList().isEmpty()) {
                            if (!fragment.viewModel.isListEmpty()) {
                                fragment.adapter.submitList(fragment.viewModel.currentList(), null);
                            } else {
                                fragment.stateView.showMiddleLoader();
                            }
                        }

                        break;
                    }
                    case 2: {
                        if (!flag && !fragment.viewModel.dataState.endContent && fragment.viewModel.isListEmpty()) {
                            fragment.viewModel.reload(0);
                        } else {
                            int type = loadEvent.type;
                            if (type > 0) {
                                fragment.commentsList.stopScroll();
                                fragment.scrollListener.reset();
                            }
                            fragment.adapter.submitAndScroll(fragment.viewModel.currentList(), fragment.commentsList, type);

                            if (fragment.viewModel.isListEmpty()) {
                                if (fragment.viewModel.hasPendingData()) {
                                    Object pendingData = fragment.viewModel.pendingData;
                                    fragment.viewModel.pendingData = null;
                                    fragment.stateView.showText(AppUtils.messageText(context, pendingData));
                                } else {
                                    fragment.stateView.showText(fragment.getString(StringRes.no_comments));
                                }
                            } else {
                                if (fragment.viewModel.hasPendingData()) {
                                    Object pendingData = fragment.viewModel.pendingData;
                                    fragment.viewModel.pendingData = null;
                                    AppUtils.showMessage(context, pendingData);
                                    if (!fragment.viewModel.dataState.endContent) { // trigger load more
                                        fragment.scrollListener.pendingLoad = true;
                                    }
                                } else {
                                    fragment.stateView.hideAll();
                                }
                            }

                            fragment.swipeRefreshLayout.setRefreshing(false);
                            fragment.swipeRefreshLayout.setEnabled(true);
                            fragment.scrollListener.finishLoading();
                        }

                        break;
                    }
                }

                flag = true; // first load is done
                break;
            }
            case 3: {
                // Kind 3 targets an AlbumFragment. It follows kind 1 except in how the list goes
                // in: with a SubmitCallback when type is positive. The empty text is
                // no_discussions.
                AlbumFragment fragment = (AlbumFragment) target;

                LoadEvent loadEvent = (LoadEvent) event;
                if (loadEvent == null || fragment.adapter == null) {
                    return;
                }

                if (!fragment.isAdded()) {
                    return;
                }
                Context context = fragment.getContext();
                if (context == null) {
                    return;
                }

                switch (loadEvent.event) {
                    case 1: {
                        if (!fragment.swipeRefreshLayout.d) {
                            fragment.swipeRefreshLayout.setEnabled(false);
                        }

                        if (loadEvent.type == 1) {
                            fragment.adapter.submitList(new ArrayList<>(), null);
                            fragment.stateView.showMiddleLoader();
                        } else if (fragment.adapter.getCurrentList().isEmpty()) {
                            if (!fragment.viewModel.isListEmpty()) {
                                fragment.adapter.submitList(fragment.viewModel.currentList(), null);
                            } else {
                                fragment.stateView.showMiddleLoader();
                            }
                        }

                        break;
                    }
                    case 2: {
                        if (!flag && !fragment.viewModel.dataState.endContent && fragment.viewModel.isListEmpty()) {
                            fragment.viewModel.reload(0);
                        } else {
                            int type = loadEvent.type;
                            if (type > 0) {
                                fragment.recyclerView.stopScroll();
                                fragment.scrollListener.reset();
                            }
                            List list = fragment.viewModel.currentList();
                            if (type > 0) {
                                // With type 0 or below, the list is submitted with no callback.
                                // The last SubmitCallback argument differs by screen: 4 here, 9,
                                // 11, 12, 14 and 16 elsewhere. Keep each screen's value when
                                // editing.
                                fragment.adapter.submitList(list, new SubmitCallback(fragment.adapter, fragment.recyclerView, type, 4));
                            } else {
                                fragment.adapter.submitList(list, null);
                            }

                            if (fragment.viewModel.isListEmpty()) {
                                if (fragment.viewModel.hasPendingData()) {
                                    Object pendingData = fragment.viewModel.pendingData;
                                    fragment.viewModel.pendingData = null;
                                    fragment.stateView.showText(AppUtils.messageText(context, pendingData));
                                } else {
                                    fragment.stateView.showText(fragment.getString(StringRes.no_discussions));
                                }
                            } else {
                                if (fragment.viewModel.hasPendingData()) {
                                    Object pendingData = fragment.viewModel.pendingData;
                                    fragment.viewModel.pendingData = null;
                                    AppUtils.showMessage(context, pendingData);
                                    if (!fragment.viewModel.dataState.endContent) { // trigger load more
                                        fragment.scrollListener.pendingLoad = true;
                                    }
                                } else {
                                    fragment.stateView.hideAll();
                                }
                            }

                            fragment.swipeRefreshLayout.setRefreshing(false);
                            fragment.swipeRefreshLayout.setEnabled(true);
                            fragment.scrollListener.finishLoading();
                        }

                        break;
                    }
                }

                flag = true; // first load is done
                break;
            }
            case 9: {
                // Kind 9 targets a DownloadListFragment with refreshLayout. It submits through
                // SubmitCallback with 9 when type is positive, and its empty text is no_downloads.
                DownloadListFragment fragment = (DownloadListFragment) target;

                LoadEvent loadEvent = (LoadEvent) event;
                if (loadEvent == null || fragment.adapter == null) {
                    return;
                }

                if (!fragment.isAdded()) {
                    return;
                }
                Context context = fragment.getContext();
                if (context == null) {
                    return;
                }

                switch (loadEvent.event) {
                    case 1: {
                        if (!fragment.refreshLayout.d) {
                            fragment.refreshLayout.setEnabled(false);
                        }

                        if (loadEvent.type == 1) {
                            fragment.adapter.submitList(new ArrayList<>(), null);
                            fragment.stateView.showMiddleLoader();
                        } else if (fragment.adapter.getCurrentList().isEmpty()) {
                            if (!fragment.viewModel.isListEmpty()) {
                                fragment.adapter.submitList(fragment.viewModel.currentList(), null);
                            } else {
                                fragment.stateView.showMiddleLoader();
                            }
                        }

                        break;
                    }
                    case 2: {
                        if (!flag && !fragment.viewModel.dataState.endContent && fragment.viewModel.isListEmpty()) {
                            fragment.viewModel.reload(0);
                        } else {
                            int type = loadEvent.type;
                            if (type > 0) {
                                fragment.recyclerView.stopScroll();
                                fragment.scrollListener.reset();
                            }

                            List list = fragment.viewModel.currentList();
                            if (type > 0) {
                                fragment.adapter.submitList(list, new SubmitCallback(fragment.adapter, fragment.recyclerView, type, 9));
                            } else {
                                fragment.adapter.submitList(list, null);
                            }

                            if (fragment.viewModel.isListEmpty()) {
                                if (fragment.viewModel.hasPendingData()) {
                                    Object pendingData = fragment.viewModel.pendingData;
                                    fragment.viewModel.pendingData = null;
                                    fragment.stateView.showText(AppUtils.messageText(context, pendingData));
                                } else {
                                    fragment.stateView.showText(fragment.getString(StringRes.no_downloads));
                                }
                            } else {
                                if (fragment.viewModel.hasPendingData()) {
                                    Object pendingData = fragment.viewModel.pendingData;
                                    fragment.viewModel.pendingData = null;
                                    AppUtils.showMessage(context, pendingData);
                                    if (!fragment.viewModel.dataState.endContent) { // trigger load more
                                        fragment.scrollListener.pendingLoad = true;
                                    }
                                } else {
                                    fragment.stateView.hideAll();
                                }
                            }

                            fragment.refreshLayout.setRefreshing(false);
                            fragment.refreshLayout.setEnabled(true);
                            fragment.scrollListener.finishLoading();
                        }

                        break;
                    }
                }

                flag = true; // first load is done
                break;
            }
            case 10: {
                // Kind 10 targets a BookmarkListFragment with refreshLayout. It submits through
                // submitAndScrollTo, and its empty text is no_bookmarks.
                BookmarkListFragment fragment = (BookmarkListFragment) target;

                LoadEvent loadEvent = (LoadEvent) event;
                if (loadEvent == null || fragment.adapter == null) {
                    return;
                }

                if (!fragment.isAdded()) {
                    return;
                }
                Context context = fragment.getContext();
                if (context == null) {
                    return;
                }

                switch (loadEvent.event) {
                    case 1: {
                        if (!fragment.refreshLayout.d) {
                            fragment.refreshLayout.setEnabled(false);
                        }

                        if (loadEvent.type == 1) {
                            fragment.adapter.submitList(new ArrayList<>(), null);
                            fragment.stateView.showMiddleLoader();
                        } else if (fragment.adapter.getCurrentList().isEmpty()) {
                            if (!fragment.viewModel.isListEmpty()) {
                                fragment.adapter.submitList(fragment.viewModel.currentList(), null);
                            } else {
                                fragment.stateView.showMiddleLoader();
                            }
                        }

                        break;
                    }
                    case 2: {
                        if (!flag && !fragment.viewModel.dataState.endContent && fragment.viewModel.isListEmpty()) {
                            fragment.viewModel.reload(0);
                        } else {
                            int type = loadEvent.type;
                            if (type > 0) {
                                fragment.recyclerView.stopScroll();
                                fragment.scrollListener.reset();
                            }
                            fragment.adapter.submitAndScrollTo(fragment.viewModel.currentList(), fragment.recyclerView, type);

                            if (fragment.viewModel.isListEmpty()) {
                                if (fragment.viewModel.hasPendingData()) {
                                    Object pendingData = fragment.viewModel.pendingData;
                                    fragment.viewModel.pendingData = null;
                                    fragment.stateView.showText(AppUtils.messageText(context, pendingData));
                                } else {
                                    fragment.stateView.showText(fragment.getString(StringRes.no_bookmarks));
                                }
                            } else {
                                if (fragment.viewModel.hasPendingData()) {
                                    Object pendingData = fragment.viewModel.pendingData;
                                    fragment.viewModel.pendingData = null;
                                    AppUtils.showMessage(context, pendingData);
                                    if (!fragment.viewModel.dataState.endContent) { // trigger load more
                                        fragment.scrollListener.pendingLoad = true;
                                    }
                                } else {
                                    fragment.stateView.hideAll();
                                }
                            }

                            fragment.refreshLayout.setRefreshing(false);
                            fragment.refreshLayout.setEnabled(true);
                            fragment.scrollListener.finishLoading();
                        }

                        break;
                    }
                }

                flag = true; // first load is done
                break;
            }
            case 11: {
                // Kind 11 targets a SavedVideosFragment with swipeRefresh. It submits through
                // SubmitCallback with 12 when type is positive, and its empty text is
                // no_bookmarks.
                SavedVideosFragment fragment = (SavedVideosFragment) target;

                LoadEvent loadEvent = (LoadEvent) event;
                if (loadEvent == null || fragment.adapter == null) {
                    return;
                }

                if (!fragment.isAdded()) {
                    return;
                }
                Context context = fragment.getContext();
                if (context == null) {
                    return;
                }

                switch (loadEvent.event) {
                    case 1: {
                        if (!fragment.swipeRefresh.d) {
                            fragment.swipeRefresh.setEnabled(false);
                        }

                        if (loadEvent.type == 1) {
                            fragment.adapter.submitList(new ArrayList<>(), null);
                            fragment.stateView.showMiddleLoader();
                        } else if (fragment.adapter.getCurrentList().isEmpty()) {
                            if (!fragment.viewModel.isListEmpty()) {
                                fragment.adapter.submitList(fragment.viewModel.currentList(), null);
                            } else {
                                fragment.stateView.showMiddleLoader();
                            }
                        }

                        break;
                    }
                    case 2: {
                        if (!flag && !fragment.viewModel.dataState.endContent && fragment.viewModel.isListEmpty()) {
                            fragment.viewModel.reload(0);
                        } else {
                            int type = loadEvent.type;
                            if (type > 0) {
                                fragment.recyclerView.stopScroll();
                                fragment.scrollListener.reset();
                            }
                            List list = fragment.viewModel.currentList();
                            if (type > 0) {
                                fragment.adapter.submitList(list, new SubmitCallback(fragment.adapter, fragment.recyclerView, type, 12));
                            } else {
                                fragment.adapter.submitList(list, null);
                            }

                            if (fragment.viewModel.isListEmpty()) {
                                if (fragment.viewModel.hasPendingData()) {
                                    Object pendingData = fragment.viewModel.pendingData;
                                    fragment.viewModel.pendingData = null;
                                    fragment.stateView.showText(AppUtils.messageText(context, pendingData));
                                } else {
                                    fragment.stateView.showText(fragment.getString(StringRes.no_bookmarks));
                                }
                            } else {
                                if (fragment.viewModel.hasPendingData()) {
                                    Object pendingData = fragment.viewModel.pendingData;
                                    fragment.viewModel.pendingData = null;
                                    AppUtils.showMessage(context, pendingData);
                                    if (!fragment.viewModel.dataState.endContent) { // trigger load more
                                        fragment.scrollListener.pendingLoad = true;
                                    }
                                } else {
                                    fragment.stateView.hideAll();
                                }
                            }

                            fragment.swipeRefresh.setRefreshing(false);
                            fragment.swipeRefresh.setEnabled(true);
                            fragment.scrollListener.finishLoading();
                        }

                        break;
                    }
                }

                flag = true; // first load is done
                break;
            }




            // Kind 12 expects a BookmarkedVideosFragment target, which updateSearchResults casts
            // to.
            case 12:
                updateSearchResults(event);
                break;
            case 15: {
                // Kind 15 targets a VideoCatalogFragment. It submits through submitAndScrollTo,
                // and its empty text is no_videos.
                VideoCatalogFragment fragment = (VideoCatalogFragment) target;

                LoadEvent loadEvent = (LoadEvent) event;
                if (loadEvent == null || fragment.adapter == null) {
                    return;
                }

                if (!fragment.isAdded()) {
                    return;
                }
                Context context = fragment.getContext();
                if (context == null) {
                    return;
                }

                switch (loadEvent.event) {
                    case 1: {
                        if (!fragment.swipeRefreshLayout.d) {
                            fragment.swipeRefreshLayout.setEnabled(false);
                        }

                        if (loadEvent.type == 1) {
                            fragment.adapter.submitList(new ArrayList<>(), null);
                            fragment.stateView.showMiddleLoader();
                        } else if (fragment.adapter.getCurrentList().isEmpty()) {
                            if (!fragment.viewModel.isListEmpty()) {
                                fragment.adapter.submitList(fragment.viewModel.currentList(), null);
                            } else {
                                fragment.stateView.showMiddleLoader();
                            }
                        }

                        break;
                    }
                    case 2: {
                        if (!flag && !fragment.viewModel.dataState.endContent && fragment.viewModel.isListEmpty()) {
                            fragment.viewModel.reload(0);
                        } else {
                            int type = loadEvent.type;
                            if (type > 0) {
                                fragment.recyclerView.stopScroll();
                                fragment.scrollListener.reset();
                            }
                            fragment.adapter.submitAndScrollTo(fragment.viewModel.currentList(), fragment.recyclerView, type);

                            if (fragment.viewModel.isListEmpty()) {
                                if (fragment.viewModel.hasPendingData()) {
                                    Object pendingData = fragment.viewModel.pendingData;
                                    fragment.viewModel.pendingData = null;
                                    fragment.stateView.showText(AppUtils.messageText(context, pendingData));
                                } else {
                                    fragment.stateView.showText(fragment.getString(StringRes.no_videos));
                                }
                            } else {
                                if (fragment.viewModel.hasPendingData()) {
                                    Object pendingData = fragment.viewModel.pendingData;
                                    fragment.viewModel.pendingData = null;
                                    AppUtils.showMessage(context, pendingData);
                                    if (!fragment.viewModel.dataState.endContent) { // trigger load more
                                        fragment.scrollListener.pendingLoad = true;
                                    }
                                } else {
                                    fragment.stateView.hideAll();
                                }
                            }

                            fragment.swipeRefreshLayout.setRefreshing(false);
                            fragment.swipeRefreshLayout.setEnabled(true);
                            fragment.scrollListener.finishLoading();
                        }

                        break;
                    }
                }

                flag = true; // first load is done
                break; }
            case 16: {
                // Kind 16 targets an AlbumListFragment with refreshLayout. It submits through
                // submitAndScrollTo, and its empty text is no_albums.
                AlbumListFragment fragment = (AlbumListFragment) target;

                LoadEvent loadEvent = (LoadEvent) event;
                if (loadEvent == null || fragment.adapter == null) {
                    return;
                }

                if (!fragment.isAdded()) {
                    return;
                }
                Context context = fragment.getContext();
                if (context == null) {
                    return;
                }

                switch (loadEvent.event) {
                    case 1: {
                        if (!fragment.refreshLayout.d) {
                            fragment.refreshLayout.setEnabled(false);
                        }

                        if (loadEvent.type == 1) {
                            fragment.adapter.submitList(new ArrayList<>(), null);
                            fragment.stateView.showMiddleLoader();
                        } else if (fragment.adapter.getCurrentList().isEmpty()) {
                            if (!fragment.viewModel.isListEmpty()) {
                                fragment.adapter.submitList(fragment.viewModel.currentList(), null);
                            } else {
                                fragment.stateView.showMiddleLoader();
                            }
                        }

                        break;
                    }
                    case 2: {
                        if (!flag && !fragment.viewModel.dataState.endContent && fragment.viewModel.isListEmpty()) {
                            fragment.viewModel.reload(0);
                        } else {
                            int type = loadEvent.type;
                            if (type > 0) {
                                fragment.recyclerView.stopScroll();
                                fragment.scrollListener.reset();
                            }
                            fragment.adapter.submitAndScrollTo(fragment.viewModel.currentList(), fragment.recyclerView, type);

                            if (fragment.viewModel.isListEmpty()) {
                                if (fragment.viewModel.hasPendingData()) {
                                    Object pendingData = fragment.viewModel.pendingData;
                                    fragment.viewModel.pendingData = null;
                                    fragment.stateView.showText(AppUtils.messageText(context, pendingData));
                                } else {
                                    fragment.stateView.showText(fragment.getString(StringRes.no_albums));
                                }
                            } else {
                                if (fragment.viewModel.hasPendingData()) {
                                    Object pendingData = fragment.viewModel.pendingData;
                                    fragment.viewModel.pendingData = null;
                                    AppUtils.showMessage(context, pendingData);
                                    if (!fragment.viewModel.dataState.endContent) { // trigger load more
                                        fragment.scrollListener.pendingLoad = true;
                                    }
                                } else {
                                    fragment.stateView.hideAll();
                                }
                            }

                            fragment.refreshLayout.setRefreshing(false);
                            fragment.refreshLayout.setEnabled(true);
                            fragment.scrollListener.finishLoading();
                        }

                        break;
                    }
                }

                flag = true; // first load is done
                break; }
            case 17: {
                // Kind 17 targets a CommunityListFragment with refreshLayout. It submits through
                // SubmitCallback with 12 when type is positive, and its empty text is
                // no_communities.
                CommunityListFragment fragment = (CommunityListFragment) target;

                LoadEvent loadEvent = (LoadEvent) event;
                if (loadEvent == null || fragment.adapter == null) {
                    return;
                }

                if (!fragment.isAdded()) {
                    return;
                }
                Context context = fragment.getContext();
                if (context == null) {
                    return;
                }

                switch (loadEvent.event) {
                    case 1: {
                        if (!fragment.refreshLayout.d) {
                            fragment.refreshLayout.setEnabled(false);
                        }

                        if (loadEvent.type == 1) {
                            fragment.adapter.submitList(new ArrayList<>(), null);
                            fragment.stateView.showMiddleLoader();
                        } else if (fragment.adapter.getCurrentList().isEmpty()) {
                            if (!fragment.viewModel.isListEmpty()) {
                                fragment.adapter.submitList(fragment.viewModel.currentList(), null);
                            } else {
                                fragment.stateView.showMiddleLoader();
                            }
                        }

                        break;
                    }
                    case 2: {
                        if (!flag && !fragment.viewModel.dataState.endContent && fragment.viewModel.isListEmpty()) {
                            fragment.viewModel.reload(0);
                        } else {
                            int type = loadEvent.type;
                            if (type > 0) {
                                fragment.recyclerView.stopScroll();
                                fragment.scrollListener.reset();
                            }
                            List list = fragment.viewModel.currentList();
                            if (type > 0) {
                                fragment.adapter.submitList(list, new SubmitCallback(fragment.adapter, fragment.recyclerView, type, 12));
                            } else {
                                fragment.adapter.submitList(list, null);
                            }

                            if (fragment.viewModel.isListEmpty()) {
                                if (fragment.viewModel.hasPendingData()) {
                                    Object pendingData = fragment.viewModel.pendingData;
                                    fragment.viewModel.pendingData = null;
                                    fragment.stateView.showText(AppUtils.messageText(context, pendingData));
                                } else {
                                    fragment.stateView.showText(fragment.getString(StringRes.no_communities));
                                }
                            } else {
                                if (fragment.viewModel.hasPendingData()) {
                                    Object pendingData = fragment.viewModel.pendingData;
                                    fragment.viewModel.pendingData = null;
                                    AppUtils.showMessage(context, pendingData);
                                    if (!fragment.viewModel.dataState.endContent) { // trigger load more
                                        fragment.scrollListener.pendingLoad = true;
                                    }
                                } else {
                                    fragment.stateView.hideAll();
                                }
                            }

                            fragment.refreshLayout.setRefreshing(false);
                            fragment.refreshLayout.setEnabled(true);
                            fragment.scrollListener.finishLoading();
                        }

                        break;
                    }
                }

                flag = true; // first load is done
                break; }
            case 18: {
                // Kind 18 targets a HistoryListFragment with refreshLayout. It submits through
                // SubmitCallback with 12 when type is positive, and its empty text is no_history.
                HistoryListFragment fragment = (HistoryListFragment) target;

                LoadEvent loadEvent = (LoadEvent) event;
                if (loadEvent == null || fragment.adapter == null) {
                    return;
                }

                if (!fragment.isAdded()) {
                    return;
                }
                Context context = fragment.getContext();
                if (context == null) {
                    return;
                }

                switch (loadEvent.event) {
                    case 1: {
                        if (!fragment.refreshLayout.d) {
                            fragment.refreshLayout.setEnabled(false);
                        }

                        if (loadEvent.type == 1) {
                            fragment.adapter.submitList(new ArrayList<>(), null);
                            fragment.stateView.showMiddleLoader();
                        } else if (fragment.adapter.getCurrentList().isEmpty()) {
                            if (!fragment.viewModel.isListEmpty()) {
                                fragment.adapter.submitList(fragment.viewModel.currentList(), null);
                            } else {
                                fragment.stateView.showMiddleLoader();
                            }
                        }

                        break;
                    }
                    case 2: {
                        if (!flag && !fragment.viewModel.dataState.endContent && fragment.viewModel.isListEmpty()) {
                            fragment.viewModel.reload(0);
                        } else {
                            int type = loadEvent.type;
                            if (type > 0) {
                                fragment.recyclerView.stopScroll();
                                fragment.scrollListener.reset();
                            }
                            List list = fragment.viewModel.currentList();
                            if (type > 0) {
                                fragment.adapter.submitList(list, new SubmitCallback(fragment.adapter, fragment.recyclerView, type, 12));
                            } else {
                                fragment.adapter.submitList(list, null);
                            }

                            if (fragment.viewModel.isListEmpty()) {
                                if (fragment.viewModel.hasPendingData()) {
                                    Object pendingData = fragment.viewModel.pendingData;
                                    fragment.viewModel.pendingData = null;
                                    fragment.stateView.showText(AppUtils.messageText(context, pendingData));
                                } else {
                                    fragment.stateView.showText(fragment.getString(StringRes.no_history));
                                }
                            } else {
                                if (fragment.viewModel.hasPendingData()) {
                                    Object pendingData = fragment.viewModel.pendingData;
                                    fragment.viewModel.pendingData = null;
                                    AppUtils.showMessage(context, pendingData);
                                    if (!fragment.viewModel.dataState.endContent) { // trigger load more
                                        fragment.scrollListener.pendingLoad = true;
                                    }
                                } else {
                                    fragment.stateView.hideAll();
                                }
                            }

                            fragment.refreshLayout.setRefreshing(false);
                            fragment.refreshLayout.setEnabled(true);
                            fragment.scrollListener.finishLoading();
                        }

                        break;
                    }
                }

                flag = true; // first load is done
                break; }
            case 19: {
                // Kind 19 targets a GroupVideosTab with swipeRefresh. It submits through
                // submitAndScrollTo, and its empty text is no_videos.
                GroupVideosTab fragment = (GroupVideosTab) target;

                LoadEvent loadEvent = (LoadEvent) event;
                if (loadEvent == null || fragment.adapter == null) {
                    return;
                }

                if (!fragment.isAdded()) {
                    return;
                }
                Context context = fragment.getContext();
                if (context == null) {
                    return;
                }

                switch (loadEvent.event) {
                    case 1: {
                        if (!fragment.swipeRefresh.d) {
                            fragment.swipeRefresh.setEnabled(false);
                        }

                        if (loadEvent.type == 1) {
                            fragment.adapter.submitList(new ArrayList<>(), null);
                            fragment.stateView.showMiddleLoader();
                        } else if (fragment.adapter.getCurrentList().isEmpty()) {
                            if (!fragment.viewModel.isListEmpty()) {
                                fragment.adapter.submitList(fragment.viewModel.currentList(), null);
                            } else {
                                fragment.stateView.showMiddleLoader();
                            }
                        }

                        break;
                    }
                    case 2: {
                        if (!flag && !fragment.viewModel.dataState.endContent && fragment.viewModel.isListEmpty()) {
                            fragment.viewModel.reload(0);
                        } else {
                            int type = loadEvent.type;
                            if (type > 0) {
                                fragment.recyclerView.stopScroll();
                                fragment.scrollListener.reset();
                            }
                            fragment.adapter.submitAndScrollTo(fragment.viewModel.currentList(), fragment.recyclerView, type);

                            if (fragment.viewModel.isListEmpty()) {
                                if (fragment.viewModel.hasPendingData()) {
                                    Object pendingData = fragment.viewModel.pendingData;
                                    fragment.viewModel.pendingData = null;
                                    fragment.stateView.showText(AppUtils.messageText(context, pendingData));
                                } else {
                                    fragment.stateView.showText(fragment.getString(StringRes.no_videos));
                                }
                            } else {
                                if (fragment.viewModel.hasPendingData()) {
                                    Object pendingData = fragment.viewModel.pendingData;
                                    fragment.viewModel.pendingData = null;
                                    AppUtils.showMessage(context, pendingData);
                                    if (!fragment.viewModel.dataState.endContent) { // trigger load more
                                        fragment.scrollListener.pendingLoad = true;
                                    }
                                } else {
                                    fragment.stateView.hideAll();
                                }
                            }

                            fragment.swipeRefresh.setRefreshing(false);
                            fragment.swipeRefresh.setEnabled(true);
                            fragment.scrollListener.finishLoading();
                        }

                        break;
                    }
                }

                flag = true; // first load is done
                break; }
            case 20: {
                // Kind 20 targets a PostListFragment with refreshLayout. It submits through
                // submitAndScroll, not submitAndScrollTo, and its empty text is no_posts.
                PostListFragment fragment = (PostListFragment) target;

                LoadEvent loadEvent = (LoadEvent) event;
                if (loadEvent == null || fragment.adapter == null) {
                    return;
                }

                if (!fragment.isAdded()) {
                    return;
                }
                Context context = fragment.getContext();
                if (context == null) {
                    return;
                }

                switch (loadEvent.event) {
                    case 1: {
                        if (!fragment.refreshLayout.d) {
                            fragment.refreshLayout.setEnabled(false);
                        }

                        if (loadEvent.type == 1) {
                            fragment.adapter.submitList(new ArrayList<>(), null);
                            fragment.stateView.showMiddleLoader();
                        } else if (fragment.adapter.getCurrentList().isEmpty()) {
                            if (!fragment.viewModel.isListEmpty()) {
                                fragment.adapter.submitList(fragment.viewModel.currentList(), null);
                            } else {
                                fragment.stateView.showMiddleLoader();
                            }
                        }

                        break;
                    }
                    case 2: {
                        if (!flag && !fragment.viewModel.dataState.endContent && fragment.viewModel.isListEmpty()) {
                            fragment.viewModel.reload(0);
                        } else {
                            int type = loadEvent.type;
                            if (type > 0) {
                                fragment.recyclerView.stopScroll();
                                fragment.scrollListener.reset();
                            }
                            fragment.adapter.submitAndScroll(fragment.viewModel.currentList(), fragment.recyclerView, type);

                            if (fragment.viewModel.isListEmpty()) {
                                if (fragment.viewModel.hasPendingData()) {
                                    Object pendingData = fragment.viewModel.pendingData;
                                    fragment.viewModel.pendingData = null;
                                    fragment.stateView.showText(AppUtils.messageText(context, pendingData));
                                } else {
                                    fragment.stateView.showText(fragment.getString(StringRes.no_posts));
                                }
                            } else {
                                if (fragment.viewModel.hasPendingData()) {
                                    Object pendingData = fragment.viewModel.pendingData;
                                    fragment.viewModel.pendingData = null;
                                    AppUtils.showMessage(context, pendingData);
                                    if (!fragment.viewModel.dataState.endContent) { // trigger load more
                                        fragment.scrollListener.pendingLoad = true;
                                    }
                                } else {
                                    fragment.stateView.hideAll();
                                }
                            }

                            fragment.refreshLayout.setRefreshing(false);
                            fragment.refreshLayout.setEnabled(true);
                            fragment.scrollListener.finishLoading();
                        }

                        break;
                    }
                }

                flag = true; // first load is done
                break; }
            case 21: {
                // Kind 21 targets an EmptyStateFragment. It submits through submitAndScroll, and
                // its empty text is the generic empty string.
                EmptyStateFragment fragment = (EmptyStateFragment) target;

                LoadEvent loadEvent = (LoadEvent) event;
                if (loadEvent == null || fragment.adapter == null) {
                    return;
                }

                if (!fragment.isAdded()) {
                    return;
                }
                Context context = fragment.getContext();
                if (context == null) {
                    return;
                }

                switch (loadEvent.event) {
                    case 1: {
                        if (!fragment.swipeRefreshLayout.d) {
                            fragment.swipeRefreshLayout.setEnabled(false);
                        }

                        if (loadEvent.type == 1) {
                            fragment.adapter.submitList(new ArrayList<>(), null);
                            fragment.stateView.showMiddleLoader();
                        } else if (fragment.adapter.getCurrentList().isEmpty()) {
                            if (!fragment.viewModel.isListEmpty()) {
                                fragment.adapter.submitList(fragment.viewModel.currentList(), null);
                            } else {
                                fragment.stateView.showMiddleLoader();
                            }
                        }

                        break;
                    }
                    case 2: {
                        if (!flag && !fragment.viewModel.dataState.endContent && fragment.viewModel.isListEmpty()) {
                            fragment.viewModel.reload(0);
                        } else {
                            int type = loadEvent.type;
                            if (type > 0) {
                                fragment.recyclerView.stopScroll();
                                fragment.scrollListener.reset();
                            }
                            fragment.adapter.submitAndScroll(fragment.viewModel.currentList(), fragment.recyclerView, type);

                            if (fragment.viewModel.isListEmpty()) {
                                if (fragment.viewModel.hasPendingData()) {
                                    Object pendingData = fragment.viewModel.pendingData;
                                    fragment.viewModel.pendingData = null;
                                    fragment.stateView.showText(AppUtils.messageText(context, pendingData));
                                } else {
                                    fragment.stateView.showText(fragment.getString(StringRes.empty));
                                }
                            } else {
                                if (fragment.viewModel.hasPendingData()) {
                                    Object pendingData = fragment.viewModel.pendingData;
                                    fragment.viewModel.pendingData = null;
                                    AppUtils.showMessage(context, pendingData);
                                    if (!fragment.viewModel.dataState.endContent) { // trigger load more
                                        fragment.scrollListener.pendingLoad = true;
                                    }
                                } else {
                                    fragment.stateView.hideAll();
                                }
                            }

                            fragment.swipeRefreshLayout.setRefreshing(false);
                            fragment.swipeRefreshLayout.setEnabled(true);
                            fragment.scrollListener.finishLoading();
                        }

                        break;
                    }
                }

                flag = true; // first load is done
                break; }
            case 22: {
                // Kind 22 targets a ReplyListFragment with refreshLayout. It submits through
                // submitAndScrollTo, and its empty text is the generic empty string.
                ReplyListFragment fragment = (ReplyListFragment) target;

                LoadEvent loadEvent = (LoadEvent) event;
                if (loadEvent == null || fragment.adapter == null) {
                    return;
                }

                if (!fragment.isAdded()) {
                    return;
                }
                Context context = fragment.getContext();
                if (context == null) {
                    return;
                }

                switch (loadEvent.event) {
                    case 1: {
                        if (!fragment.refreshLayout.d) {
                            fragment.refreshLayout.setEnabled(false);
                        }

                        if (loadEvent.type == 1) {
                            fragment.adapter.submitList(new ArrayList<>(), null);
                            fragment.stateView.showMiddleLoader();
                        } else if (fragment.adapter.getCurrentList().isEmpty()) {
                            if (!fragment.viewModel.isListEmpty()) {
                                fragment.adapter.submitList(fragment.viewModel.currentList(), null);
                            } else {
                                fragment.stateView.showMiddleLoader();
                            }
                        }

                        break;
                    }
                    case 2: {
                        if (!flag && !fragment.viewModel.dataState.endContent && fragment.viewModel.isListEmpty()) {
                            fragment.viewModel.reload(0);
                        } else {
                            int type = loadEvent.type;
                            if (type > 0) {
                                fragment.recyclerView.stopScroll();
                                fragment.scrollListener.reset();
                            }
                            fragment.adapter.submitAndScrollTo(fragment.viewModel.currentList(), fragment.recyclerView, type);

                            if (fragment.viewModel.isListEmpty()) {
                                if (fragment.viewModel.hasPendingData()) {
                                    Object pendingData = fragment.viewModel.pendingData;
                                    fragment.viewModel.pendingData = null;
                                    fragment.stateView.showText(AppUtils.messageText(context, pendingData));
                                } else {
                                    fragment.stateView.showText(fragment.getString(StringRes.empty));
                                }
                            } else {
                                if (fragment.viewModel.hasPendingData()) {
                                    Object pendingData = fragment.viewModel.pendingData;
                                    fragment.viewModel.pendingData = null;
                                    AppUtils.showMessage(context, pendingData);
                                    if (!fragment.viewModel.dataState.endContent) { // trigger load more
                                        fragment.scrollListener.pendingLoad = true;
                                    }
                                } else {
                                    fragment.stateView.hideAll();
                                }
                            }

                            fragment.refreshLayout.setRefreshing(false);
                            fragment.refreshLayout.setEnabled(true);
                            fragment.scrollListener.finishLoading();
                        }

                        break;
                    }
                }

                flag = true; // first load is done
                break; }




            // Kind 23 expects a MessageListFragment target.
            case 23:
                updateMessageList(event);
                break;



            // Kind 24 expects a NewsListFragment target.
            case 24:
                updateNewsList(event);
                break;




            // Kind 13 expects a FavoriteListFragment target, and kind 14 below expects a
            // FriendListFragment target.
            case 13:
                updateFavoriteList(event);
                break;
            case 14:
                updateFriendList(event);
                break;








            default: {
                // Target must be a VideoPlaylistFragment using playlistAdapter and albumViewModel.
                // Event 1 matches the other screens except that pull-to-refresh is not touched.
                // Event 2 has no reload path.
                VideoPlaylistFragment fragment = (VideoPlaylistFragment) target;

                LoadEvent loadEvent = (LoadEvent) event;
                if (loadEvent == null || fragment.playlistAdapter == null) {
                    return;
                }

                if (!fragment.isAdded()) {
                    return;
                }
                Context context = fragment.getContext();
                if (context == null) {
                    return;
                }

                switch (loadEvent.event) {
                    case 1: {
                        if (loadEvent.type == 1) {
                            fragment.playlistAdapter.submitList(new ArrayList<>(), null);
                            fragment.stateView.showMiddleLoader();
                        } else if (fragment.playlistAdapter.getCurrentList().isEmpty()) {
                            if (!fragment.albumViewModel.isListEmpty()) {
                                fragment.playlistAdapter.submitList(fragment.albumViewModel.currentList(), null);
                            } else {
                                fragment.stateView.showMiddleLoader();
                            }
                        }
                        break;
                    }
                    case 2: {
                        // Only the first finish after construction or clearFlag scrolls to
                        // album.video_position, and a position of 0 or less means no scroll. With
                        // video_position 37, the first finish submits with a SubmitCallback
                        // carrying 37, and later finishes submit plainly.
                        int scrollTo = 0;
                        if (!flag) {
                            scrollTo = fragment.album.video_position;
                        }

                        List list = fragment.albumViewModel.currentList();
                        if (scrollTo > 0) {
                            fragment.playlistAdapter.submitList(list, new SubmitCallback(fragment.playlistAdapter, fragment.videoList, scrollTo, 16));
                        } else {
                            fragment.playlistAdapter.submitList(list, null);
                        }

                        // Same pending-data rules as the other screens: shown once, as the
                        // empty-state text when there are no rows and as a message when rows
                        // exist.
                        if (fragment.albumViewModel.isListEmpty()) {
                            if (fragment.albumViewModel.hasPendingData()) {
                                Object pendingData = fragment.albumViewModel.pendingData;
                                fragment.albumViewModel.pendingData = null;
                                fragment.stateView.showText(AppUtils.messageText(context, pendingData));
                            } else {
                                fragment.stateView.showText(fragment.getString(StringRes.no_videos));
                            }
                        } else {
                            if (fragment.albumViewModel.hasPendingData()) {
                                Object pendingData = fragment.albumViewModel.pendingData;
                                fragment.albumViewModel.pendingData = null;
                                AppUtils.showMessage(context, pendingData);
                                if (!fragment.albumViewModel.dataState.endContent) { // trigger load more
                                    fragment.scrollListener.pendingLoad = true;
                                }
                            } else {
                                fragment.stateView.hideAll();
                            }
                        }

                        fragment.scrollListener.finishLoading();
                        // Unlike every other kind, flag is set only here, after a finish. A start
                        // event alone never uses up the one-time scroll.
                        flag = true;
                        break;
                    }
                }

                break; }

        }
    }

    /**
     * Kind 12: the target must be a BookmarkedVideosFragment. It follows kind 1, submits through
     * submitAndScroll, and its empty text is no_bookmarks.
     */
    private void updateSearchResults(Object event) {
        BookmarkedVideosFragment fragment = (BookmarkedVideosFragment) target;

        LoadEvent loadEvent = (LoadEvent) event;
        if (loadEvent == null || fragment.adapter == null) {
            return;
        }

        if (!fragment.isAdded()) {
            return;
        }
        Context context = fragment.getContext();
        if (context == null) {
            return;
        }

        switch (loadEvent.event) {
            case 1: {
                if (!fragment.swipeRefreshLayout.d) {
                    fragment.swipeRefreshLayout.setEnabled(false);
                }

                if (loadEvent.type == 1) {
                    fragment.adapter.submitList(new ArrayList<>(), null);
                    fragment.stateView.showMiddleLoader();
                } else if (fragment.adapter.getCurrentList().isEmpty()) {
                    if (!fragment.viewModel.isListEmpty()) {
                        fragment.adapter.submitList(fragment.viewModel.currentList(), null);
                    } else {
                        fragment.stateView.showMiddleLoader();
                    }
                }

                break;
            }
            case 2: {
                // Same first-load rule as kind 1. A start event already sets flag, so this reload
                // runs only when a finish event comes first.
                if (!flag && !fragment.viewModel.dataState.endContent && fragment.viewModel.isListEmpty()) {
                    fragment.viewModel.reload(0);
                } else {
                    int type = loadEvent.type;
                    if (type > 0) {
                        fragment.recyclerView.stopScroll();
                        fragment.scrollListener.reset();
                    }
                    fragment.adapter.submitAndScroll(fragment.viewModel.currentList(), fragment.recyclerView, type);

                    if (fragment.viewModel.isListEmpty()) {
                        if (fragment.viewModel.hasPendingData()) {
                            Object pendingData = fragment.viewModel.pendingData;
                            fragment.viewModel.pendingData = null;
                            fragment.stateView.showText(AppUtils.messageText(context, pendingData));
                        } else {
                            fragment.stateView.showText(fragment.getString(StringRes.no_bookmarks));
                        }
                    } else {
                        if (fragment.viewModel.hasPendingData()) {
                            Object pendingData = fragment.viewModel.pendingData;
                            fragment.viewModel.pendingData = null;
                            AppUtils.showMessage(context, pendingData);
                            if (!fragment.viewModel.dataState.endContent) { // trigger load more
                                fragment.scrollListener.pendingLoad = true;
                            }
                        } else {
                            fragment.stateView.hideAll();
                        }
                    }

                    fragment.swipeRefreshLayout.setRefreshing(false);
                    fragment.swipeRefreshLayout.setEnabled(true);
                    fragment.scrollListener.finishLoading();
                }

                break;
            }
        }

        flag = true; // first load is done
    }

    /**
     * Kind 13: the target must be a FavoriteListFragment. It follows kind 1, submits through
     * submitAndScrollTo, and its empty text is no_bookmarks.
     */
    private void updateFavoriteList(Object event) {
        FavoriteListFragment fragment = (FavoriteListFragment) target;

        LoadEvent loadEvent = (LoadEvent) event;
        if (loadEvent == null || fragment.adapter == null) {
            return;
        }

        if (!fragment.isAdded()) {
            return;
        }
        Context context = fragment.getContext();
        if (context == null) {
            return;
        }

        switch (loadEvent.event) {
            case 1: {
                if (!fragment.swipeRefreshLayout.d) {
                    fragment.swipeRefreshLayout.setEnabled(false);
                }

                if (loadEvent.type == 1) {
                    fragment.adapter.submitList(new ArrayList<>(), null);
                    fragment.stateView.showMiddleLoader();
                } else if (fragment.adapter.getCurrentList().isEmpty()) {
                    if (!fragment.viewModel.isListEmpty()) {
                        fragment.adapter.submitList(fragment.viewModel.currentList(), null);
                    } else {
                        fragment.stateView.showMiddleLoader();
                    }
                }

                break;
            }
            case 2: {
                if (!flag && !fragment.viewModel.dataState.endContent && fragment.viewModel.isListEmpty()) {
                    fragment.viewModel.reload(0);
                } else {
                    int type = loadEvent.type;
                    if (type > 0) {
                        fragment.recyclerView.stopScroll();
                        fragment.scrollListener.reset();
                    }
                    fragment.adapter.submitAndScrollTo(fragment.viewModel.currentList(), fragment.recyclerView, type);

                    if (fragment.viewModel.isListEmpty()) {
                        if (fragment.viewModel.hasPendingData()) {
                            Object pendingData = fragment.viewModel.pendingData;
                            fragment.viewModel.pendingData = null;
                            fragment.stateView.showText(AppUtils.messageText(context, pendingData));
                        } else {
                            fragment.stateView.showText(fragment.getString(StringRes.no_bookmarks));
                        }
                    } else {
                        if (fragment.viewModel.hasPendingData()) {
                            Object pendingData = fragment.viewModel.pendingData;
                            fragment.viewModel.pendingData = null;
                            AppUtils.showMessage(context, pendingData);
                            if (!fragment.viewModel.dataState.endContent) { // trigger load more
                                fragment.scrollListener.pendingLoad = true;
                            }
                        } else {
                            fragment.stateView.hideAll();
                        }
                    }

                    fragment.swipeRefreshLayout.setRefreshing(false);
                    fragment.swipeRefreshLayout.setEnabled(true);
                    fragment.scrollListener.finishLoading();
                }

                break;
            }
        }

        flag = true; // first load is done
    }

    /**
     * Kind 14: the target must be a FriendListFragment. It follows kind 1, submits through
     * SubmitCallback with 11 when type is positive, and its empty text is no_friends.
     */
    private void updateFriendList(Object event) {
        FriendListFragment fragment = (FriendListFragment) target;

        LoadEvent loadEvent = (LoadEvent) event;
        if (loadEvent == null || fragment.adapter == null) {
            return;
        }

        if (!fragment.isAdded()) {
            return;
        }
        Context context = fragment.getContext();
        if (context == null) {
            return;
        }

        switch (loadEvent.event) {
            case 1: {
                if (!fragment.swipeRefreshLayout.d) {
                    fragment.swipeRefreshLayout.setEnabled(false);
                }

                if (loadEvent.type == 1) {
                    fragment.adapter.submitList(new ArrayList<>(), null);
                    fragment.stateView.showMiddleLoader();
                } else if (fragment.adapter.getCurrentList().isEmpty()) {
                    if (!fragment.viewModel.isListEmpty()) {
                        fragment.adapter.submitList(fragment.viewModel.currentList(), null);
                    } else {
                        fragment.stateView.showMiddleLoader();
                    }
                }

                break;
            }
            case 2: {
                if (!flag && !fragment.viewModel.dataState.endContent && fragment.viewModel.isListEmpty()) {
                    fragment.viewModel.reload(0);
                } else {
                    int type = loadEvent.type;
                    if (type > 0) {
                        fragment.recyclerView.stopScroll();
                        fragment.scrollListener.reset();
                    }
                    List list = fragment.viewModel.currentList();
                    if (type > 0) {
                        fragment.adapter.submitList(list, new SubmitCallback(fragment.adapter, fragment.recyclerView, type, 11));
                    } else {
                        fragment.adapter.submitList(list, null);
                    }

                    if (fragment.viewModel.isListEmpty()) {
                        if (fragment.viewModel.hasPendingData()) {
                            Object pendingData = fragment.viewModel.pendingData;
                            fragment.viewModel.pendingData = null;
                            fragment.stateView.showText(AppUtils.messageText(context, pendingData));
                        } else {
                            fragment.stateView.showText(fragment.getString(StringRes.no_friends));
                        }
                    } else {
                        if (fragment.viewModel.hasPendingData()) {
                            Object pendingData = fragment.viewModel.pendingData;
                            fragment.viewModel.pendingData = null;
                            AppUtils.showMessage(context, pendingData);
                            if (!fragment.viewModel.dataState.endContent) { // trigger load more
                                fragment.scrollListener.pendingLoad = true;
                            }
                        } else {
                            fragment.stateView.hideAll();
                        }
                    }

                    fragment.swipeRefreshLayout.setRefreshing(false);
                    fragment.swipeRefreshLayout.setEnabled(true);
                    fragment.scrollListener.finishLoading();
                }

                break;
            }
        }

        flag = true; // first load is done
    }

    /**
     * Kind 23: the target must be a MessageListFragment. It follows kind 1, submits through
     * SubmitCallback with 14 when type is positive, and its empty text is no_messages.
     */
    private void updateMessageList(Object event) {
        MessageListFragment fragment = (MessageListFragment) target;

        LoadEvent loadEvent = (LoadEvent) event;
        if (loadEvent == null || fragment.adapter == null) {
            return;
        }

        if (!fragment.isAdded()) {
            return;
        }
        Context context = fragment.getContext();
        if (context == null) {
            return;
        }

        switch (loadEvent.event) {
            case 1: {
                if (!fragment.swipeRefreshLayout.d) {
                    fragment.swipeRefreshLayout.setEnabled(false);
                }

                if (loadEvent.type == 1) {
                    fragment.adapter.submitList(new ArrayList<>(), null);
                    fragment.stateView.showMiddleLoader();
                } else if (fragment.adapter.getCurrentList().isEmpty()) {
                    if (!fragment.viewModel.isListEmpty()) {
                        fragment.adapter.submitList(fragment.viewModel.currentList(), null);
                    } else {
                        fragment.stateView.showMiddleLoader();
                    }
                }

                break;
            }
            case 2: {
                if (!flag && !fragment.viewModel.dataState.endContent && fragment.viewModel.isListEmpty()) {
                    fragment.viewModel.reload(0);
                } else {
                    int type = loadEvent.type;
                    if (type > 0) {
                        fragment.recyclerView.stopScroll();
                        fragment.scrollListener.reset();
                    }
                    List list = fragment.viewModel.currentList();
                    if (type > 0) {
                        fragment.adapter.submitList(list, new SubmitCallback(fragment.adapter, fragment.recyclerView, type, 14));
                    } else {
                        fragment.adapter.submitList(list, null);
                    }

                    if (fragment.viewModel.isListEmpty()) {
                        if (fragment.viewModel.hasPendingData()) {
                            Object pendingData = fragment.viewModel.pendingData;
                            fragment.viewModel.pendingData = null;
                            fragment.stateView.showText(AppUtils.messageText(context, pendingData));
                        } else {
                            fragment.stateView.showText(fragment.getString(StringRes.no_messages));
                        }
                    } else {
                        if (fragment.viewModel.hasPendingData()) {
                            Object pendingData = fragment.viewModel.pendingData;
                            fragment.viewModel.pendingData = null;
                            AppUtils.showMessage(context, pendingData);
                            if (!fragment.viewModel.dataState.endContent) { // trigger load more
                                fragment.scrollListener.pendingLoad = true;
                            }
                        } else {
                            fragment.stateView.hideAll();
                        }
                    }

                    fragment.swipeRefreshLayout.setRefreshing(false);
                    fragment.swipeRefreshLayout.setEnabled(true);
                    fragment.scrollListener.finishLoading();
                }

                break;
            }
        }

        flag = true; // first load is done
    }

    /**
     * Kind 24: the target must be a NewsListFragment. It follows kind 1, submits through
     * submitAndScroll, and its empty text is no_news.
     */
    private void updateNewsList(Object event) {
        NewsListFragment fragment = (NewsListFragment) target;

        LoadEvent loadEvent = (LoadEvent) event;
        if (loadEvent == null || fragment.adapter == null) {
            return;
        }

        if (!fragment.isAdded()) {
            return;
        }
        Context context = fragment.getContext();
        if (context == null) {
            return;
        }

        switch (loadEvent.event) {
            case 1: {
                if (!fragment.swipeRefreshLayout.d) {
                    fragment.swipeRefreshLayout.setEnabled(false);
                }

                if (loadEvent.type == 1) {
                    fragment.adapter.submitList(new ArrayList<>(), null);
                    fragment.stateView.showMiddleLoader();
                } else if (fragment.adapter.getCurrentList().isEmpty()) {
                    if (!fragment.viewModel.isListEmpty()) {
                        fragment.adapter.submitList(fragment.viewModel.currentList(), null);
                    } else {
                        fragment.stateView.showMiddleLoader();
                    }
                }

                break;
            }
            case 2: {
                if (!flag && !fragment.viewModel.dataState.endContent && fragment.viewModel.isListEmpty()) {
                    fragment.viewModel.reload(0);
                } else {
                    int type = loadEvent.type;
                    if (type > 0) {
                        fragment.recyclerView.stopScroll();
                        fragment.scrollListener.reset();
                    }
                    fragment.adapter.submitAndScroll(fragment.viewModel.currentList(), fragment.recyclerView, type);

                    if (fragment.viewModel.isListEmpty()) {
                        if (fragment.viewModel.hasPendingData()) {
                            Object pendingData = fragment.viewModel.pendingData;
                            fragment.viewModel.pendingData = null;
                            fragment.stateView.showText(AppUtils.messageText(context, pendingData));
                        } else {
                            fragment.stateView.showText(fragment.getString(StringRes.no_news));
                        }
                    } else {
                        if (fragment.viewModel.hasPendingData()) {
                            Object pendingData = fragment.viewModel.pendingData;
                            fragment.viewModel.pendingData = null;
                            AppUtils.showMessage(context, pendingData);
                            if (!fragment.viewModel.dataState.endContent) { // trigger load more
                                fragment.scrollListener.pendingLoad = true;
                            }
                        } else {
                            fragment.stateView.hideAll();
                        }
                    }

                    // Runs only on the normal finish path, before the refresh indicator stops. The
                    // reload branch leaves the fragment's loading state as it was.
                    NewsListFragment.setLoading(fragment, false);
                    fragment.swipeRefreshLayout.setRefreshing(false);
                    fragment.swipeRefreshLayout.setEnabled(true);
                    fragment.scrollListener.finishLoading();
                }

                break;
            }
        }

        flag = true; // first load is done
    }

}
