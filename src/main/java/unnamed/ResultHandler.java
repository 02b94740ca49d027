/*
 * Routes the outcome of an API call to the object the handler was built for: applyState takes
 * failures and dispatchEvent takes responses. Most branches follow one pattern on a paging loader
 * with a hasMore flag. On error, the error is stored and state 2 is posted. On success, a LoadTask
 * and a callback are submitted through TaskRunner. Type 8 runs a one-off group check and clears
 * the dispatcher's target, type 15 shows errors on a view model, and type 7 resolves an object id
 * and loads it.
 */
package unnamed;

import android.os.Bundle;

import org.json.JSONObject;
import org.caldalia.vkvideoapp.Application;
import org.caldalia.vkvideoapp.MainActivity;

/**
 * One callback class serving many loaders. type picks which class target is cast to, so a
 * mismatched pair throws ClassCastException. Types without their own branch treat target as a
 * VideoListViewModel.
 */
public final class ResultHandler extends CommonUtils {
    /**
     * Null is tolerated only for type 15, where both methods check it before use. Every other
     * branch dereferences it directly.
     */
    public final Object target;
    /**
     * Set once, and picks the branch in both methods, so a given instance always casts target to
     * the same class.
     */
    public final int type;

    public ResultHandler(int type, Object owner) {
        this.type = type;
        this.target = owner;
    }

    /**
     * For most types nothing happens unless target.hasMore is set. The error is stored and state 2
     * is posted with the current count, so items already loaded are kept.
     */
    @Override
    public void applyState(ErrorInfo2 error2) {
        if (type == 0) {
            AlbumListController profileData = (AlbumListController) target;
            if (profileData.hasMore) {
                profileData.setPendingData(error2);
                profileData.postState(2, profileData.currentState().type);
            }
        } else {
            if (type == 1) {
                TopicsLoader publicProfile = (TopicsLoader) target;
                if (publicProfile.hasMore) {
                    publicProfile.setPendingData(error2);
                    publicProfile.postState(2, publicProfile.currentState().type);
                }
            } else if (type != 8) {
                if (type == 9) {
                    VideoListViewModel request = (VideoListViewModel) target;
                    if (request.hasMore) {
                        // For type 9, an error with code -102 is not stored when dataState.from is
                        // 15, but state 2 is still posted. For example, code -102 with from 15
                        // only posts; code -102 with from 3 stores and posts.
                        if (error2.code != -102 || request.dataState.from != 15) {
                            request.setPendingData(error2);
                        }
                        request.postState(2, request.currentState().type);
                    }
                } else if (type == 15) {
                    VideoListViewModel listVM = (VideoListViewModel) target;
                    // Type 15 skips the hasMore check and shows the error directly.
                    if (listVM != null) {
                        listVM.showError(error2);
                    }
                } else {
                    if (type == 10) {
                        WallSearchLoader searchLoader = (WallSearchLoader) target;
                        if (searchLoader.hasMore) {
                            searchLoader.setPendingData(error2);
                            searchLoader.postState(2, searchLoader.currentState().type);
                        }
                    } else if (type == 11) {
                        BaseListLoader wallLoader = (BaseListLoader) target;
                        if (wallLoader.hasMore) {
                            wallLoader.setPendingData(error2);
                            wallLoader.postState(2, wallLoader.currentState().type);
                        }
                    } else if (type == 13) {
                        VkVideoAlbumLoader albumLoader = (VkVideoAlbumLoader) target;
                        if (albumLoader.hasMore) {
                            albumLoader.setPendingData(error2);
                            albumLoader.postState(2, albumLoader.currentState().type);
                        }
                    } else if (type != 2) {
                        if (type == 3) {
                            CommentsPresenter loader = (CommentsPresenter) target;
                            if (loader.hasMore) {
                                loader.setPendingData(error2);
                                loader.postState(2, loader.currentState().type);
                            }
                        } else if (type == 4) {
                            FaveGroupsViewModel groupsLoader = (FaveGroupsViewModel) target;
                            if (groupsLoader.hasMore) {
                                groupsLoader.setPendingData(error2);
                                groupsLoader.postState(2, groupsLoader.currentState().type);
                            }
                        } else if (type == 5) {
                            FaveItemsLoader sourceLoader = (FaveItemsLoader) target;
                            if (sourceLoader.hasMore) {
                                sourceLoader.setPendingData(error2);
                                sourceLoader.postState(2, sourceLoader.currentState().type);
                            }
                        } else if (type == 6) {
                            UsersLoader topicsLoader = (UsersLoader) target;
                            if (topicsLoader.hasMore) {
                                topicsLoader.setPendingData(error2);
                                topicsLoader.postState(2, topicsLoader.currentState().type);
                            }
                        } else if (type == 7) {
                            SourceLoader chatController = (SourceLoader) target;
                            // Type 7 stores the error and posts state 2 without checking hasMore.
                            chatController.setPendingData(error2);
                            chatController.postState(2, chatController.currentState().type);
                        } else {
                            VideoListViewModel request = (VideoListViewModel) target;
                            if (request.hasMore) {
                                request.setPendingData(error2);
                                request.postState(2, request.currentState().type);
                            }
                        }
                    } else {
                        ChatHistoryController listController = (ChatHistoryController) target;
                        if (listController.hasMore) {
                            listController.setPendingData(error2);
                            listController.postState(2, listController.currentState().type);
                        }
                    }
                }
            } else {
                ((CallbackDispatcher) target).target = null;
            }
        }
    }

