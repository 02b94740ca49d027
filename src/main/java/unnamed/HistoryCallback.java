/*
 * Handles one asynchronous result, routed by the type fixed at construction. Type 14 reloads
 * groups history lists taken from HistoryState, type 0 continues loading a video list for an
 * ActionListFragment, and any other type ends a history clear for a groups list or a fragment.
 */
package unnamed;

import android.util.Pair;

import java.util.List;

import org.caldalia.vkvideoapp.models.SourceModel;

public final class HistoryCallback implements AlbumUpdater {
    /**
     * Picks the branch in onResult; 14 and 0 have their own cases, and every other value takes the
     * default.
     */
    public final int type;
    public final ActionListFragment owner;

    /**
     * Used for type 0 and for clears that end on a fragment; groups, repository and source stay
     * null.
     */
    public HistoryCallback(ActionListFragment f, int t) {
        this.type = t;
        this.owner = f;
    }

    @Override
    public final void onResult(Object data) {
        switch (this.type) {
            case 14: {
                // A community newly added to the groups history: each groups history list that
                // is alive starts over from its first page, so the community shows at its head.
                HistoryState historyState = HistoryState.instance;
                // Acts only on a result of Boolean.TRUE; anything else, null included, is ignored.
                if (!Boolean.TRUE.equals(data) || historyState == null) break;
                for (Object list : historyState.registry.values()) {
                    if (list instanceof HistoryGroupsViewModel) {
                        ((HistoryGroupsViewModel) list).reload(1);
                    }
                }
                break;
            }
            case 0: {
                ActionListFragment f = this.owner;
                Pair pair = (Pair) data;
                // Every change to the fragment waits on its hasMore flag; when the flag is false
                // the result is dropped.
                if (f.hasMore) {
                    // A null pair marks the end: no further page is requested, and the fragment
                    // gets state 2 with its current type.
                    if (pair == null) {
                        f.dataState.endContent = true;
                        f.postState(2, f.currentState().type);
                    } else {
                        // Asks for 30 items with pair.first as the videos argument; the list in
                        // pair.second goes to the listener.
                        f.pendingRequest = new ApiRequest2(0).withParams(RequestParams.of("count", 30, "videos", pair.first, "extended", 1));
                        f.pendingRequest.setListener(new VideoListConsumer(f, (List)pair.second));
                    }
                }
                break;
            }
            default: {
                // A groups list given to the third constructor takes precedence over owner in this
                // branch.
                if (groups != null) {
                    // The groups history's clear ended, as the video history's below.
                    if (groups.hasMore) {
                        if (Boolean.TRUE.equals(data)) groups.showMessage(StringResourceIds.history_deleted);
                        groups.postState(2, 0);
                        groups.clearing = false;
                    }
                    break;
                }
                ActionListFragment f = this.owner;
                // Unlike case 0, this cast makes a non-Boolean result throw ClassCastException;
                // null passes and shows no message.
                Boolean deleted = (Boolean) data;
                if (f.hasMore) {
                    if (Boolean.TRUE.equals(deleted)) {
                        f.showMessage(StringResourceIds.history_deleted);
                    }
                    // State 2 is posted and clearing is reset whether or not anything was deleted.
                    f.postState(2, 0);
                    f.clearing = false;
                }
            }
        }
    }

    /** The groups history store and the community a HistoryTask recorded (kind 14). */
    public GroupsRepository repository;
    public SourceModel source;

    public HistoryCallback(GroupsRepository repository, SourceModel source, int t) {
        this.type = t;
        this.owner = null;
        this.repository = repository;
        this.source = source;
    }

    /** The groups history list whose clear ends here (kind 1). */
    public HistoryGroupsViewModel groups;

    public HistoryCallback(HistoryGroupsViewModel groups, int t) {
        this.type = t;
        this.owner = null;
        this.groups = groups;
    }
}
