/*
 * Handles taps in list dialogs by routing on mode. Modes 1 to 4 match the tapped label against the
 * host screen's localized strings and run the matching action on a user, a group or a post. Mode 5
 * saves four tab checkboxes to preferences. The item-menu constructor stores the label array,
 * Context, link and host, and onClick later casts them back to the types its mode expects, so a
 * host of the wrong type for its mode fails with ClassCastException at tap time. Any mode outside
 * 1 to 5 gives onClick no effect.
 */
package unnamed;

import androidx.fragment.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListAdapter;

import androidx.appcompat.widget.AppCompatSpinner;

import java.util.Locale;

import org.caldalia.vkvideoapp.Application;
import org.caldalia.vkvideoapp.MainActivity;
import org.caldalia.vkvideoapp.models.SourceModel;
import org.caldalia.vkvideoapp.posts.models.PostModel;

/**
 * One click listener serves several menus, and the four Object fields change meaning with mode. In
 * modes 2 to 4, state is the item labels, adapter a Context, title the link and host the owning
 * screen. In mode 5 all four fields are checkboxes. Mode 0 (the spinner's dialog popup) lives in
 * SpinnerPopupLibraryKinds, mode 1 and the default branch in SpinnerPopupUnreachedKinds.
 */
public final class SpinnerPopup implements DialogInterface.OnClickListener {
    /**
     * state, adapter and title are public and non-final, so code holding this listener can swap
     * them before a tap; onClick reads them only when the tap arrives.
     */
    public Object state;
    public Object adapter;
    public Object title;
    // Selects which menu this listener serves: 2 to 4 the item menus, 5 the tabs settings
    public final int mode;
    /**
     * Final, unlike the other three slots, so the owner cannot be replaced after construction.
     */
    public final Object host;

    /**
     * This constructor is for the item menus: the labels go into state, the Context into adapter
     * and the link into title. In onClick, mode 2 expects a
     * FriendsActionDialog, 3 a WallDialogFragment and 4 a NewsOptionsDialog.
     */
    public SpinnerPopup(DialogFragment host, CharSequence[] state, Context adapter, String title, int mode) {
        // mode is not checked here. A value outside 1 to 5 is accepted and makes every later tap
        // do nothing, and mode 1 casts the host to PlaylistFragment.
        this.mode = mode;
        this.host = host;
        this.state = state;
        this.adapter = adapter;
        this.title = title;
    }

