package unnamed;

import androidx.fragment.app.FragmentActivity;
import android.content.ClipData;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.os.RemoteException;
import android.util.Pair;

import com.vk.sdk.api.model.VKApiCommunityArray;
import com.vk.sdk.api.model.VKPostArray;

import io.appmetrica.analytics.coreapi.internal.servicecomponents.ActivationBarrierCallback;
import io.appmetrica.analytics.impl.J5;

import java.io.File;
import java.util.List;
import java.util.Locale;

import org.caldalia.vkvideoapp.posts.models.PostModel;

/**
 * Adapter for many callback interfaces. Target holds the captured object, and each method casts it
 * to the type that method expects. Kind selects the branch only in invoke and onResult.
 */
public final class CallbackAdapter2 implements Consumer2,
				AlbumUpdater,
				TimeConverter,
				Scorer,
				ActivationBarrierCallback,
				RemoteTask,
				ControllerTask,
				ListenerEvent {
	/**
	 * Any kind not named in a switch takes that switch's default branch.
	 */
	public final int kind;
	public final Object target;

	public CallbackAdapter2(int i, Object p1) {
		this.kind = i;
		this.target = p1;
	}

	@Override

	public long positionForTime(long sampleTimeUs) {
		StreamInfo seek = (StreamInfo) target;
		return ByteConstants.clamp(
				(sampleTimeUs * seek.sampleRate) / 1_000_000, 0, seek.totalSamples - 1);
	}

	@Override

	public int matchScore(Object o) {
		CodecInfo codec = (CodecInfo) o;
		androidx.media3.common.Format format = (androidx.media3.common.Format) target;
		String mime = codec.mimeType;
		if (mime.equals(format.sampleMimeType) || mime.equals(CodecUtil.alternativeMimeType(format))) {
			if (codec.isFormatSupported(format, false)
					&& codec.isFormatFullySupported(format)) {
				return 1;
			}
		}
		return 0;
	}

	@Override

	public void bindToCallback(SessionBinder binder, int index) throws RemoteException {
		SessionPayload sources = (SessionPayload) target;
		binder.submit(index, sources);
	}

	/**
	 * A failed permission request returns false before any content is built.
	 */
	public boolean commitContent(
			ActionDispatcher2 inputContent,
			int flags,
			Bundle bundle) {
		ContentReceiverView activity = (ContentReceiverView) target;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
			// flag bit 1: access to the content is requested before it is passed on
			if ((flags & 1) != 0) {
				try {
					((InputContent) inputContent.target).requestPermission();
				} catch (Exception e) {
					return false;
				}
				Parcelable em = (Parcelable) ((InputContent) inputContent.target).unwrap();
				// A copy is extended, so the caller's bundle is never modified.
				bundle = (bundle == null) ? new Bundle() : new Bundle(bundle);
				bundle.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", em);
			}
		}

		ClipData clip = new ClipData(((InputContent) inputContent.target).getDescription(),
				new ClipData.Item(((InputContent) inputContent.target).contentUri()));
		ContentInfoBuilder result;
		// Source 2 is passed on both API paths.
		if (Build.VERSION.SDK_INT >= 31) {
			result = new ContentInfoCompatImpl(clip, 2);
		} else {
			LegacyContentInfoBuilder legacy = new LegacyContentInfoBuilder();
			result = legacy;
			legacy.clip = clip;
			legacy.source = 2;
		}
		result.setLinkUri(((InputContent) inputContent.target).linkUri());
		result.setExtras(bundle);

		// Success means receiveContent returned null.
		return WindowInsetsUtil.receiveContent(activity, result.build()) == null;
	}

	@Override

	public void invoke(
			Object o) {
		switch (kind) {
			case 0: {
				PairSink sink = (PairSink) o;
				sink.onStateSnapshot((StateSnapshot) target);
				break;
			}
			case 1: {
				PairSink sink = (PairSink) o;
				sink.onItemList((ItemList2) target);
				break;
			}
			case 2: {
				PairSink sink = (PairSink) o;
				sink.onValueChanged(((PlaybackSnapshot) target).details.value);
				break;
			}
			default: {
				PairSink sink = (PairSink) o;
				sink.onUpdate((UpdateInfo) target);
				break;
			}
		}
	}

	/**
	 * Kinds 5, 9 and 12 turn an id pair into a follow-up request. The list kinds deliver results
	 * only while hasMore is set, so results that arrive after it is cleared are dropped.
	 */
	@Override

	public void onResult(
			Object raw) {
		switch (kind) {
			case 5: {
				ListModel viewModel = (GroupsListModel) target;
				Pair pair = (Pair) raw;
				if (!viewModel.hasMore) {
					break;
				}
				// A null pair means there is nothing more to fetch, so loading ends and the
				// current payload is re-posted with state 2.
				if (pair == null) {
					viewModel.dataState.endContent = true;
					viewModel.postState(2,
							viewModel.currentState().payload);
					break;
				}
				RequestParams params = RequestParams.of(
						"group_ids", pair.first,
						"fields",
						"is_closed,is_member,is_admin,can_message,is_favorite,is_hidden_from_feed,deactivated,members_count,photo_200");
				Locale locale = Locale.US;
				String apiMethod = TextUtil.concat("groups", ".", "getById");
				viewModel.pendingRequest = new VKApiCall(apiMethod, params, VKApiCommunityArray.class);
				// The pair's second element travels with the listener so it is available when the
				// response arrives.
				List videos = (List) pair.second;
				viewModel.pendingRequest.setListener(new ListResultCallback(viewModel, videos, 0));
				break;
			}
			case 6: {
				ListResultCallback requestCallback = (ListResultCallback) target;
				List list = (List) raw;
				ListModel viewModel = (GroupsListModel) requestCallback.owner;
				if (viewModel.hasMore) {
					viewModel.setListData(list);
					viewModel.postState(2,
							viewModel.currentState().payload);
				}
				break;
			}
			case 7: {
				ListResultHandler requestCallback = (ListResultHandler) target;
				List list = (List) raw;
				ListModel viewModel = (LinkListModel) requestCallback.target;
				if (viewModel.hasMore) {
					viewModel.setListData(list);
					viewModel.postState(2,
							viewModel.currentState().payload);
				}
				break;
			}
			case 8: {
				PostModel postModel = (PostModel) target;
				Boolean success = (Boolean) raw;
				// Boolean.TRUE.equals treats a null result the same as false.
				if (Boolean.TRUE.equals(success)) {
					ListModel postReload = AppUtils.findModel(4);
					if (postReload != null) {
						postReload.onItemChanged(postModel);
					}
				}
				break;
			}
			case 9: {
				ListModel f = (FavePostsLocalViewModel) target;
				Pair result = (Pair) raw;
				if (!f.hasMore) {
					break;
				}
				if (result == null) {
					f.dataState.endContent = true;
					f.postState(2,
							f.currentState().payload);
					break;
				}
				RequestParams req = RequestParams.of(
						"posts", result.first,
						"extended", 1,
						"fields",
						"is_closed,is_member,is_admin,is_friend,friend_status,can_message,can_write_private_message,is_favorite,is_hidden_from_feed,deactivated,video_files,blacklisted,blacklisted_by_me,photo_100");
				Locale locale = Locale.US;
				String method = TextUtil.concat("wall", ".", "getById");
				f.pendingRequest = new VKApiCall(method, req, VKPostArray.class);
				List data = (List) result.second;
				f.pendingRequest.setListener(new ListResultCallback(f, data, 1));
				break;
			}
			case 10: {
				ListResultCallback requestCallback = (ListResultCallback) target;
				List list = (List) raw;
				ListModel vm = (FavePostsLocalViewModel) requestCallback.owner;
				if (vm.hasMore) {
					vm.setListData(list);
					vm.postState(2,
							vm.currentState().payload);
				}
				break;
			}
			case 11: {
				ListResultHandler requestCallback = (ListResultHandler) target;
				List list = (List) raw;
				ListModel vm = (FaveItemsLoader) requestCallback.target;
				if (vm.hasMore) {
					vm.setListData(list);
					vm.postState(2,
							vm.currentState().payload);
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
							task.currentState().payload);
					break;
				}
				task.pendingRequest = new ApiRequest2(0)
						.create(RequestParams.of(
								"count", 30,
								"videos", pair.first,
								"extended", 1));
				task.pendingRequest.setListener(new VideoListConsumer(task, (List) pair.second));
				break;
			}
			case 15: {
				ListResultHandler requestCallback = (ListResultHandler) target;
				List list = (List) raw;
				ListModel vm = (PlaylistListModel) requestCallback.target;
				if (vm.hasMore) {
					vm.setListData(list);
					vm.postState(2,
							vm.currentState().payload);
				}
				break;
			}
			case 17: {
				ListResultCallback requestCallback = (ListResultCallback) target;
				List list = (List) raw;
				ListModel vm = (FriendListModel) requestCallback.owner;
				if (vm.hasMore) {
					vm.setListData(list);
					vm.postState(2,
							vm.currentState().payload);
				}
				break;
			}
			case 18: {
				PostListHost fragment = (PostListHost) target;
				List list = (List) raw;
				WallPostsModel vm = fragment.model;
				if (vm.hasMore) {
					// This kind also clears the loading flag before it delivers the list.
					vm.loading = false;
					vm.setListData(list);
					vm.postState(2,
							vm.currentState().payload);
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
				ListResultHandler requestCallback = (ListResultHandler) target;
				List list = (List) raw;
				ListModel vm = (WallSearchLoader) requestCallback.target;
				if (vm.hasMore) {
					vm.setListData(list);
					vm.postState(2,
							vm.currentState().payload);
				}
				break;
			}
			case 21: {
				WallReloadCallback helper = (WallReloadCallback) target;
				List posts = (List) raw;
				ListModel vm = (GroupsWallViewModel) helper.owner;
				if (!vm.hasMore) {
					break;
				}
				GroupsWallViewModel gw = (GroupsWallViewModel) helper.owner;
				// retry the load up to 5 times before showing the result
				boolean allowMore = gw.dataState.endContent
						|| gw.offset <= 0 || !helper.retryEnabled
						|| gw.requestCount >= 5;
				// Each reload adds one to requestCount, so at most five reloads happen before the
				// posts are shown. Showing them resets the counter to 0.
				if (!allowMore) {
					gw.requestCount = gw.requestCount + 1;
					gw.reload(0, true);
					break;
				}
				vm.requestCount = 0;
				vm.setListData(posts);
				vm.postState(2,
						vm.currentState().payload);
				break;
			}
			case 22: {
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
					Bundle result = new Bundle();
					result.putString("file_picker", file.getAbsolutePath());
					result.putInt("result_code", dialog.resultCode);
					dialog.getParentFragmentManager().setFragmentResult(dialog.resultFragmentTag, result);
					dialog.dismiss();
				}
				break;
			}
			// Any kind not listed above, including unlisted numbers, is handled as a search result
			// list.
			default: {
				ListResultHandler requestCallback = (ListResultHandler) target;
				List list = (List) raw;
				ListModel vm = (SearchListModel) requestCallback.target;
				if (vm.hasMore) {
					vm.setListData(list);
					vm.postState(2,
							vm.currentState().payload);
				}
				break;
			}
		}
	}

	@Override

	public Object get() {
		return new GlideProvider(0, (com.bumptech.glide.Glide) target);
	}

	@Override

	public Object resolveSource(
			MediaSessionHolder holder,
			ControllerHandle session,
			int pid) {
		return holder.applyItems(session, (ImmutableList2) target);
	}

	@Override

	public void onWaitFinished() {
		J5.a((J5) target);
	}
}
