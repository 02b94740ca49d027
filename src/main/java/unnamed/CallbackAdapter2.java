/*
 * Dispatches one result callback by an integer kind that is fixed at construction along with a
 * target object. Paged list view models either take a finished list and post state 2, or take a
 * Pair of ids and a list and start a follow-up API call. That call's listener wraps the same
 * model, and its results come back through the list branches. Other kinds refresh an edited post
 * in a model found by id, show a message in an activity, or act on a tap in a file picker. Kind
 * and target must match, because each branch casts the target to its own type.
 */
package unnamed;

import androidx.fragment.app.FragmentActivity;
import android.os.Bundle;
import android.util.Pair;

import com.vk.sdk.api.model.VKApiCommunityArray;
import com.vk.sdk.api.model.VKPostArray;

import java.io.File;
import java.util.List;
import java.util.Locale;

import org.caldalia.vkvideoapp.posts.models.PostModel;

/**
 * Adapter for many callback interfaces. Target holds the captured object, and each method casts it
 * to the type that method expects. Kind selects the branch in onResult.
 */
public final class CallbackAdapter2 implements AlbumUpdater {
	/**
	 * Each value pairs with one target type; a mismatched pair fails with a ClassCastException at
	 * the branch's first cast.
	 */
	public final int kind;
	public final Object target;

	public CallbackAdapter2(int i, Object p1) {
		this.kind = i;
		this.target = p1;
	}

	/**
	 * The type of raw depends on kind: a Pair or null for 5, 9 and 12, a Boolean for 8, a String
	 * for 22, a FileEntry for 13, and a List for every other branch.
	 */
	@Override

