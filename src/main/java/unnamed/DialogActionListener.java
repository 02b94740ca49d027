/*
 * Handles clicks from many dialogs in one listener: the integer kind picks the action and the
 * target object, usually the dialog itself, supplies its inputs. Depending on the kind, a click
 * posts a result Bundle to the parent fragment manager under a request key, writes a preference,
 * or builds a VK API request from RequestParams and attaches a callback that gets the view model
 * and the affected ids. Several request-building kinds check AppUtils.isGuest first and do nothing
 * for a guest. The clicked index from DialogInterface feeds some kinds as a list position or
 * report reason.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

import org.caldalia.vkvideoapp.Application;
import org.caldalia.vkvideoapp.comments.models.CommentSourceModel;
import org.caldalia.vkvideoapp.models.SourceModel;

public final class DialogActionListener implements DialogInterface.OnClickListener {
	/**
	 * kind selects the branch in onClick, and target is cast to the type that branch expects, so a
	 * mismatched pair throws ClassCastException only when the user clicks.
	 */
	public final int kind;
	public final Object target;

	/**
	 * Kinds 0 to 27 have their own branches; those that nothing constructs are kept in
	 * DialogActionListenerUnreachedKinds, and kind 10 (androidx.biometric's fingerprint dialog) in
	 * DialogActionListenerLibraryKinds. Any other kind does nothing.
	 */
	public DialogActionListener(int kind, Object target) {
		this.kind = kind;
		this.target = target;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		switch (kind) {
			case 0: {
				// Sends the dialog's user id to whoever listens for the AccountsDialog result key.
				Bundle bundle1 = new Bundle();
				AccountLogoutDialog dlg0 = ((AccountLogoutDialog) target);
				bundle1.putLong("user_id", dlg0.userId);
				dlg0.getParentFragmentManager().setFragmentResult("AccountsDialog", bundle1);
				break;
			}
			// The hosting activity must implement AuthCallback, or the cast fails at click time.
			case 1: {
				((AuthCallback) ((AccountsDialogFragment) target).requireActivity()).onAuthRequested();
				break;
			}
			case 2: {
				FriendAddDialog dlg1 = (FriendAddDialog) target;
				SourceModel source = dlg1.user;
				int accountId = dlg1.accountId;
				// A guest gets no request; for a signed-in account, AddPageCallback receives the
				// view model, the SourceModel and the code 2.
				if (!AppUtils.isGuest()) {
					VideoListViewModel vm = AppUtils.getViewModel(accountId);
					RequestParams p = RequestParams.of("user_id", source.id);
					Locale l = Locale.US;
					VKApiCall c = new VKApiCall("friends.add", p, null);
					c.setListener(new AddPageCallback(vm, source, 2));
				}
				break;
			}
			case 4: {
				Bundle bundle1 = new Bundle();
				ClearHistoryDialog dlg = (ClearHistoryDialog) target;
				// A dialog made for ClearHistoryListener carries its history index instead.
				if (dlg.index >= 0) bundle1.putInt(dlg.requestKey, dlg.index);
				else bundle1.putBoolean(dlg.requestKey, true);
				dlg.getParentFragmentManager().setFragmentResult(dlg.tag, bundle1);
				break;
			}
			case 5: {
				DeleteAlbumDialog dlg = ((DeleteAlbumDialog) target);
				long mId = dlg.albumId;
				int mAccountId = dlg.accountId;
				if (!AppUtils.isGuest()) {
					PagingState vm = AppUtils.getViewModel(mAccountId);
					RequestParams p = RequestParams.of("album_id", mId);
					Locale l = Locale.US;
					VKApiCall c = new VKApiCall("video.deleteAlbum", p, null);
					// ResultCallback2 is shared by kinds 5, 9, 14 and 16, which pass codes 0, 1, 5
					// and 4 along with the affected id.
					c.setListener(new ResultCallback2(vm, mId, 0));
				}
				break;
			}
			case 6: {
				DeleteCommentDialog dlg = ((DeleteCommentDialog) target);
				long id1 = dlg.commentId;
				CommentSourceModel comment = dlg.commentSource;
				VideoListViewModel vm = AppUtils.getViewModel(dlg.instanceId);
				VKApiCall call;
				long ownerId = comment.owner_id;
				long itemId = comment.item_id;
				int instanceId = comment.instance_id;
				int commentType = comment.type;
				// Types 1 and 2 use video.deleteComment, type 4 uses board.deleteComment with the
				// owner as group_id and the item as topic_id, and any other type uses
				// wall.deleteComment.
				if (commentType != 1 && commentType != 2) {
					if (commentType == 4) {
						RequestParams p = RequestParams.of("group_id", ownerId, "topic_id", itemId, "comment_id", id1);
						call = new VKApiCall("board.deleteComment", p, null);
					} else {
						Locale l1 = Locale.US;
						RequestParams p = RequestParams.of("owner_id", ownerId, "comment_id", id1);
						call = new VKApiCall("wall.deleteComment", p, null);
					}
				} else {
					Locale l2 = Locale.US;
					RequestParams p = RequestParams.of("owner_id", ownerId, "comment_id", id1);
					call = new VKApiCall("video.deleteComment", p, null);
				}
				// The callback receives the comment id plus the owner, item, instance and type,
				// all read from the comment source.
				call.setListener(new ActionResultCallback(vm, id1, ownerId, itemId, instanceId, commentType));
				break;
			}
			case 7: {
				DownloadsHelper.removeDownload(((DeleteDownloadDialog) target).downloadId, true);
				break;
			}
			case 9: {
				DeleteMessageDialog dlg = ((DeleteMessageDialog) target);
				long peerId = dlg.peerId;
				long messageId = dlg.messageId;
				long date = dlg.date;
				PagingState vm = AppUtils.getViewModel(dlg.accountId);
				// messages younger than 23 hours are deleted for everyone
				int deleteForAll = date > (System.currentTimeMillis() / 1000L - 82800) ? 1 : 0;
				RequestParams p = RequestParams.of("peer_id", peerId, "message_ids", messageId, "delete_for_all", deleteForAll);
				VKApiCall c = new VKApiCall("messages.delete", p, null);
				c.setListener(new ResultCallback2(vm, messageId, 1));
				break;
			}
			case 11: {
				GroupAppDialog dlg = (GroupAppDialog) target;
				Application.prefs.edit().putBoolean("appGroup", true).apply();
				SourceModel source = new SourceModel();
				// Group sources carry negative ids here, so groupId is negated; the name goes in
				// first_name and last_name is left empty.
				source.id = -dlg.groupId;
				source.first_name = dlg.groupName;
				source.last_name = "";
				source.is_group = true;
				source.is_closed = 0;
				ProfileNavigator.openProfile(source, 0, dlg.getContext());
				break;
			}
			case 12: {
				// The sort preference is written with apply before the filter result is posted,
				// and the dialog's screen is reloaded last.
				Application.prefs.edit().putInt("groups_search_sort", ((GroupsSortDialog) target).sortValue).apply();
				Bundle bundle2 = new Bundle();
				bundle2.putBoolean("filter", true);
				GroupsSortDialog dlg2 = (GroupsSortDialog) target;
				dlg2.getParentFragmentManager().setFragmentResult("GroupsSearchFragment", bundle2);
				AppUtils.reloadScreen(dlg2);
				break;
			}
			case 14: {
				LeaveGroupDialog dlg = (LeaveGroupDialog) target;
				long groupId = dlg.groupId;
				int accountId = dlg.accountId;
				if (!AppUtils.isGuest()) {
					PagingState vm = AppUtils.getViewModel(accountId);
					Locale l = Locale.US;
					// The API gets the absolute id, so a negative group id works too, while the
					// callback keeps the id exactly as the dialog stored it.
					RequestParams p = RequestParams.of("group_id", Math.abs(groupId));
					VKApiCall c = new VKApiCall("groups.leave", p, null);
					c.setListener(new ResultCallback2(vm, groupId, 5));
				}
				break;
			}
			case 16: {
				RemoveFriendDialog dlg = (RemoveFriendDialog) target;
				long id = dlg.source.id;
				int instanceId = dlg.instanceId;
				if (!AppUtils.isGuest()) {
					PagingState viewModel = AppUtils.getViewModel(instanceId);
					RequestParams params = RequestParams.of("user_id", id);
					Locale l = Locale.US;
					VKApiCall call = new VKApiCall("friends.delete", params, null);
					call.setListener(new ResultCallback2(viewModel, id, 4));
				}
				break;
			}
			case 17: {
				ReportDialog dlg = (ReportDialog) target;
				String type = dlg.content;
				long ownerId = dlg.ownerId;
				long itemId = dlg.itemId;
				Context context = dlg.getContext();
				VKApiCall call = null;
				// Each content type maps to its own report method, and which, the chosen list
				// position, is sent unchanged as reason for every type except user.
				switch (type) {
					case "video": {
						Locale l = Locale.US;
						RequestParams p = RequestParams.of("owner_id", ownerId, "video_id", itemId, "reason", which);
						call = new VKApiCall("video.report", p, null);
						break;
					}
					case "photo": {
						RequestParams p = RequestParams.of("owner_id", ownerId, "photo_id", itemId, "reason", which);
						call = new VKApiCall("photos.report", p, null);
						break;
					}
					case "wall_comment": {
						Locale l = Locale.US;
						RequestParams p = RequestParams.of("owner_id", ownerId, "comment_id", itemId, "reason", which);
						call = new VKApiCall("wall.reportComment", p, null);
						break;
					}
					case "post": {
						Locale l = Locale.US;
						RequestParams p = RequestParams.of("owner_id", ownerId, "post_id", itemId, "reason", which);
						call = new VKApiCall("wall.reportPost", p, null);
						break;
					}
					case "video_comment": {
						Locale l = Locale.US;
						RequestParams p = RequestParams.of("owner_id", ownerId, "comment_id", itemId, "reason", which);
						call = new VKApiCall("video.reportComment", p, null);
						break;
					}
					case "user": {
						// For users the position becomes a type string: 0 spam, 1 fraud, 2 porn,
						// and any other value, including a negative button index, insult.
						String reportType = which == 0 ? "spam" : which == 1 ? "fraud" : which == 2 ? "porn" : "insult";
						RequestParams p = RequestParams.of("user_id", ownerId, "type", reportType);
						Locale l = Locale.US;
						call = new VKApiCall("users.report", p, null);
						break;
					}
				}
				// A content type not matched above leaves call null, so no callback is attached.
				if (call != null) {
					call.setListener(new ReportCallback(context, 0));
				}
				break;
			}
			case 18: {
				// Position 0 copies the token saved in the vkid preferences under the current user
				// id, and copies nothing when none is stored; any other value, button clicks
				// included, posts an export result built with 3.
				if (which == 0) {
					Context context = ((SettingsBackupAccountDialog) target).getContext();
					SharedPreferences sharedPref = context.getSharedPreferences("vkid", Context.MODE_PRIVATE);
					String key = String.valueOf(Account2.current.userId);
					String token = sharedPref.getString(key, null);
					if (token != null) {
						AppUtils.copyToClipboard(context, token, StringResourceIds.copied_to_clipboard);
					}
				} else {
					Bundle bundle = BundleFactory.create(3, "export");
					((SettingsBackupAccountDialog) target).getParentFragmentManager().setFragmentResult("BackupSettingsFragment", bundle);
				}
				break;
			}
			case 19: {
				// The clicked position is forwarded as the export value to the backup settings
				// screen.
				Bundle bundle = BundleFactory.create(which, "export");
				((BackupExportDialog) target).getParentFragmentManager().setFragmentResult("BackupSettingsFragment", bundle);
				break;
			}
			case 20: {
				GeneralSettingsDialog dlg = (GeneralSettingsDialog) target;
				int fontScale = dlg.fontScale;
				// Font scale 2 is sent as -1 and every other value unchanged, so fontScale 2 gives
				// font_scale -1 and 1 gives 1.
				Bundle bundle = BundleFactory.create(fontScale == 2 ? -1 : fontScale, "font_scale");
				dlg.getParentFragmentManager().setFragmentResult("GeneralSettingsFragment", bundle);
				AppUtils.reloadScreen(dlg);
				break;
			}
			case 21: {
				// The clicked position is forwarded as the import value to the backup settings
				// screen.
				Bundle bundlet = BundleFactory.create(which, "import");
				SettingsImportBackupDialog dlg = ((SettingsImportBackupDialog) target);
				dlg.getParentFragmentManager().setFragmentResult("BackupSettingsFragment", bundlet);
				break;
			}
			case 22: {
				Bundle bundle = BundleFactory.create(which, "download_location");
				DownloadsSettingsDialog dlg = ((DownloadsSettingsDialog) target);
				dlg.getParentFragmentManager().setFragmentResult("DownloadsSettingsFragment", bundle);
				// The dialog is closed only after the chosen location has been handed to the
				// settings screen.
				dlg.dismiss();
				break;
			}
			case 23: {
				String action = "add";
				// Position 1 means remove, but only when the current account has a PIN code. With
				// an empty or null PIN code the click ends without navigating. Every other position
				// means add.
				if (which == 1) {
					String token = Account2.current.pinCode;
					if (TextUtils.isEmpty(token)) {
						break;
					}
					action = "remove";
				}
				Bundle bundle = BundleFactory.createPair("pin_event", action);
				((PinEventDialog) target).getParentFragmentManager().setFragmentResult("GeneralSettingsFragment", bundle);
				break;
			}
			case 24: {
				// The dialog is cancelled before the target's apply runs.
				dialog.cancel();
				((BackupProgressDialog) target).apply();
				break;
			}
			case 25: {
				UserBanDialogFragment dlg = (UserBanDialogFragment) target;
				SourceModel source = dlg.source;
				// The flag is written on the dialog's SourceModel before the ban call, so any
				// other holder of that same object sees the new state.
				source.blacklisted_by_me = dlg.isBan;
				long id = source.id;
				boolean ban = dlg.isBan;
				BanHelper.setBanned(dlg.instance, id, ban);
				break;
			}
			case 26: {
				DeleteVideoDialog dlg = (DeleteVideoDialog) target;
				long ownerId = dlg.ownerId;
				long videoId = dlg.videoId;
				int accountId = dlg.accountId;
				if (!AppUtils.isGuest()) {
					VideoListViewModel vm = AppUtils.getViewModel(accountId);
					Locale l = Locale.US;
					RequestParams p = RequestParams.of("owner_id", ownerId, "video_id", videoId);
					VKApiCall call = new VKApiCall("video.delete", p, null);
					// ActionCallback gets the view model, the owner and video ids and the code 3.
					call.setListener(new ActionCallback(vm, ownerId, videoId, 3));
				}
				break;
			}
			case 27: {
				((AtomicInteger) target).set(which);
				break;
			}
		}
	}
}