    /**
     * Builds the tabs-settings listener. mode is fixed at 5, and the checkboxes fill state,
     * adapter, title and host in parameter order, which case 5 reads back in the same order to
     * pick preference keys.
     */
    public SpinnerPopup(CheckBox saveTabAll, CheckBox saveTabSubs, CheckBox saveTabGroupPosts, CheckBox saveTabUsers) {
        mode  = 5;
        this.state = saveTabAll;
        this.adapter = saveTabSubs;
        this.title = saveTabGroupPosts;
        this.host = saveTabUsers;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Each case casts the shared slots to its own types. Cases 1 to 4 index items with which,
        // so a which outside the label array throws ArrayIndexOutOfBoundsException.
        switch(mode) {
        case 1: {
            String url = (String) this.title;
            Context context = (Context) this.adapter;
            CharSequence[] items = (CharSequence[]) this.state;
            // Branches compare label text, not position, so a menu may list or omit actions in any
            // order; a label that matches none of them does nothing.
            CharSequence item = items[which];

            PlaylistFragment host = (PlaylistFragment) this.host;

            if (item.equals(host.getString(StringResourceIds.open_with_browser))) {
                AppUtils.openInBrowser(context, url, null, true);
            } else if (items[which].equals(host.getString(StringResourceIds.copy_link))) {
                AppUtils.copyText(context, url, StringResourceIds.link_copied);
            } else if (items[which].equals(host.getString(StringResourceIds.share))) {
                AppUtils.shareText(context, url, host.getString(StringResourceIds.discussions));
            } else if (items[which].equals(host.getString(StringResourceIds.source))) {
                // Passes the negated ownerId, so an ownerId of 5 opens source info for -5.
                AppUtils.showDialog(context, SourceInfoDialog.newInstance(-host.ownerId, null));
            }

            break;
        }
        case 2: {
            String url = (String) this.title;
            Context context = (Context) this.adapter;
            CharSequence[] items = (CharSequence[]) this.state;
            CharSequence item = items[which];

            FriendsActionDialog host = (FriendsActionDialog) this.host;

            if (item.equals(host.getString(StringResourceIds.open_with_browser))) {
                AppUtils.openInBrowser(context, url, null, true);
            } else if (items[which].equals(host.getString(StringResourceIds.copy_link))) {
                AppUtils.copyText(context, url, StringResourceIds.link_copied);
            } else if (items[which].equals(host.getString(StringResourceIds.share))) {
                // The share subject is the full name, first and last joined by one space; first A
                // and last B give "A B".
                AppUtils.shareText(context, url, host.source.first_name +
                        " " + host.source.last_name);
            } else if (items[which].equals(host.getString(StringResourceIds.report))) {
                // Opens a report dialog for the whole user, passing 0 where mode 4 passes a post
                // id.
                AppUtils.showDialog(context, ReportDialog.newInstance(host.source.id, 0L, "user"));
            } else if (items[which].equals(host.getString(host.source.blacklisted_by_me ?
                    StringResourceIds.unblock : StringResourceIds.block))) {
                // The expected label follows the current flag: a blocked user shows unblock and
                // any other user shows block, so only the label matching this state can reach
                // here.
                SourceModel blackList = host.source;
                // Unblocking clears the flag locally before telling BlacklistManager. Blocking
                // only opens the ban dialog and does not touch the flag here.
                if (blackList.blacklisted_by_me) {
                    blackList.blacklisted_by_me = false;
                    long itemId = blackList.id;
                    BlacklistManager.updateBlocked(host.sourceOrigin, itemId, false);
                } else {
                    // Passes the user, a ban flag that is always true on this path, and the
                    // instance id as fragment arguments.
                    int instanceId = host.instanceId;
                    UserBanDialogFragment fragment = new UserBanDialogFragment();
                    Bundle args = new Bundle();
                    args.putParcelable("source", blackList);
                    args.putBoolean("ban", true);
                    args.putInt("instance_id", instanceId);
                    fragment.setArguments(args);
                    AppUtils.showDialog(context, fragment);
                }
            } else if (items[which].equals(host.getString(StringResourceIds.send_message))) {
                String name = host.source.first_name +
                        " " + host.source.last_name;
                // requireActivity throws IllegalStateException if the dialog is no longer
                // attached; otherwise the activity is cast to MainActivity to push the message
                // screen.
                ActivityHost callbacks = (ActivityHost) host.requireActivity();
                SourceModel source = host.source;
                QueueScreen screen = QueueScreen.newInstance(name, source.id, source.can_message);
                ((MainActivity) callbacks).showFragment(screen);
            } else if (items[which].equals(host.getString(host.source.is_hidden
                    ? StringResourceIds.show_in_news : StringResourceIds.not_show_in_news))) {
                // Toggles visibility by passing the inverse of is_hidden, but banned users are
                // skipped, so a banned source's news setting never changes here.
                SourceModel source = host.source;
                if (!source.is_banned) {
                    NewsFilter.setHidden(source.id, !source.is_hidden, source.is_group, host.instanceId);
                }
            } else if (items[which].equals(host.getString(StringResourceIds.remove_from_friends))) {
                SourceModel source = host.source;
                int instanceId = host.instanceId;
                // Adding and removing friends only open dialogs that carry the source and instance
                // id; this listener sends no request for them.
                RemoveFriendDialog fragment = new RemoveFriendDialog();
                Bundle args = new Bundle();
                args.putParcelable("source", source);
                args.putInt("instance_id", instanceId);
                fragment.setArguments(args);
                AppUtils.showDialog(context, fragment);
            } else if (items[which].equals(host.getString(StringResourceIds.add_to_friends))) {
                SourceModel source = host.source;
                int instanceId = host.instanceId;
                FriendAddDialog fragment = new FriendAddDialog();
                Bundle args = new Bundle();
                args.putParcelable("source", source);
                args.putInt("instance_id", instanceId);
                fragment.setArguments(args);
                AppUtils.showDialog(context, fragment);
            } else if (items[which].equals(host.getString(StringResourceIds.add_to_bookmarks))) {
                SourceModel source = host.source;
                int instanceId = host.instanceId;
                // When offline, the fave.addPage request is skipped with no message. When online,
                // the user id goes in user_id, and AddPageCallback receives the shared view model,
                // the source and the int 1.
                if (!AppUtils.isOffline()) {
                    VideoListViewModel sharedViewModel = AppUtils.getViewModel(instanceId);
                    RequestParams params = RequestParams.of("user_id", source.id);
                    new VKApiCall("fave.addPage", params, null)
                            .setListener(new AddPageCallback(sharedViewModel, source, 1));
                }
            } else if (items[which].equals(host.getString(StringResourceIds.remove_from_bookmarks))) {
                long userId = host.source.id;
                int instanceId = host.instanceId;

                // Removal passes the raw user id both in the request and to ResultCallback2, with
                // 3 where the group path in mode 3 passes 2.
                if (!AppUtils.isOffline()) {
                    PagingState sharedViewModel = AppUtils.getViewModel(instanceId);
                    RequestParams params = RequestParams.of("user_id", userId);
                    new VKApiCall("fave.removePage", params, null)
                            .setListener(new ResultCallback2(sharedViewModel, userId, 3));
                }
            }

            break;
        }
        case 3: {
            String url = (String) this.title;
            Context context = (Context) this.adapter;
            CharSequence[] items = (CharSequence[]) this.state;
            CharSequence item = items[which];

            WallDialogFragment host = (WallDialogFragment) this.host;

            if (item.equals(host.getString(StringResourceIds.open_with_browser))) {
                AppUtils.openInBrowser(context, url, null, true);
            } else if (items[which].equals(host.getString(StringResourceIds.copy_link))) {
                AppUtils.copyText(context, url, StringResourceIds.link_copied);
            } else if (items[which].equals(host.getString(StringResourceIds.share))) {
                // Shares with only first_name as the subject, unlike mode 2, which joins first and
                // last name.
                AppUtils.shareText(context, url, host.source.first_name);
            } else if (items[which].equals(host.getString(StringResourceIds.discussions))) {
                // Opens DetailScreen for this source, passing its id under owner_id as the only
                // argument.
                ActivityHost callbacks = (ActivityHost) host.requireActivity();
                long ownerId = host.source.id;
                androidx.fragment.app.Fragment fragment = new DetailScreen();
                Bundle args = new Bundle();
                args.putLong("owner_id", ownerId);
                fragment.setArguments(args);
                ((MainActivity) callbacks).showFragment(fragment);
            } else if (items[which].equals(host.getString(StringResourceIds.send_message))) {
                String name = host.source.first_name +
                        " " + host.source.last_name;
                ActivityHost callbacks = (ActivityHost) host.requireActivity();
                SourceModel source = host.source;
                QueueScreen screen = QueueScreen.newInstance(name, source.id, source.can_message);
                ((MainActivity) callbacks).showFragment(screen);
            } else if (items[which].equals(host.getString(host.source.is_hidden
                    ? StringResourceIds.show_in_news : StringResourceIds.not_show_in_news))) {
                SourceModel source = host.source;
                // Unlike mode 2, no is_banned check guards this toggle.
                NewsFilter.setHidden(source.id, !source.is_hidden, source.is_group, host.instanceId);
            } else if (items[which].equals(host.getString(StringResourceIds.unsubscribe))) {
                // Unsubscribing passes the raw id under group_id, while subscribing passes the
                // whole source; both also pass the instance id.
                long itemId = host.source.id;
                int instanceId = host.instanceId;
                LeaveGroupDialog fragment = new LeaveGroupDialog();
                Bundle args = new Bundle();
                args.putLong("group_id", itemId);
                args.putInt("instance_id", instanceId);
                fragment.setArguments(args);
                AppUtils.showDialog(context, fragment);
            } else if (items[which].equals(host.getString(StringResourceIds.subscribe))) {
                SourceModel source = host.source;
                int instanceId = host.instanceId;
                SubscribeDialog fragment = new SubscribeDialog();
                Bundle args = new Bundle();
                args.putParcelable("source", source);
                args.putInt("instance_id", instanceId);
                fragment.setArguments(args);
                AppUtils.showDialog(context, fragment);
            } else if (items[which].equals(host.getString(StringResourceIds.add_to_bookmarks))) {
                // Logged-in users bookmark on the server and need a connection. Signed-out users
                // instead get a LoadGroupsTask on source.clone() run through TaskRunner, with an
                // ActionDispatcher tagged 11 as its second argument.
                if (AppUtils.isLoggedIn()) {
                    SourceModel source = host.source;
                    int instanceId = host.instanceId;
                    if (!AppUtils.isOffline()) {
                        VideoListViewModel sharedViewModel = AppUtils.getViewModel(instanceId);
                        // The group id is sent as its absolute value, so an id of -123 goes out as
                        // 123. AddPageCallback still gets the source unchanged and the int 0
                        // instead of mode 2's 1.
                        RequestParams params = RequestParams.of("group_id", Math.abs(source.id));
                        new VKApiCall("fave.addPage", params, null)
                                .setListener(new AddPageCallback(sharedViewModel, source, 0));
                    }
                } else {
                    CommunityHelper BookmarksGroupsRepository = CommunityHelper.getInstance();
                    SourceModel source = host.source;
                    SourceModel clone = source.clone();
                    TaskRunner.getInstance().submitTask(new LoadGroupsTask(
                          BookmarksGroupsRepository, clone,0), new ActionDispatcher(
                          BookmarksGroupsRepository, clone, 11));
                }

                // This toast is shown unless the user is logged in and offline, when no request
                // is sent.
                if (!AppUtils.isLoggedIn() || !AppUtils.isOffline()) {
                    AppUtils.showToast(context, null, StringResourceIds.added_to_bookmarks);
                }
            } else if (items[which].equals(host.getString(StringResourceIds.delete))) {
                        // A from of 40 or 41 routes deletion to GroupsRepository with the id as
                        // stored. Every other from value uses CommunityHelper, which receives
                        // Math.abs(id) while VideoMatcher still gets the signed id; for example,
                        // -7 becomes 7 and -7.
                        if (host.from != 40 && host.from != 41) {
                            CommunityHelper repository = CommunityHelper.getInstance();
                            long userItemId = host.source.id;
                            TaskRunner.getInstance()
                                    .submitTask(
                            new CommunityDeleteTask(repository,
                                                    Math.abs(userItemId),
                                                    0),
                                new VideoMatcher(userItemId,
                                                    0));
                        } else {
                            GroupsRepository groupsRepository = GroupsRepository.getInstance();
                            long groupItemId = host.source.id;
                            TaskRunner.getInstance().submitTask(new CommunityDeleteTask(groupsRepository, groupItemId, 1),
                                    new VideoMatcher(groupItemId,1));
                        }
            } else if (items[which].equals(host.getString(StringResourceIds.remove_from_bookmarks))) {
                long userId = host.source.id;
                int instanceId = host.instanceId;

                if (!AppUtils.isOffline()) {
                    PagingState sharedViewModel = AppUtils.getViewModel(instanceId);
                    // Sends the absolute group id but hands ResultCallback2 the signed id with 2,
                    // so an id of -9 requests 9 and reports -9.
                    RequestParams params = RequestParams.of("group_id", Math.abs(userId));
                    new VKApiCall("fave.removePage", params, null)
                            .setListener(new ResultCallback2(sharedViewModel, userId, 2));
                }
            }

            break;
        }
        case 4: {
            String url = (String) this.title;
            Context context = (Context) this.adapter;
            CharSequence[] items = (CharSequence[]) this.state;
            CharSequence item = items[which];

            NewsOptionsDialog host = (NewsOptionsDialog) this.host;
            PostModel dataHolder;
            VideoListViewModel homeViewModel;
            long userItemId;

            if (item.equals(host.getString(StringResourceIds.open_with_browser))) {
                AppUtils.openInBrowser(context, url, null, true);
            } else if (items[which].equals(host.getString(StringResourceIds.copy_link))) {
                AppUtils.copyText(context, url, StringResourceIds.link_copied);
            } else if (items[which].equals(host.getString(StringResourceIds.share))) {
                // The share subject is the localized post_on_wall string, not the author's name.
                AppUtils.shareText(context, url, host.getString(StringResourceIds.post_on_wall));
            } else if (items[which].equals(host.getString(StringResourceIds.report))) {
                // Reports the post by its owner's id and its post_id, with type post.
                AppUtils.showDialog(context, ReportDialog.newInstance(host.post.owner.id,
                        host.post.post_id, "post"));
            } else if (items[which].equals(host.getString(StringResourceIds.hide_this_news))) {
                SourceModel source = host.post.owner;
                // Acts on the post owner's source, passing the inverse of its is_hidden and
                // host.instance_id.
                NewsFilter.setHidden(source.id, !source.is_hidden, source.is_group, host.instance_id);
            } else if (items[which].equals(host.getString(StringResourceIds.add_to_bookmarks))) {
                // Logged-in users toggle the fave through PostFaveHelper with true, with no
                // connectivity check here. Signed-out users get a SavePostTask on post.clone()
                // with an ActionDispatcher tagged 12.
                if (AppUtils.isLoggedIn()) {
                    dataHolder = host.post;
                    PostFaveHelper.updateFave(dataHolder.owner.id,
                            dataHolder.post_id, true, host.instance_id);
                } else {
                    PostsHelper BookmarksPostsRepository = PostsHelper.getInstance();
                    dataHolder = host.post;
                    PostModel post = dataHolder.clone();
                    TaskRunner.getInstance().submitTask(new SavePostTask(BookmarksPostsRepository, post, 0), new ActionDispatcher(BookmarksPostsRepository,
                                                                   post, 12));
                }

                // A logged-in user who is offline still reaches updateFave above but sees no
                // toast.
                if (!AppUtils.isLoggedIn() || !AppUtils.isOffline()) {
                    AppUtils.showToast(context, null, StringResourceIds.added_to_bookmarks);
                }
            } else if (items[which].equals(host.getString(StringResourceIds.remove_from_bookmarks))) {
                dataHolder = host.post;
                // Removal always goes through PostFaveHelper with false, whether or not the user
                // is logged in.
                PostFaveHelper.updateFave(dataHolder.owner.id,
                        dataHolder.post_id, false, host.instance_id);
            } else if (items[which].equals(host.getString(StringResourceIds.delete))) {
                        // from_screen picks the path: 4 runs a DatabaseDeleteTask on PostsHelper
                        // with the owner and post ids and the int 2, 12 sends likes.delete, and
                        // any other value sends wall.delete.
                        if (host.from_screen == 4) {
                            PostsHelper fave = PostsHelper.getInstance();
                            dataHolder = host.post;
                            long owner_id = dataHolder.owner.id;
                            long post_id = dataHolder.post_id;
                            TaskRunner.getInstance().submitTask(new DatabaseDeleteTask(2, owner_id, post_id, fave),
                                                                  new ToggleHandler(owner_id, post_id,2));
                        } else if (host.from_screen == 12) {
                            dataHolder = host.post;
                            userItemId = dataHolder.owner.id;
                            long post_id = dataHolder.post_id;

                            if (!AppUtils.isOffline()) {
                                // The view model is fetched for the fixed instance 12, not
                                // host.instance_id, and likes.delete names the post by owner_id
                                // plus item_id.
                                homeViewModel = AppUtils.getViewModel(12);
                                RequestParams params = RequestParams.of("type", "post",
                                        "owner_id", userItemId, "item_id", post_id);
                                new VKApiCall("likes.delete", params, null)
                                        .setListener(new ActionCallback(homeViewModel, userItemId, post_id, 1));
                            }
                        } else {
                            long post_id = host.post.post_id;
                            if (!AppUtils.isOffline()) {
                                // wall.delete is sent with post_id alone and only when online;
                                // offline taps do nothing.
                                RequestParams params = RequestParams.of("post_id", post_id);
                                Locale locale = Locale.US;
                                new VKApiCall("wall.delete", params, null)
                                        .setListener(new MarkReadListener(post_id, 1));
                            }
                        }
            }

            break;
        }
        case 5: {
            // Reads all four boxes before writing anything, so the saved preferences and the
            // statics below match one snapshot of the dialog.
            boolean tabAll = ((CheckBox) this.state).isChecked();
            boolean tabSubs  = ((CheckBox) this.adapter).isChecked();
            boolean tabGroupPosts = ((CheckBox) this.title).isChecked();
            boolean tabUsers = ((CheckBox) this.host).isChecked();

            // Keys map by slot: state to tab_groups_wall, adapter to tab_users_wall, title to
            // tab_fave_posts and host to tab_fave_groups. apply writes to disk asynchronously, so
            // the statics below are set right away rather than re-read from prefs.
            SharedPreferences.Editor e = Application.prefs.edit();
            e.putBoolean("tab_groups_wall", tabAll);
            e.putBoolean("tab_users_wall", tabSubs);
            e.putBoolean("tab_fave_posts", tabGroupPosts);
            e.putBoolean("tab_fave_groups", tabUsers);
            e.apply();

            Application.tabGroupsWall = tabAll;
            Application.tabUsersWall = tabSubs;
            Application.tabFavePosts = tabGroupPosts;
            Application.tabFaveGroups = tabUsers;
            // Only raises MainActivity.needsRecreate; this listener does not recreate the activity
            // itself.
            MainActivity.needsRecreate = true;

            break;
        }


        }
    }
}