	public void onResult(
			Object raw) {
		switch (kind) {
			case 5: {
				VideoListViewModel viewModel = (HistoryGroupsViewModel) target;
				Pair pair = (Pair) raw;
				// A model that no longer reports hasMore ignores the result, so no request is made
				// and no state is posted.
				if (!viewModel.hasMore) {
					break;
				}
				// A null pair means no ids remain, so the model is marked as ended and state 2 is
				// posted with the current state type unchanged.
				if (pair == null) {
					viewModel.dataState.endContent = true;
					viewModel.postState(2,
							viewModel.currentState().type);
					break;
				}
				// pair.first holds the ids sent to groups.getById, and pair.second is the list
				// handed to the listener along with the request.
				RequestParams params = RequestParams.of(
						"group_ids", pair.first,
						"fields",
						"is_closed,is_member,is_admin,can_message,is_favorite,is_hidden_from_feed,deactivated,members_count,photo_200");
				Locale locale = Locale.US;
				String apiMethod = BundleFactory.concat("groups", ".", "getById");
				// The call is stored in pendingRequest before its listener is attached; nothing
				// shown here starts it.
				viewModel.pendingRequest = new VKApiCall(apiMethod, params, VKApiCommunityArray.class);
				List videos = (List) pair.second;
				viewModel.pendingRequest.setListener(new ListResultCallback(viewModel, videos, 0));
				break;
			}
			case 6: {
				ListResultCallback requestCallback = (ListResultCallback) target;
				List list = (List) raw;
				VideoListViewModel viewModel = (HistoryGroupsViewModel) requestCallback.owner;
				// The list is applied before state 2 is posted, so observers of that state already
				// see the new data.
				if (viewModel.hasMore) {
					viewModel.setListData(list);
					viewModel.postState(2,
							viewModel.currentState().type);
				}
				break;
			}
			case 8: {
				PostModel postModel = (PostModel) target;
				Boolean success = (Boolean) raw;
				if (Boolean.TRUE.equals(success)) {
					// A false or null Boolean skips the lookup, and a null model from the lookup
					// leaves the change unapplied.
					VideoListViewModel postReload = AppUtils.findModel(4);
					if (postReload != null) {
						postReload.updateItem(postModel);
					}
				}
				break;
			}
			case 9: {
				VideoListViewModel f = (FavePostsLocalViewModel) target;
				Pair result = (Pair) raw;
				if (!f.hasMore) {
					break;
				}
				if (result == null) {
					f.dataState.endContent = true;
					f.postState(2,
							f.currentState().type);
					break;
				}
				// Same flow as kind 5, but for wall posts with extended=1; the listener gets flag
				// 1 instead of 0.
				RequestParams req = RequestParams.of(
						"posts", result.first,
						"extended", 1,
						"fields",
						"is_closed,is_member,is_admin,is_friend,friend_status,can_message,can_write_private_message,is_favorite,is_hidden_from_feed,deactivated,video_files,blacklisted,blacklisted_by_me,photo_100");
				Locale locale = Locale.US;
				String method = BundleFactory.concat("wall", ".", "getById");
				f.pendingRequest = new VKApiCall(method, req, VKPostArray.class);
				List data = (List) result.second;
				f.pendingRequest.setListener(new ListResultCallback(f, data, 1));
				break;
			}
			case 10: {
				ListResultCallback requestCallback = (ListResultCallback) target;
				List list = (List) raw;
				VideoListViewModel vm = (FavePostsLocalViewModel) requestCallback.owner;
				if (vm.hasMore) {
					vm.setListData(list);
					vm.postState(2,
							vm.currentState().type);
				}
				break;
			}
			case 11: {
				ResultHandler requestCallback = (ResultHandler) target;
				List list = (List) raw;
				VideoListViewModel vm = (FaveItemsLoader) requestCallback.target;
				if (vm.hasMore) {
					vm.setListData(list);
					vm.postState(2,
							vm.currentState().type);
				}
				break;
			}
			case 12: {
				ListUpdateTask task = (ListUpdateTask) target;
				Pair pair = (Pair) raw;
				if (!task.hasMore) {
					break;
				}
				if (pair == null) {
					task.dataState.endContent = true;
					task.postState(2,
							task.currentState().type);
					break;
				}
				// Videos use ApiRequest2 with a page count of 30 and a VideoListConsumer that
				// carries pair.second.
				task.pendingRequest = new ApiRequest2(0)
						.withParams(RequestParams.of(
								"count", 30,
								"videos", pair.first,
								"extended", 1));
				task.pendingRequest.setListener(new VideoListConsumer(task, (List) pair.second));
				break;
			}
			case 15: {
				ResultHandler requestCallback = (ResultHandler) target;
				List list = (List) raw;
				VideoListViewModel vm = (UsersLoader) requestCallback.target;
				if (vm.hasMore) {
					vm.setListData(list);
					vm.postState(2,
							vm.currentState().type);
				}
				break;
			}
			case 17: {
				ListResultCallback requestCallback = (ListResultCallback) target;
				List list = (List) raw;
				VideoListViewModel vm = (FaveGroupsFallbackViewModel) requestCallback.owner;
				if (vm.hasMore) {
					vm.setListData(list);
					vm.postState(2,
							vm.currentState().type);
				}
				break;
			}
			case 19: {
				ResultHandler requestCallback = (ResultHandler) target;
				List list = (List) raw;
				VideoListViewModel vm = (VideoListViewModel) requestCallback.target;
				if (vm.hasMore) {
					vm.setListData(list);
					vm.postState(2,
							vm.currentState().type);
				}
				break;
			}
			case 20: {
				ResultHandler requestCallback = (ResultHandler) target;
				List list = (List) raw;
				VideoListViewModel vm = (WallSearchLoader) requestCallback.target;
				if (vm.hasMore) {
					vm.setListData(list);
					vm.postState(2,
							vm.currentState().type);
				}
				break;
			}
			case 21: {
				PagedPostsHolder helper = (PagedPostsHolder) target;
				List posts = (List) raw;
				VideoListViewModel vm = (GroupsWallViewModel) helper.target;
				if (!vm.hasMore) {
					break;
				}
				// gw and vm are the same object under two types. For example, an empty page at
				// offset 60 with requestCount 0 causes a reload and raises the count to 1. After
				// five such reloads the count is 5, so the next empty page is shown.
				GroupsWallViewModel gw = (GroupsWallViewModel) helper.target;
				// retry the load up to 5 times before showing the result
				boolean allowMore = gw.dataState.endContent
						|| gw.offset <= 0 || !helper.emptyPage
						|| gw.requestCount >= 5;
				if (!allowMore) {
					gw.requestCount = gw.requestCount + 1;
					gw.reload(0, true);
					break;
				}
				// Resetting the counter gives the next page its own five reloads.
				vm.requestCount = 0;
				vm.setListData(posts);
				vm.postState(2,
						vm.currentState().type);
				break;
			}
			case 22: {
				// raw is the message text shown in the activity held as target.
				AppUtils.showMessage((FragmentActivity) target, (String) raw, 0);
				break;
			}
			// A tapped row of FilePickerDialog: the row without a file leads back to the storage
			// roots, a directory opens, and a file is handed to the fragment that asked for it.
			case 13: {
				FilePickerDialog dialog = (FilePickerDialog) target;
				File file = ((FileEntry) raw).file;
				if (file == null) {
					dialog.refreshItems();
				} else if (file.isDirectory()) {
					dialog.openDirectory(file);
				} else {
					// The chosen path is stored under "file_picker" and the dialog's resultCode
					// under "result_code", and the bundle is delivered to resultFragmentTag before
					// the dialog closes.
					Bundle result = new Bundle();
					result.putString("file_picker", file.getAbsolutePath());
					result.putInt("result_code", dialog.resultCode);
					dialog.getParentFragmentManager().setFragmentResult(dialog.resultFragmentTag, result);
					dialog.dismiss();
				}
				break;
			}
			// Any kind not matched above lands here and expects a ResultHandler whose target is a
			// BaseListLoader.
			default: {
				ResultHandler requestCallback = (ResultHandler) target;
				List list = (List) raw;
				VideoListViewModel vm = (BaseListLoader) requestCallback.target;
				if (vm.hasMore) {
					vm.setListData(list);
					vm.postState(2,
							vm.currentState().type);
				}
				break;
			}
		}
	}
}
