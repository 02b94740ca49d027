/*
 * Routes observed values to screens: the constructor fixes an integer kind and a target, and
 * onChanged switches on kind, casts target to that kind's screen type and updates it. Most kinds
 * take LoadState events: event 1 may show a loader or restore the list, and event 2 submits the
 * view model's list to the adapter, sets the state view and restores pull-to-refresh and the
 * scroll listener. Kind 2 takes Integer states for an AuthActivity. The flag field persists across
 * calls: while false, a finish on an empty, unfinished list triggers one reload, and kind 25
 * applies its initial scroll.
 */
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
 * A raw Observer, so onChanged receives a plain Object and each kind's branch casts it itself:
 * LoadState for the list kinds, Integer for kind 2. A non-null value of another type throws
 * ClassCastException at that cast. A null value passes the cast and is then turned away by the
 * branch's own null check, before flag is touched.
 */
public class ResultDispatcher implements androidx.lifecycle.Observer {

    /**
     * Picks the branch in onChanged. The handled values are 1, 2, 3, 6, 7, 9, 10, 11, 12, 13, 14,
     * 16 through 23, and 25. Any other value, including the 0 fixed by the exception constructor,
     * makes onChanged return without reading target or event, so a mismatched kind fails silently
     * rather than with an exception.
     */
    public int kind;
    /**
     * Starts as given by the constructor (false when not passed). For list kinds, onChanged sets
     * it to true once an event gets past the guards, so the automatic reload on an empty first
     * finish happens at most once until clearFlag. Kind 2 reads it but never writes it, so there
     * it keeps the constructor value and decides whether intent extras are handled in state 3.
     * Kind 25 sets it only inside event 2.
     */
    public boolean flag;
    /**
     * Cast to a different type for each kind, so it must be the screen type that kind expects: a
     * wrong type throws ClassCastException on the first event. A null target passes the cast, and
     * the branch then throws NullPointerException at its first field or method access, since no
     * branch checks target itself for null.
     */
    public Object target;

    /**
     * Leaves flag false, so for list kinds the first finish on an empty, unfinished list calls
     * reload(0) instead of showing the empty text, and for kind 25 the first finish applies the
     * album's video_position scroll.
     */
    public ResultDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Sets only kind; target stays null and flag false. The switch has a default branch alone, so
     * it changes nothing for any value.
     */
    public ResultDispatcher(int kind) {
        this.kind = kind;
        switch (kind) {
            default:
                break;
        }
    }

    /**
     * Passing flag true here makes a list kind skip the first-finish reload from the start, makes
     * kind 25 skip its initial scroll, and lets kind 2 act on intent extras in state 3.
     */
    public ResultDispatcher(Object target, int kind, boolean flag) {
        this.kind = kind;
        this.target = target;
        this.flag = flag;
    }

    /**
     * Stores the same three fields as the constructor above; only the order of the boolean and int
     * parameters differs, so overload resolution picks one by argument order.
     */
    public ResultDispatcher(Object target, boolean flag, int kind) {
        this.kind = kind;
        this.target = target;
        this.flag = flag;
    }

    /**
     * kind is fixed at 0, which no case in onChanged handles, so an observer built this way
     * ignores every event. The exception is kept in target and flag is stored as passed; isActive
     * reports that flag.
     */
    public ResultDispatcher(boolean flag, String message, Exception error) {
        this.kind = 0;
        this.flag = flag;
        this.target = error;
    }

    /**
     * Returns flag unchanged. For list kinds it turns true once onChanged has handled its first
     * event past the guards, and stays true until clearFlag.
     */
    public boolean isActive() {
        return flag;
    }