    /**
     * For loader types, the response is parsed in a LoadTask submitted through TaskRunner, and
     * the returned task is stored in target.currentFuture. The LoadTask id does not always equal type,
     * for example 11 maps to 12 and 14 to 18, so keep each pair as written.
     */
    @Override
    public void dispatchEvent(ApiResponse response2) {
        if (type == 0) {
            AlbumListController profileData = (AlbumListController) target;
            if (profileData.hasMore) {
                // When hasMore is false the response is dropped and currentFuture keeps its old
                // value. The LoadTask id and the callback id are independent: type 4 uses LoadTask
                // 5 with CallbackAdapter2 19, the same callback as type 9.
                profileData.currentFuture = TaskRunner.getInstance().submitTask(
                        new LoadTask(this, response2, 0), new MultiCallback(2, this));
            }
        } else if (type == 1) {
            TopicsLoader publicProfile = (TopicsLoader) target;
            if (publicProfile.hasMore) {
                publicProfile.currentFuture = TaskRunner.getInstance().submitTask(
                        new LoadTask(this, response2, 1), new MultiCallback(3, this));
            }
        } else if (type == 8) {
            CallbackDispatcher dispatcherOwner = (CallbackDispatcher) target;

            // On success, "appGroup" is saved as true with apply, which writes asynchronously. On
            // failure, the dispatcher's target is cast to MainActivity and a GroupAppDialog is
            // shown with the group id and name as arguments.
            if (AppUtils.isSuccessful(response2)) {
                Application.prefs.edit().putBoolean("appGroup", true).apply();
            } else {
                MainActivity activity = (MainActivity) dispatcherOwner.target;

                var dialogFragment = new GroupAppDialog();
                Bundle bundle = new Bundle();
                bundle.putLong("group_id", 154168577L);
                bundle.putString("group_name", "Example Community");
                dialogFragment.setArguments(bundle);

                AppUtils.showDialog(activity, dialogFragment);
            }

            // The target is cleared in both outcomes, so the dispatcher no longer refers to the
            // activity.
            dispatcherOwner.target = null;
        } else if (type == 9) {
            VideoListViewModel request = (VideoListViewModel) target;
            if (request.hasMore) {
                request.currentFuture = TaskRunner.getInstance().submitTask(
                        new LoadTask(this, response2, 9), new CallbackAdapter2(19, this));
            }
        } else if (type == 15) {
            // Type 15 ignores success. On failure it shows a generic failure message, and a null
            // target is skipped.
            if (!AppUtils.isSuccessful(response2)) {
                VideoListViewModel viewModel = (VideoListViewModel) target;
                if (viewModel != null) {
                    viewModel.showError(StringResourceIds.this_action_failed);
                }
            }
        } else if (type == 10) {
            WallSearchLoader searchLoader = (WallSearchLoader) target;
            if (searchLoader.hasMore) {
                searchLoader.currentFuture = TaskRunner.getInstance().submitTask(
                        new LoadTask(this, response2, 10), new CallbackAdapter2(20, this));
            }
        } else if (type == 11) {
            BaseListLoader wallLoader = (BaseListLoader) target;
            if (wallLoader.hasMore) {
                wallLoader.currentFuture = TaskRunner.getInstance().submitTask(
                        new LoadTask(this, response2, 12), new CallbackAdapter2(25, this));
            }
        } else if (type == 13) {
            VkVideoAlbumLoader albumLoader = (VkVideoAlbumLoader) target;
            if (albumLoader.hasMore) {
                albumLoader.currentFuture = TaskRunner.getInstance().submitTask(
                        new LoadTask(this, response2, 16), new CallbackDispatcher2(9, this));
            }
        } else if (type == 2) {
            ChatHistoryController listController = (ChatHistoryController) target;
            if (listController.hasMore) {
                listController.currentFuture = TaskRunner.getInstance().submitTask(
                        new LoadTask(this, response2, 2), new MultiCallback(8, this));
            }
        } else if (type == 3) {
            CommentsPresenter loader = (CommentsPresenter) target;
            if (loader.hasMore) {
                loader.currentFuture = TaskRunner.getInstance().submitTask(
                        new LoadTask(this, response2, 3), new MultiCallback(11, this));
            }
        } else if (type == 4) {
            FaveGroupsViewModel groupsLoader = (FaveGroupsViewModel) target;
            if (groupsLoader.hasMore) {
                groupsLoader.currentFuture = TaskRunner.getInstance().submitTask(
                        new LoadTask(this, response2, 5), new CallbackAdapter2(19, this));
            }
        } else if (type == 5) {
            FaveItemsLoader sourceLoader = (FaveItemsLoader) target;
            if (sourceLoader.hasMore) {
                sourceLoader.currentFuture = TaskRunner.getInstance().submitTask(
                        new LoadTask(this, response2, 6), new CallbackAdapter2(11, this));
            }
        } else if (type == 6) {
            UsersLoader topicsLoader = (UsersLoader) target;
            if (topicsLoader.hasMore) {
                topicsLoader.currentFuture = TaskRunner.getInstance().submitTask(
                        new LoadTask(this, response2, 7), new CallbackAdapter2(15, this));
            }
        } else if (type == 7) {
            SourceLoader chatController = (SourceLoader) target;

            try {
                // The body must be a JSONObject whose "response" has "type" and "object_id".
                // Matching is against the whole string, so "page" with id 42 loads -42, while
                // "user" or "groups" loads 42. A missing key, a body of another class, or an
                // exception from loadById itself ends in the catch, which stores a failure message
                // and posts state 2.
                JSONObject obj = ((JSONObject) response2.body).getJSONObject("response");
                String objectType = obj.getString("type");
                long objectId = obj.getLong("object_id");
                // Community ids (groups, public pages, events) are passed as negative owner ids
                chatController.loadById((objectType.matches("group|page|event") ? -objectId : objectId));
            } catch (Exception e) {
                chatController.setPendingData(StringResourceIds.this_action_failed);
                chatController.postState(2, chatController.currentState().type);
            }

        } else if (type == 17) {
            // The conversations of the messages tab: LoadTask 13 parses them into MessageModel rows.
            ConversationsViewModel conversations = (ConversationsViewModel) target;
            if (conversations.hasMore) {
                // Shares CallbackDispatcher2 27 with the default branch but parses with LoadTask
                // 13 instead of 20.
                conversations.currentFuture = TaskRunner.getInstance().submitTask(
                        new LoadTask(this, response2, 13), new CallbackDispatcher2(27, this));
            }
        } else {
            // Any type without its own branch above, such as 12, 14 or 16, submits LoadTask 20
            // with CallbackDispatcher2 27.
            VideoListViewModel request = (VideoListViewModel) target;
            if (request.hasMore) {
                request.currentFuture = TaskRunner.getInstance().submitTask(
                        new LoadTask(this, response2, 20), new CallbackDispatcher2(27, this));
            }
        }

    }
}
