/*
 * Handles the reply to a removal-style API call and spreads the outcome to the requesting screen
 * and to other registered list states. The action code decides how success is read from the
 * response. It also decides which states, fetched through AppUtils.getState, get removeItem,
 * updateFavorite, setRelation or clearItem with the same itemId. Failures, whether found in the
 * response or passed to applyState, reach the listener only through showError.
 */
package unnamed;

import android.os.Bundle;


import org.json.JSONObject;

public final class ResultCallback2 extends CommonUtils {
    /**
     * May be null. Every use below is guarded, so a null listener only loses the on-screen
     * feedback while the other states are still updated.
     */
    public final PagingState listener;
    public final long itemId;
    /**
     * Selects a branch in dispatchEvent. Codes 0 to 5 have their own cases; any other code takes
     * the default branch.
     */
    public final int action;

    public ResultCallback2(PagingState listener, long itemId, int action) {
        this.action = action;
        this.listener = listener;
        this.itemId = itemId;
    }

    @Override
    public final void dispatchEvent(ApiResponse resp) {
        final long itemId = this.itemId;
        final PagingState listener = this.listener;

        switch (this.action) {
            case 1:
                boolean success = false;
                try {
                    // Success means the first key of the response object holds a number above 0. A
                    // body that is not a JSONObject, a missing response object, an empty object or
                    // any other exception counts as failure.
                    JSONObject jsonObject = ((JSONObject) resp.body).getJSONObject("response");
                    String key = jsonObject.keys().next();
                    // For example, a response object of {"x": 1} passes and {"x": 0} fails.
                    success = jsonObject.optLong(key) > 0;
                } catch (Exception e) {
                }

                if (success) {
                    if (listener != null)
                        listener.removeItem(itemId);
                } else if (listener != null) {
                    listener.showError(StringResourceIds.this_action_failed);
                }
                return;
            default:
                success = false;
                try {
                    JSONObject jsonObject = ((JSONObject) resp.body).getJSONObject("response");
                    // Here success is read from the last_deleted_id field by name; an absent field
                    // reads as 0 and fails.
                    success = jsonObject.optLong("last_deleted_id") > 0;
                } catch (Exception e) {
                }

                if (success) {
                    if (listener != null)
                        listener.removeItem(itemId);
                } else if (listener != null) {
                    listener.showError(StringResourceIds.this_action_failed);
                }
                return;
            case 0:
                // Success checks for this case and for cases 2 to 5 are left to
                // AppUtils.isSuccessful.
                if (AppUtils.isSuccessful(resp)) {
                    // An album's video list is asked to close its screen instead of dropping a row. Listener
                    // types other than these two get no update, only the shared list below.
                    if (listener instanceof VkVideoAlbumLoader) {
                        Bundle args = new Bundle();
                        args.putBoolean("close_fragment", true);
                        listener.sendResult(args);
                    } else if (listener instanceof AlbumListController) {
                        listener.removeItem(itemId);
                    }

                    PagingState bookmarkListener = AppUtils.getState(2);
                    if (bookmarkListener != null) {
                        bookmarkListener.removeItem(itemId);
                    }
                } else if (listener != null) {
                    listener.showError(StringResourceIds.this_action_failed);
                }
                return;
            case 2:
                if (AppUtils.isSuccessful(resp)) {
                    if (listener != null) {
                        // A primary feed keeps the item's favorite flag; it only shows the
                        // confirmation message.
                        if (!listener.isPrimaryFeed())
                            listener.updateFavorite(itemId, false);
                        // showError also carries success messages here.
                        listener.showError(StringResourceIds.removed_from_bookmarks);
                    }

                    // Action 2 updates the favorite flag in the state under key 14 and removes the
                    // item from the state under key 9. Action 3 does the same with keys 29 and 11.
                    PagingState bookmarkListener = AppUtils.getState(14);
                    if (bookmarkListener != null) {
                        bookmarkListener.updateFavorite(itemId, false);
                    }

                    bookmarkListener = AppUtils.getState(9);
                    if (bookmarkListener != null) {
                        bookmarkListener.removeItem(itemId);
                    }
                } else if (listener != null) {
                    listener.showError(StringResourceIds.this_action_failed);
                }
                return;
            case 3:
                if (AppUtils.isSuccessful(resp)) {
                    if (listener != null) {
                        if (!listener.isPrimaryFeed())
                            listener.updateFavorite(itemId, false);
                        listener.showError(StringResourceIds.removed_from_bookmarks);
                    }

                    PagingState bookmarkListener = AppUtils.getState(29);
                    if (bookmarkListener != null) {
                        bookmarkListener.updateFavorite(itemId, false);
                    }

                    bookmarkListener = AppUtils.getState(11);
                    if (bookmarkListener != null) {
                        bookmarkListener.removeItem(itemId);
                    }
                } else if (listener != null) {
                    listener.showError(StringResourceIds.this_action_failed);
                }
                return;
            case 4:
                if (AppUtils.isSuccessful(resp)) {
                    if (listener != null) {
                        if (!listener.isPrimaryFeed())
                            listener.setRelation(itemId, 0);
                        listener.showError(StringResourceIds.remove_from_friends_confirm);
                    }

                    // Uses the same two keys as action 3 in the opposite roles: key 29 removes the
                    // item, and key 11 gets relation 0.
                    PagingState friendListener = AppUtils.getState(29);
                    if (friendListener != null) {
                        friendListener.removeItem(itemId);
                    }

                    friendListener = AppUtils.getState(11);
                    if (friendListener != null) {
                        friendListener.setRelation(itemId, 0);
                    }
                } else if (listener != null) {
                    listener.showError(StringResourceIds.this_action_failed);
                }
                return;
            case 5:
                if (AppUtils.isSuccessful(resp)) {
                    // Only these listener types get relation 0; any other listener gets just the
                    // message.
                    if (listener instanceof GroupsSearchViewModel || listener instanceof GroupTarget) {
                        listener.setRelation(itemId, 0);
                    } else if (listener instanceof GroupsWallViewModel) {
                        listener.setRelation(itemId, 0);
                    } else if (listener instanceof GroupsViewModel) {
                        listener.setRelation(itemId, 0);
                    }

                    if (listener != null) {
                        listener.showError(StringResourceIds.unsubscribe_group_confirm);
                    }

                    PagingState groupListener = AppUtils.getState(14);
                    if (groupListener != null) {
                        groupListener.removeItem(itemId);
                    }

                    groupListener = AppUtils.getState(9);
                    if (groupListener != null) {
                        groupListener.setRelation(itemId, 0);
                    }

                    // The state under key 23 gets clearItem rather than removeItem.
                    groupListener = AppUtils.getState(23);
                    if (groupListener != null) {
                        groupListener.clearItem(itemId);
                    }
                } else if (listener != null) {
                    listener.showError(StringResourceIds.this_action_failed);
                }
                return;
        }
    }

    @Override
    public final void applyState(ErrorInfo2 error) {
        final PagingState listener = this.listener;

        // Every action code, including unknown ones, forwards the error to the listener when it is
        // not null.
        switch (this.action) {
            case 0:
                if (listener != null) {
                    listener.showError(error);
                }
                return;
            case 1:
                if (listener != null) {
                    listener.showError(error);
                }
                return;
            case 2:
                if (listener != null) {
                    listener.showError(error);
                }
                return;
            case 3:
                if (listener != null) {
                    listener.showError(error);
                }
                return;
            case 4:
                if (listener != null) {
                    listener.showError(error);
                }
                return;
            case 5:
                if (listener != null) {
                    listener.showError(error);
                }
                return;
            default:
                if (listener != null) {
                    listener.showError(error);
                }
        }
    }
}