    /**
     * After this, the next event 2 counts as a first finish again. An empty list whose content has
     * not ended then triggers reload(0) once more, and for kind 25 the album's video_position
     * scroll is applied again. For kind 2 it stops state 3 from acting on intent extras.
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

    // Each kind routes load events to the screen it was made for.
    @Override
    public void onChanged(Object event) {
        // Any kind not listed, including 0, 27 and 28, does nothing here; kind 25 (the first
        // commit's default branch) serves PlayerPlaylistDialog, and kinds 15 and 24 are in
        // ResultDispatcherUnreachedKinds. Call w() only on a dispatcher whose kind matches its
        // target.
        switch (kind) {
            case 1: {
                // Kind 1 targets a VideoAlbumsFragment3. The branches that follow for the other
                // screens repeat this flow. Notes below each one list only how it differs.
                VideoAlbumsFragment3 fragment = (VideoAlbumsFragment3) target;

                // A null event or a null adapter returns before flag = true at the end of this
                // case, so such an event does not count as the first load and the reload chance on
                // an empty first finish is kept for a later event.
                LoadState loadEvent = (LoadState) event;
                if (loadEvent == null || fragment.adapter == null) {
                    return;
                }

                // isAdded and getContext are checked before any view is touched. An event that
                // arrives while the fragment is not added, or has no context, is dropped entirely
                // and likewise leaves flag as it was.
                if (!fragment.isAdded()) {
                    return;
                }
                Context context = fragment.getContext();
                if (context == null) {
                    return;
                }

                // Only event values 1 and 2 do anything. Any other value skips this switch but
                // still reaches flag = true below, so it uses up the first-load reload even though
                // nothing was shown.
                switch (loadEvent.event) {
                    case 1: {
                        // Pull-to-refresh is turned off for the load unless the layout is already
                        // refreshing. It is turned back on only on the normal finish path of event 2.
                        if (!fragment.swipeRefreshLayout.isRefreshing()) {
                            // If the layout is already refreshing it is left enabled, so a refresh
                            // already in progress is not cut off; otherwise disabling it here
                            // keeps a second refresh from starting while this load runs.
                            fragment.swipeRefreshLayout.setEnabled(false);
                        }

                        // Only type 1 clears what is shown: the adapter gets an empty list and the
                        // middle loader appears. For any other type the current items stay; the
                        // screen is filled only when the adapter is empty, from the view model's
                        // list if that has items, else with the loader. Example: type 0 with 20
                        // items already in the adapter changes nothing here.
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
                        // All three must hold to reload: no earlier handled event, content not
                        // ended, view model list empty. Example: the first finish comes with 0
                        // items and endContent false, so reload(0) runs and every finish step
                        // below is skipped, leaving pull-to-refresh disabled and finishLoading
                        // uncalled. flag then becomes true, so if the next finish is also empty it
                        // shows the no_history text instead of reloading again.
                        if (!flag && !fragment.viewModel.dataState.endContent && fragment.viewModel.isListEmpty()) {
                            fragment.viewModel.reload(0);
                        } else {
                            int type = loadEvent.type;
                            // Scrolling is stopped and the scroll listener is reset only for a
                            // positive type, and before the new list goes in. type is then handed
                            // to submitListWithScroll.
                            if (type > 0) {
                                fragment.recyclerView.stopScroll();
                                fragment.scrollListener.reset();
                            }
                            // type goes on unchanged, including 0 or negative values for which the
                            // stop and reset above were skipped.
                            fragment.adapter.submitListWithScroll(fragment.viewModel.currentList(), fragment.recyclerView, type);

                            // The view model's list, the same one just submitted, decides between
                            // the empty display and the filled one.
                            if (fragment.viewModel.isListEmpty()) {
                                if (fragment.viewModel.hasPendingData()) {
                                    // pendingData is read and then set to null before it is
                                    // displayed, so each value is shown once; the next finish
                                    // without new data shows no_history or hides the state view.
                                    Object pendingData = fragment.viewModel.pendingData;
                                    fragment.viewModel.pendingData = null;
                                    fragment.stateView.showText(AppUtils.messageText(context, pendingData));
                                } else {
                                    fragment.stateView.showText(fragment.getString(StringRes.no_history));
                                }
                            } else {
                                // With items on screen, pending data goes out through
                                // AppUtils.showMessage instead of replacing the list with text,
                                // and the list stays visible.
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

                            // These run last, after the state view is settled, and only on this
                            // non-reload path: they stop the spinner and undo the disabling from
                            // event 1, then tell the scroll listener the load is over.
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
                // Both casts happen before any check, so a non-Integer event throws even for a
                // destroyed activity. isDestroyed is checked first, and a destroyed activity then
                // ignores every state, null included.
                AuthActivity activity = (AuthActivity) target;
                Integer state = (Integer) event;
                if (activity.isDestroyed()) {
                    return;
                }
                // Switching on a null Integer would throw NullPointerException when it is unboxed,
                // so null stops here. States other than 1, 2 and 3 fall through the switch with no
                // effect.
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
                        // Progress is hidden before openMainActivity(false) runs, so the dialog is
                        // gone whatever that call does next.
                        activity.openMainActivity(false);
                        break;
                    }
                    case 3: {
                        activity.progressDialog.hideProgress();
                        // State 3 replaces the current Account2 with a fresh one before any
                        // message or intent extra is handled.
                        Account2.current = new Account2();

                        // A pending message wins: when one is set it is cleared and shown, and the
                        // intent extras are neither acted on nor cleared in that call, even when
                        // flag is true.
                        AuthState viewModel = activity.viewModel;
                        Object pendingMessage = viewModel.pendingMessage;
                        if (pendingMessage != null) {
                            viewModel.pendingMessage = null;
                            AppUtils.showMessage(activity, pendingMessage);
                        } else if (flag) {
                            // Reached only when no message is pending and flag came in true from a
                            // constructor, since this branch never changes flag.
                            Intent intent = activity.getIntent();
                            // At most one extra is acted on: switch_to_account, then not_authorized,
                            // then open_login (an added account's sign-in).
                            if (intent.hasExtra("switch_to_account")) {
                                // getLongExtra returns its 0L default when the stored value is not
                                // a long, and that 0L is then passed to onAccountSelected.
                                activity.onAccountSelected(intent.getLongExtra("switch_to_account", 0L));
                            } else if (intent.hasExtra("not_authorized")) {
                                AppUtils.showNotice(activity, null, StringRes.you_are_not_authorized);
                            } else if (intent.hasExtra("open_login")) {
                                activity.onAuthRequested();
                            }
                            // getExtras can return null when the intent carries no extras, hence
                            // the check. The bundle is cleared whether or not one of the three
                            // extras was present.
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
            case 3: {
                // Kind 3 targets an DetailScreen. It follows kind 1 except in how the list goes
                // in: with a ScrollAction when type is positive. The empty text is
                // no_discussions.
                DetailScreen fragment = (DetailScreen) target;

                // Same guards as kind 1: a null event or adapter, a fragment that is not added, or
                // a null context ends the call before flag changes.
                LoadState loadEvent = (LoadState) event;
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
                        // swipeRefreshLayout plays the same part as in kind 1: disabled for the
                        // load unless already refreshing, and re-enabled only on the normal finish
                        // path below.
                        if (!fragment.swipeRefreshLayout.isRefreshing()) {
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
                            // The reload path here also skips setRefreshing(false),
                            // setEnabled(true) and finishLoading, so the layout stays disabled
                            // until a later finish takes the other path.
                            fragment.viewModel.reload(0);
                        } else {
                            int type = loadEvent.type;
                            if (type > 0) {
                                fragment.recyclerView.stopScroll();
                                fragment.scrollListener.reset();
                            }
                            // The list is read once and used by whichever submit call runs, so
                            // both branches submit the same object.
                            List list = fragment.viewModel.currentList();
                            if (type > 0) {
                                // With type 0 or below, the list is submitted with no callback.
                                // The last ScrollAction argument differs by screen: 4 here, 9,
                                // 11, 12, 14 and 16 elsewhere. Keep each screen's value when
                                // editing.
                                fragment.adapter.submitList(list, new ScrollAction(fragment.adapter, fragment.recyclerView, type, 4));
                            } else {
                                fragment.adapter.submitList(list, null);
                            }

                            if (fragment.viewModel.isListEmpty()) {
                                if (fragment.viewModel.hasPendingData()) {
                                    Object pendingData = fragment.viewModel.pendingData;
                                    fragment.viewModel.pendingData = null;
                                    fragment.stateView.showText(AppUtils.messageText(context, pendingData));
                                } else {
                                    // With nothing to show and no pending data, no_discussions is
                                    // the fallback text.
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

                            // Runs after the state view is set, on the non-reload path only.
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
            case 6: {
                // Kind 6 targets a CommentsDialogFragment and follows kind 1, with two differences.
                // Pull-to-refresh is never touched, and on finish the list is submitted before
                // scrolling stops. The empty text is no_comments.
                CommentsDialogFragment fragment = (CommentsDialogFragment) target;

                LoadState loadEvent = (LoadState) event;
                // Same guard order as the other list kinds; an event dropped here leaves flag
                // unchanged.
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
                        // No refresh layout is disabled before the list changes; only the adapter
                        // and state view react to event 1.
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
                        // The first-finish reload skips only finishLoading here, since this screen
                        // has no refresh layout to restore.
                        if (!flag && !fragment.viewModel.dataState.endContent && fragment.viewModel.isListEmpty()) {
                            fragment.viewModel.reload(0);
                        } else {
                            int type = loadEvent.type;

                            // Example: type 2 passes 2 to submitListAndScroll, and only then stop
                            // commentsList and reset the scroll listener; type 0 submits and does
                            // neither. Kind 7 uses the same call but stops and resets first.
                            fragment.adapter.submitListAndScroll(fragment.viewModel.currentList(), fragment.commentsList, type);
                            if (type > 0) {
                                fragment.commentsList.stopScroll();
                                fragment.scrollListener.reset();
                            }

                            // The empty text is no_comments unless pending data is waiting, in
                            // which case that data's text replaces it.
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

                            // finishLoading is the one closing step; no spinner is stopped because
                            // none was changed in event 1.
                            fragment.scrollListener.finishLoading();
                        }
                        break;
                    }
                }

                flag = true; // first load is done
                break;
            }
            case 7: {
                // Kind 7 targets a CommentsFragment2 and follows kind 1, scrolling commentsList.
                // The empty text is no_comments.
                CommentsFragment2 fragment = (CommentsFragment2) target;

                LoadState loadEvent = (LoadState) event;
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
                        // refreshLayout takes the role swipeRefreshLayout has in kind 1.
                        if (!fragment.refreshLayout.isRefreshing()) {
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
                                fragment.commentsList.stopScroll();
                                fragment.scrollListener.reset();
                            }
                            // Stop and reset come before submitListAndScroll here, the reverse of
                            // kind 6, which shares this adapter call.
                            fragment.adapter.submitListAndScroll(fragment.viewModel.currentList(), fragment.commentsList, type);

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

                            // refreshLayout is re-enabled here and in no other place in this
                            // branch, so a reload path keeps it disabled.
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
            case 9: {
                // Kind 9 targets a DownloadListFragment with refreshLayout. It submits through
                // ScrollAction with 9 when type is positive, and its empty text is no_downloads.
                DownloadListFragment fragment = (DownloadListFragment) target;

                LoadState loadEvent = (LoadState) event;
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
                        // Disabled for the load unless already refreshing; re-enabled only after a
                        // normal finish.
                        if (!fragment.refreshLayout.isRefreshing()) {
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
                                // Example: type 2 submits with ScrollAction(adapter, recyclerView,
                                // 2, 9); type 0 or less submits with a null callback.
                                fragment.adapter.submitList(list, new ScrollAction(fragment.adapter, fragment.recyclerView, type, 9));
                            } else {
                                fragment.adapter.submitList(list, null);
                            }

                            if (fragment.viewModel.isListEmpty()) {
                                if (fragment.viewModel.hasPendingData()) {
                                    Object pendingData = fragment.viewModel.pendingData;
                                    fragment.viewModel.pendingData = null;
                                    fragment.stateView.showText(AppUtils.messageText(context, pendingData));
                                } else {
                                    // no_downloads is shown only when the list is empty and no
                                    // pending data exists.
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
                // Kind 10 targets a VideoAlbumsFragment with refreshLayout. It submits through
                // submitListWithScroll, and its empty text is no_bookmarks.
                VideoAlbumsFragment fragment = (VideoAlbumsFragment) target;

                LoadState loadEvent = (LoadState) event;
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
                        // Same rule as the other refresh layouts: disabled for the load unless
                        // already refreshing.
                        if (!fragment.refreshLayout.isRefreshing()) {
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
                                // Scrolling is stopped on videoList, the same view handed to
                                // submitListWithScroll below, so the stop and the submit act on
                                // one list.
                                fragment.videoList.stopScroll();
                                fragment.scrollListener.reset();
                            }
                            fragment.adapter.submitListWithScroll(fragment.viewModel.currentList(), fragment.videoList, type);

                            if (fragment.viewModel.isListEmpty()) {
                                if (fragment.viewModel.hasPendingData()) {
                                    Object pendingData = fragment.viewModel.pendingData;
                                    fragment.viewModel.pendingData = null;
                                    fragment.stateView.showText(AppUtils.messageText(context, pendingData));
                                } else {
                                    // no_bookmarks is the fallback text for this screen, the same
                                    // as kinds 11, 12 and 13.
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
                // Kind 11 targets a FavoriteGroupsFragment with swipeRefresh. It submits through
                // ScrollAction with 12 when type is positive, and its empty text is
                // no_bookmarks.
                FavoriteGroupsFragment fragment = (FavoriteGroupsFragment) target;

                LoadState loadEvent = (LoadState) event;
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
                        // swipeRefresh here has the role swipeRefreshLayout has in kind 1.
                        if (!fragment.swipeRefresh.isRefreshing()) {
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
                                // 12 is also the last ScrollAction argument for kinds 17 and 18; a
                                // positive type is passed as the third argument.
                                fragment.adapter.submitList(list, new ScrollAction(fragment.adapter, fragment.recyclerView, type, 12));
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

                            // These run only after a normal finish; the reload path leaves
                            // swipeRefresh disabled.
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




            // Kind 12 expects a FavePostsFragment target, which updateSearchResults casts
            // to.
            case 12:
                // updateSearchResults reads and sets the same flag field, so the first-load reload
                // rule is the same as for the inline kinds.
                updateSearchResults(event);
                break;
            case 16: {
                // Kind 16 targets a DownloadScreen (a community's albums tab). It submits through
                // submitListWithScroll, and its empty text is no_albums.
                DownloadScreen fragment = (DownloadScreen) target;

                LoadState loadEvent = (LoadState) event;
                // Same guards as the other list kinds; a dropped event does not set flag.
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
                        if (!fragment.swipeRefreshLayout.isRefreshing()) {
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
                                // albumList is both the view whose scrolling stops here and the
                                // one handed to submitListWithScroll.
                                fragment.albumList.stopScroll();
                                fragment.scrollListener.reset();
                            }
                            fragment.adapter.submitListWithScroll(fragment.viewModel.currentList(), fragment.albumList, type);

                            if (fragment.viewModel.isListEmpty()) {
                                if (fragment.viewModel.hasPendingData()) {
                                    Object pendingData = fragment.viewModel.pendingData;
                                    fragment.viewModel.pendingData = null;
                                    fragment.stateView.showText(AppUtils.messageText(context, pendingData));
                                } else {
                                    // no_albums is used only when there is no pending data to show
                                    // in its place.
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

                            // Restores swipeRefreshLayout, after the state view is decided, only
                            // on the non-reload path.
                            fragment.swipeRefreshLayout.setRefreshing(false);
                            fragment.swipeRefreshLayout.setEnabled(true);
                            fragment.scrollListener.finishLoading();
                        }

                        break;
                    }
                }

                flag = true; // first load is done
                break; }
            case 17: {
                // Kind 17 targets a CommunityListFragment with refreshLayout. It submits through
                // ScrollAction with 12 when type is positive, and its empty text is
                // no_communities.
                CommunityListFragment fragment = (CommunityListFragment) target;

                LoadState loadEvent = (LoadState) event;
                // Same guards as the other list kinds; a dropped event leaves flag as it was.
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
                        if (!fragment.refreshLayout.isRefreshing()) {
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
                                // Example: type 1 submits with ScrollAction(adapter, recyclerView,
                                // 1, 12); type 0 submits with a null callback.
                                fragment.adapter.submitList(list, new ScrollAction(fragment.adapter, fragment.recyclerView, type, 12));
                            } else {
                                fragment.adapter.submitList(list, null);
                            }

                            if (fragment.viewModel.isListEmpty()) {
                                if (fragment.viewModel.hasPendingData()) {
                                    Object pendingData = fragment.viewModel.pendingData;
                                    fragment.viewModel.pendingData = null;
                                    fragment.stateView.showText(AppUtils.messageText(context, pendingData));
                                } else {
                                    // no_communities is the fallback text for an empty list with
                                    // no pending data.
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
                // Kind 18 targets a CommentScreen (the groups-history tab) with refreshLayout. It submits through
                // ScrollAction with 12 when type is positive, and its empty text is no_history.
                CommentScreen fragment = (CommentScreen) target;

                LoadState loadEvent = (LoadState) event;
                // Same guards as the other list kinds; a dropped event leaves flag as it was.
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
                        if (!fragment.refreshLayout.isRefreshing()) {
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
                                // Same last argument, 12, as kinds 11 and 17; the list goes in
                                // with a null callback when type is 0 or less.
                                fragment.adapter.submitList(list, new ScrollAction(fragment.adapter, fragment.recyclerView, type, 12));
                            } else {
                                fragment.adapter.submitList(list, null);
                            }

                            if (fragment.viewModel.isListEmpty()) {
                                if (fragment.viewModel.hasPendingData()) {
                                    Object pendingData = fragment.viewModel.pendingData;
                                    fragment.viewModel.pendingData = null;
                                    fragment.stateView.showText(AppUtils.messageText(context, pendingData));
                                } else {
                                    // no_history is shared with kind 1 as the empty text.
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
                // Kind 19 targets a GroupVideosFragment with swipeRefresh. It submits through
                // submitListWithScroll, and its empty text is no_videos.
                GroupVideosFragment fragment = (GroupVideosFragment) target;

                LoadState loadEvent = (LoadState) event;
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
                        // swipeRefresh is disabled for the load unless it is already refreshing.
                        if (!fragment.swipeRefresh.isRefreshing()) {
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
                            // recyclerView is stopped above and then handed here, with type, to
                            // submitListWithScroll.
                            fragment.adapter.submitListWithScroll(fragment.viewModel.currentList(), fragment.recyclerView, type);

                            if (fragment.viewModel.isListEmpty()) {
                                if (fragment.viewModel.hasPendingData()) {
                                    Object pendingData = fragment.viewModel.pendingData;
                                    fragment.viewModel.pendingData = null;
                                    fragment.stateView.showText(AppUtils.messageText(context, pendingData));
                                } else {
                                    // no_videos is also kind 25's empty text.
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
                // Kind 20 targets a GroupsWallFragment with refreshLayout. It submits through
                // submitAndScroll, not submitAndScrollTo, and its empty text is no_posts.
                GroupsWallFragment fragment = (GroupsWallFragment) target;

                LoadState loadEvent = (LoadState) event;
                // Same guards as the other list kinds; a dropped event leaves flag unchanged.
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
                        if (!fragment.refreshLayout.isRefreshing()) {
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
                            // submitAndScroll receives the view model's list, recyclerView and
                            // type; kinds 12 and 21 use the same call.
                            fragment.adapter.submitAndScroll(fragment.viewModel.currentList(), fragment.recyclerView, type);

                            if (fragment.viewModel.isListEmpty()) {
                                if (fragment.viewModel.hasPendingData()) {
                                    Object pendingData = fragment.viewModel.pendingData;
                                    fragment.viewModel.pendingData = null;
                                    fragment.stateView.showText(AppUtils.messageText(context, pendingData));
                                } else {
                                    // no_posts is shown only when there is no pending data to
                                    // display instead.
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
                // Kind 21 targets an NewsfeedFragment. It submits through submitAndScroll, and
                // its empty text is the generic empty string.
                NewsfeedFragment fragment = (NewsfeedFragment) target;

                LoadState loadEvent = (LoadState) event;
                // Same guards as the other list kinds; a dropped event leaves flag unchanged.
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
                        if (!fragment.swipeRefreshLayout.isRefreshing()) {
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
                            // Same submitAndScroll call as kinds 12 and 20; the stop and reset
                            // above run only for a positive type.
                            fragment.adapter.submitAndScroll(fragment.viewModel.currentList(), fragment.recyclerView, type);

                            if (fragment.viewModel.isListEmpty()) {
                                if (fragment.viewModel.hasPendingData()) {
                                    Object pendingData = fragment.viewModel.pendingData;
                                    fragment.viewModel.pendingData = null;
                                    fragment.stateView.showText(AppUtils.messageText(context, pendingData));
                                } else {
                                    // StringRes.empty is the fallback text here, shared with kind
                                    // 22.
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

                            // Restores swipeRefreshLayout only after a normal finish; the reload
                            // path leaves it disabled.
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
                // Kind 22 targets a LikesVideoFragment with refreshLayout. It submits through
                // submitListWithScroll, and its empty text is the generic empty string.
                LikesVideoFragment fragment = (LikesVideoFragment) target;

                LoadState loadEvent = (LoadState) event;
                // Same guards as the other list kinds; a dropped event leaves flag unchanged.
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
                        if (!fragment.refreshLayout.isRefreshing()) {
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
                            // submitListWithScroll receives type unchanged, as in kinds 1, 10, 13,
                            // 16 and 19.
                            fragment.adapter.submitListWithScroll(fragment.viewModel.currentList(), fragment.recyclerView, type);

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

                            // Restores refreshLayout only after a normal finish.
                            fragment.refreshLayout.setRefreshing(false);
                            fragment.refreshLayout.setEnabled(true);
                            fragment.scrollListener.finishLoading();
                        }

                        break;
                    }
                }

                flag = true; // first load is done
                break; }




            // Kind 23 expects an EventScreen (messages tab) target.
            case 23:
                // updateMessageList sets flag after its own guards, like the inline list kinds.
                updateMessageList(event);
                break;







            // Kind 13 expects a VideoListFragment target, and kind 14 below expects a
            // FriendListFragment target.
            case 13:
                // Both helpers use this object's flag and target, so target must match kind 13 or
                // 14 respectively.
                updateFavoriteList(event);
                break;
            case 14:
                updateFriendList(event);
                break;








            case 25: {
                // Target must be a PlayerPlaylistDialog using adapter and playerController.
                // Event 1 matches the other screens except that pull-to-refresh is not touched.
                // Event 2 has no reload path.
                PlayerPlaylistDialog fragment = (PlayerPlaylistDialog) target;

                LoadState loadEvent = (LoadState) event;
                // Same guards as the other list kinds, so a dropped event leaves flag false and
                // the initial scroll still pending.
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
                        // Lists and pending data come from playerController here, and loaders and
                        // texts go to adapterStateView.
                        if (loadEvent.type == 1) {
                            fragment.adapter.submitList(new ArrayList<>(), null);
                            fragment.adapterStateView.showMiddleLoader();
                        } else if (fragment.adapter.getCurrentList().isEmpty()) {
                            if (!fragment.playerController.isListEmpty()) {
                                fragment.adapter.submitList(fragment.playerController.currentList(), null);
                            } else {
                                fragment.adapterStateView.showMiddleLoader();
                            }
                        }
                        break;
                    }
                    case 2: {
                        // Only the first finish after construction or clearFlag scrolls to
                        // album.video_position, and a position of 0 or less means no scroll. With
                        // video_position 37, the first finish submits with a ScrollAction
                        // carrying 37, and later finishes submit plainly.
                        int scrollTo = 0;
                        if (!flag) {
                            scrollTo = fragment.albumModel.video_position;
                        }

                        // loadEvent.type is not read in event 2, and no stopScroll or
                        // scrollListener.reset runs before the submit.
                        List list = fragment.playerController.currentList();
                        if (scrollTo > 0) {
                            // The last ScrollAction argument is 16, and the third is scrollTo
                            // rather than the event type.
                            fragment.adapter.submitList(list, new ScrollAction(fragment.adapter, fragment.recyclerView, scrollTo, 16));
                        } else {
                            fragment.adapter.submitList(list, null);
                        }

                        // Even when the list is empty and content has not ended, nothing reloads;
                        // the text is pending data or no_videos.
                        if (fragment.playerController.isListEmpty()) {
                            if (fragment.playerController.hasPendingData()) {
                                Object pendingData = fragment.playerController.pendingData;
                                fragment.playerController.pendingData = null;
                                fragment.adapterStateView.showText(AppUtils.messageText(context, pendingData));
                            } else {
                                fragment.adapterStateView.showText(fragment.getString(StringRes.no_videos));
                            }
                        } else {
                            if (fragment.playerController.hasPendingData()) {
                                Object pendingData = fragment.playerController.pendingData;
                                fragment.playerController.pendingData = null;
                                AppUtils.showMessage(context, pendingData);
                                if (!fragment.playerController.dataState.endContent) { // trigger load more
                                    fragment.scrollListener.pendingLoad = true;
                                }
                            } else {
                                fragment.adapterStateView.hideAll();
                            }
                        }

                        fragment.scrollListener.finishLoading();
                        // flag is set here, not after the outer switch, so event 1 and unhandled
                        // events leave it false; only an event 2 uses up the initial scroll.
                        flag = true;
                        break;
                    }
                }

                break; }
        }
    }

    /**
     * Kind 12: the target must be a FavePostsFragment. It follows kind 1, submits through
     * submitAndScroll, and its empty text is no_bookmarks.
     */
    private void updateSearchResults(Object event) {
        // The target must be a FavePostsFragment; its guards match the inline list kinds, and a
        // dropped event leaves flag unchanged.
        FavePostsFragment fragment = (FavePostsFragment) target;

        LoadState loadEvent = (LoadState) event;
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
                if (!fragment.swipeRefreshLayout.isRefreshing()) {
                    fragment.swipeRefreshLayout.setEnabled(false);
                }

                if (loadEvent.type == 1) {
                    fragment.adapter.submitList(new ArrayList<>(), null);
                    // This screen shows loaders and texts in adapterStateView rather than
                    // stateView.
                    fragment.adapterStateView.showMiddleLoader();
                } else if (fragment.adapter.getCurrentList().isEmpty()) {
                    if (!fragment.viewModel.isListEmpty()) {
                        fragment.adapter.submitList(fragment.viewModel.currentList(), null);
                    } else {
                        fragment.adapterStateView.showMiddleLoader();
                    }
                }

                break;
            }
            case 2: {
                // As in kind 1, the reload path leaves swipeRefreshLayout disabled and
                // finishLoading uncalled.
                if (!flag && !fragment.viewModel.dataState.endContent && fragment.viewModel.isListEmpty()) {
                    fragment.viewModel.reload(0);
                } else {
                    int type = loadEvent.type;
                    if (type > 0) {
                        fragment.recyclerView.stopScroll();
                        fragment.scrollListener.reset();
                    }
                    // submitAndScroll receives type even when it is 0 or less, in which case the
                    // stop and reset above were skipped.
                    fragment.adapter.submitAndScroll(fragment.viewModel.currentList(), fragment.recyclerView, type);

                    if (fragment.viewModel.isListEmpty()) {
                        if (fragment.viewModel.hasPendingData()) {
                            Object pendingData = fragment.viewModel.pendingData;
                            fragment.viewModel.pendingData = null;
                            fragment.adapterStateView.showText(AppUtils.messageText(context, pendingData));
                        } else {
                            fragment.adapterStateView.showText(fragment.getString(StringRes.no_bookmarks));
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
                            fragment.adapterStateView.hideAll();
                        }
                    }

                    fragment.swipeRefreshLayout.setRefreshing(false);
                    fragment.swipeRefreshLayout.setEnabled(true);
                    fragment.scrollListener.finishLoading();
                }

                break;
            }
        }

        // Reached after any event past the guards, including values other than 1 and 2.
        flag = true; // first load is done
    }

    /**
     * Kind 13: the target must be a VideoListFragment. It follows kind 1, submits through
     * submitListWithScroll, and its empty text is no_bookmarks.
     */
    private void updateFavoriteList(Object event) {
        // The target must be a VideoListFragment; a null event or adapter, a fragment that is not
        // added, or a null context returns before flag changes.
        VideoListFragment fragment = (VideoListFragment) target;

        LoadState loadEvent = (LoadState) event;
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
                if (!fragment.refreshLayout.isRefreshing()) {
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
                    // type goes to submitListWithScroll unchanged; the stop and reset above ran
                    // only when it was positive.
                    fragment.adapter.submitListWithScroll(fragment.viewModel.currentList(), fragment.recyclerView, type);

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

        // Reached after any event past the guards, so an unknown event value also uses up the
        // first-load reload.
        flag = true; // first load is done
    }

    /**
     * Kind 14: the target must be a FriendListFragment. It follows kind 1, submits through
     * ScrollAction with 11 when type is positive, and its empty text is no_friends.
     */
    private void updateFriendList(Object event) {
        // The target must be a FriendListFragment; guards match the inline list kinds.
        FriendListFragment fragment = (FriendListFragment) target;

        LoadState loadEvent = (LoadState) event;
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
                if (!fragment.swipeRefreshLayout.isRefreshing()) {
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
                        // Example: type 2 submits with ScrollAction(adapter, recyclerView, 2, 11);
                        // type 0 submits with a null callback.
                        fragment.adapter.submitList(list, new ScrollAction(fragment.adapter, fragment.recyclerView, type, 11));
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

        // Set after any event past the guards, so the first-finish reload happens at most once
        // until clearFlag.
        flag = true; // first load is done
    }

    /**
     * Kind 23: the target must be an EventScreen. It follows kind 1, submits through
     * ScrollAction with 14 when type is positive, and its empty text is no_messages.
     */
    private void updateMessageList(Object event) {
        // The target must be an EventScreen; guards match the inline list kinds.
        EventScreen fragment = (EventScreen) target;

        LoadState loadEvent = (LoadState) event;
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
                if (!fragment.swipeRefreshLayout.isRefreshing()) {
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
                        // Example: type 4 submits with ScrollAction(adapter, recyclerView, 4, 14);
                        // type 0 or less submits with a null callback.
                        fragment.adapter.submitList(list, new ScrollAction(fragment.adapter, fragment.recyclerView, type, 14));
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

        // Set after any event past the guards, ending the first-load reload chance until
        // clearFlag.
        flag = true; // first load is done
    }

}
