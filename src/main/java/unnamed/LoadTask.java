/*
 * Turns API responses, plus one content Uri and one download URL, into lists and values ready for
 * display, chosen by taskType in a single call(). The owner is usually a ResultHandler or
 * PagedPostsHolder whose target is the loader for a screen, and the input is usually an
 * ApiResponse whose body is a JSONObject. Most list branches follow one order: parse, report a
 * parse failure through showError and return null, mark endContent on an empty page, advance the
 * page counter, then fill the list that the loader's createList returns. While it builds the
 * result, call() writes the loader's dataState fields (page counter, endContent, cursor) and, in
 * some branches, fields such as totalCount, albumCount or canWrite.
 */
package unnamed;

import androidx.documentfile.provider.DocumentFile;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;
import android.text.TextUtils;
import android.util.LongSparseArray;
import android.util.Pair;

import androidx.core.content.FileProvider;

import com.vk.sdk.api.model.VKApiComment;
import com.vk.sdk.api.model.VKApiCommunity;
import com.vk.sdk.api.model.VKApiCommunityArray;
import com.vk.sdk.api.model.VKApiNews;
import com.vk.sdk.api.model.VKApiPost;
import com.vk.sdk.api.model.VKApiUser;
import com.vk.sdk.api.model.VKApiVideo;
import com.vk.sdk.api.model.VKAttachments;
import com.vk.sdk.api.model.VKCommentArray;
import com.vk.sdk.api.model.VKList;
import com.vk.sdk.api.model.VKNewsArray;
import com.vk.sdk.api.model.VKPostArray;
import com.vk.sdk.api.model.VKUsersArray;
import com.vk.sdk.api.model.VkVideoArray;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.caldalia.vkvideoapp.Application;
import org.caldalia.vkvideoapp.CollapsibleText;
import org.caldalia.vkvideoapp.attaches.models.AttachSource;
import org.caldalia.vkvideoapp.attaches.models.AttachesModel;
import org.caldalia.vkvideoapp.board.models.BoardModel;
import org.caldalia.vkvideoapp.comments.models.CommentModel;
import org.caldalia.vkvideoapp.likes.models.LikeModel;
import org.caldalia.vkvideoapp.messages.models.ChatModel;
import org.caldalia.vkvideoapp.messages.models.MessageModel;
import org.caldalia.vkvideoapp.models.EllipsizeModel;
import org.caldalia.vkvideoapp.models.SourceModel;
import org.caldalia.vkvideoapp.posts.models.PostModel;
import org.caldalia.vkvideoapp.video.models.VideoAlbumModel;
import org.caldalia.vkvideoapp.video.models.VideoModel;

/**
 * A raw Callable whose result type depends on taskType, so callers must cast the returned Object
 * to the list or value that branch builds. Null stands for failure, an empty page or the end of
 * content, except in case 17, which always returns a VideoLoadResult.
 */
public final class LoadTask implements Callable {

    /**
     * Selects the branch in call(). Every value without its own case, including 4, 8, 15 and 18,
     * falls through to the default wall-posts branch.
     */
    public final int taskType;
    /**
     * Each branch casts this without a check to what it expects: a ResultHandler,
     * PagedPostsHolder, VideoLoadObserver, VideoDownloadTask, AlbumLoadCallback or Context. A
     * mismatched owner therefore throws ClassCastException out of call().
     */
    public final Object owner;
    /**
     * An ApiResponse for the API branches, a Uri for case 19 and a URL string for case 21, cast
     * the same unchecked way as owner.
     */
    public final Object input;

    /**
     * The parameter order is owner, input, type, which differs from the order in which the fields
     * are declared.
     */
    public LoadTask(Object owner, Object input, int taskType) {
        this.taskType = taskType;
        this.owner = owner;
        this.input = input;
    }

    /**
     * Runs the selected branch synchronously on the calling thread. Each arm yields its result,
     * and branches leave early with yield, so one switch expression produces the return value.
     */
    @Override
    public final Object call() {
        return switch (taskType) {
            // Video albums page. It reads response.albums.count and items, collects ids of albums
            // the item was added to, and maps each kept item to a VideoAlbumModel.
            case 0 -> {
                ResultHandler resultHandler = (ResultHandler) owner;
                ApiResponse r = (ApiResponse) input;
                AlbumListController album_listController = (AlbumListController) resultHandler.target;

                JSONObject response;
                int defaultCount;
                JSONArray items;

                // A missing response, albums, count or items key calls showError and yields null
                // before dataState is touched, so the page counter does not move on failure.
                try {
                    JSONObject response1 = ((JSONObject) r.body).getJSONObject("response");

                    JSONObject albumsData = response1.getJSONObject("albums");
                    defaultCount = albumsData.getInt("count");
                    items = albumsData.getJSONArray("items");
                    response = response1;
                } catch (Exception e) {
                    album_listController.showError(new ErrorInfo2(1));
                    yield null;
                }

                ArrayList<VideoAlbumModel> albumModels;
                // An empty items array ends paging and yields null instead of an empty list.
                if (items.length() == 0) {
                    album_listController.dataState.endContent = true;
                    albumModels = null;
                } else {
                    // Pages are treated as 30 albums. After the counter is incremented, the total
                    // is compared with 30 times the counter: with count 75 and a counter of 3, 90
                    // >= 75, so endContent is set.
                    album_listController.dataState.curPageIncrement();
                    if (defaultCount <= album_listController.dataState.getCurPage() * 30)
                        album_listController.dataState.endContent = true;

                    // The addedTo ids are gathered only when extraId is positive. They go into
                    // addedAlbumIds, which lives on the controller and so keeps growing across
                    // pages, and each model's added flag is then looked up in that set.
                    if (album_listController.extraId > 0) {
                        JSONArray addedTo = response.optJSONArray("addedTo");
                        if (addedTo != null)
                            for (int i = 0; i < addedTo.length(); i++)
                                album_listController.addedAlbumIds.add(addedTo.optLong(i));
                    }

                    Context context = Application.instance;
                    int size = items.length();

                    albumModels = album_listController.createList(size);
                    for (int i = 0; i < size; i++) {
                        JSONObject obj = items.optJSONObject(i);

                        long id = obj.optLong("id");

                        // Negative ids are skipped, except -2, which is kept and titled with the
                        // localized my_videos string instead of its own title.
                        if (id < 0 && id != -2)
                            continue;

                        String privacy;
                        // The privacy object and its category key are optional. Either one missing
                        // leaves privacy null rather than failing the item.
                        try {
                            privacy = obj.getJSONObject("privacy").get("category").toString();
                        } catch (Exception e) {
                            privacy = null;
                        }

                        String title = (id == -2) ?
                                context.getString(StringResourceIds.my_videos) : obj.optString("title");
                        long ownerId = obj.optLong("owner_id");
                        int count = obj.optInt("count");
                        String imageUrl = AppUtils.pickImage(obj.optJSONArray("image"));
                        String updatedTime = AppUtils.formatDate(context, obj.optLong("updated_time"), 0, false);
                        // optLong with a -1 default means an item with no id is looked up as -1 in
                        // addedAlbumIds.
                        boolean added = album_listController.addedAlbumIds.contains(obj.optLong("id", -1));

                        albumModels.add(new VideoAlbumModel(id, ownerId, title, count, imageUrl, updatedTime, privacy, null, 0, added));
                    }
                }
                yield albumModels;
            }
            // Discussion topics page. Unlike case 0, a response without a response object yields
            // null without showError and without touching dataState.
            case 1 -> {
                ResultHandler resultHandler = (ResultHandler) owner;
                ApiResponse r = (ApiResponse) input;
                TopicsLoader topicsLoader = (TopicsLoader) resultHandler.target;

                JSONObject jObj = ((JSONObject) r.body).optJSONObject("response");
                if (jObj != null) {
                    int defaultCount = jObj.optInt("count");
                    JSONArray itemsArray = jObj.optJSONArray("items");

                    // A missing or empty items array sets endContent, then falls through to the
                    // final yield null.
                    if (itemsArray != null && itemsArray.length() != 0) {
                        topicsLoader.dataState.curPageIncrement();
                        if (defaultCount <= topicsLoader.dataState.getCurPage() * 30)
                            topicsLoader.dataState.endContent = true;

                        Context context = Application.instance;
                        Resources resources = context.getResources();

                        int size = itemsArray.length();
                        ArrayList<BoardModel> boardModels = topicsLoader.createList(size);

                        for (int i = 0; i < size; i++) {
                            JSONObject obj = itemsArray.optJSONObject(i);
                            // Entries that are not JSON objects are skipped, so the list can be
                            // shorter than the createList size hint.
                            if (obj == null)
                                continue;

                            // The shown date is the later of created and updated. A missing field
                            // reads as 0 and so never wins over the other one.
                            int date = Math.max(obj.optInt("created"), obj.optInt("updated"));
                            int comments = obj.optInt("comments");

                            // The comments count both selects the plural form and fills the format
                            // argument, for example 3 gives the plural text for three messages.
                            String commentStr = resources.getQuantityString(PluralResourceIds.messages_count, comments, comments);

                            long id = obj.optLong("id");
                            String title = obj.optString("title");
                            String dateStr = AppUtils.formatDate(context, date, 1, true);
                            // Only is_closed exactly equal to 1 counts as closed; any other value
                            // is open.
                            boolean isClosed = obj.optInt("is_closed") == 1;

                            boardModels.add(new BoardModel(id, title, dateStr, isClosed, comments, commentStr));
                        }
                        yield boardModels;
                    } else {
                        topicsLoader.dataState.endContent = true;
                    }
                }
                yield null;
            }
            // Message history of one conversation. It parses count, items and the first
            // conversations entry, refreshes canWrite, builds a ChatModel per message, then marks
            // the conversation read if it had unread messages.
            case 2 -> {
                ResultHandler resultHandler = (ResultHandler) owner;
                ApiResponse r = (ApiResponse) input;
                ChatHistoryController chatHistoryController = (ChatHistoryController) resultHandler.target;

                int defaultCount;
                JSONArray items;
                JSONObject conversation;

                // Any missing key, including an empty conversations array, calls showError and
                // yields null before the page counter moves.
                try {
                    JSONObject jObj = ((JSONObject) r.body).getJSONObject("response");
                    defaultCount = jObj.getInt("count");
                    items = jObj.getJSONArray("items");
                    conversation = jObj.getJSONArray("conversations").getJSONObject(0);

                    // canWrite is held as an Object and unboxed here, so a null value throws
                    // inside the try and ends in showError. While it is true, it is reloaded on
                    // every page. Once it is false it stays false, because this block is skipped.
                    if ((Boolean) chatHistoryController.canWrite) {
                        // A peer whose id is 100 is always made not writable, whatever can_write
                        // says.
                        if (conversation.getJSONObject("peer").optLong("id") == 100) {
                            chatHistoryController.canWrite = Boolean.FALSE;
                        } else {
                            JSONObject canWriteJSONObject = conversation.getJSONObject("can_write");
                            chatHistoryController.canWrite = canWriteJSONObject.getBoolean("allowed");
                        }
                    }
                } catch (Exception e) {
                    chatHistoryController.showError(new ErrorInfo2(1));
                    yield null;
                }

                // parseSources builds an id-to-SourceModel map from the body with the photo_100
                // size. Messages whose sender is missing from it are dropped below.
                LongSparseArray<SourceModel> sources = ColorResources.parseSources("photo_100", (JSONObject) r.body);
                // No items or no senders ends paging with null, so a page without any profile data
                // counts as the end.
                if (items.length() == 0 || sources.size() == 0) {
                    chatHistoryController.dataState.endContent = true;
                    yield null;
                }

                chatHistoryController.dataState.curPageIncrement();
                if (defaultCount <= chatHistoryController.dataState.getCurPage() * 30)
                    chatHistoryController.dataState.endContent = true;

                Application application = Application.instance;
                ArrayList<ChatModel> chatModels = null;

                int size = items.length();

                chatModels = chatHistoryController.createList(size);
                // Two nested catches mean that a malformed message, or one missing a required key,
                // is skipped alone. The rest of the page still loads.
                for (int i = 0; i < size; i++) {
                    try {
                        JSONObject obj = items.getJSONObject(i);

                        long messageId = obj.getLong("id");

                        String messageText = null;

                        try {
                            // messageText holds the text of the message this one replies to, not
                            // this message's own text, which goes through cleanText and ellipsize
                            // further down.
                            JSONObject replyMessageObj = obj.optJSONObject("reply_message");
                            if (replyMessageObj != null)
                                messageText = replyMessageObj.getString("text");

                            AttachesModel attachesItem = new AttachesModel();
                            VKAttachments vk_attaches = new VKAttachments();

                            JSONArray attachmentsArray = obj.optJSONArray("attachments");

                            long wall_post_owner_id = 0;
                            long wall_post_id = 0;

                            // Only the first attachment's type is checked. For a wall repost, the
                            // attachment list is replaced by the wall post's own attachments, the
                            // post id and author are recorded, and the wall text is written into
                            // obj's text, so the message displays the reposted post.
                            if (attachmentsArray != null && attachmentsArray.length() > 0) {
                                JSONObject attachmentsObj = attachmentsArray.getJSONObject(0);
                                String type = attachmentsObj.optString("type");
                                if ("wall".equals(type)) {
                                    JSONObject wallObj = attachmentsObj.optJSONObject("wall");
                                    if (wallObj != null) {
                                        attachmentsArray = wallObj.optJSONArray("attachments");
                                        wall_post_id = wallObj.getLong("id");
                                        wall_post_owner_id = wallObj.getLong("from_id");
                                        obj.putOpt("text", wallObj.optString("text"));
                                    }
                                }
                                // Attachments are parsed only when the array is non-empty;
                                // otherwise the empty AttachesModel created above is kept.
                                // Messages use owner 0 and the message id as their AttachSource.
                                vk_attaches.fill(attachmentsArray);
                                attachesItem = AttachesParser.parseAttaches(vk_attaches, new AttachSource(0, messageId));
                            }

                            long fromId = obj.getLong("from_id");
                            SourceModel sourceItem = sources.get(fromId);

                            if (sourceItem == null) {
                                // A sender absent from sources drops the message silently, even
                                // after its attachments were parsed.
                                continue;
                            }

                            long date = obj.getLong("date");
                            long peer_id = chatHistoryController.extraId;
                            String messageText1 = AppUtils.cleanText(obj.getString("text"));
                            // The cleaned text is ellipsized using the loader's layoutPadding with
                            // a limit argument of 5, where the post branches pass 10.
                            EllipsizeModel text = CollapsibleText.ellipsize(5, chatHistoryController.layoutPadding, messageText1);
                            String dateStr = AppUtils.formatShortDate(application, date);

                            chatModels.add(new ChatModel(messageId, fromId, peer_id, text, messageText, date, dateStr, attachesItem, sourceItem, wall_post_id, wall_post_owner_id));
                        } catch (Exception e) {
                            // malformed message: skip it
                        }
                    } catch (Exception e) {
                        // malformed message: skip it
                    }
                }
                // Whenever the conversation reports unread messages, messages.markAsRead is issued
                // for this peer with mark_conversation_as_read set to 1 and a MarkReadListener
                // attached. This happens on every page that sees a positive unread_count, and the
                // branch yields without reading the outcome.
                if (conversation.optInt("unread_count") > 0) {
                    long peer_id = chatHistoryController.extraId;
                    new VKApiCall("messages.markAsRead", RequestParams.of("peer_id", peer_id,
                            "mark_conversation_as_read", 1), null)
                            .setListener(new MarkReadListener(peer_id, 0));
                }
                yield chatModels;
            }
            // Comments page. The result is one flat list in which each top-level comment is
            // followed directly by its thread replies.
            case 3 -> {
                ResultHandler resultHandler = (ResultHandler) owner;
                ApiResponse r = (ApiResponse) input;
                CommentsPresenter commentsPresenter = (CommentsPresenter) resultHandler.target;

                VKCommentArray comments = new VKCommentArray();
                try {
                    // A JSONException from parsing calls showError and yields null; other
                    // exception types are not caught here.
                    comments.parse((JSONObject) r.body);
                } catch (JSONException e) {
                    commentsPresenter.showError(new ErrorInfo2(1));
                    yield null;
                }

                LongSparseArray<SourceModel> sources = ColorResources.parseSources("photo_100", (JSONObject) r.body);
                // No comments, or no author profiles in the response, ends paging with null.
                if (comments.isEmpty() || sources.size() == 0) {
                    commentsPresenter.dataState.endContent = true;
                    yield null;
                }

                commentsPresenter.dataState.curPageIncrement();
                // getCount is the total reported by the response. With 45 comments, the second
                // page gives 60 >= 45, which ends paging.
                if (comments.getCount() <= commentsPresenter.dataState.getCurPage() * 30)
                    commentsPresenter.dataState.endContent = true;

                Application application = Application.instance;
                ArrayList<CommentModel> commentModels = commentsPresenter.createList(comments.size());
                for (VKApiComment c : comments) {
                    // An unknown author drops the comment and, because continue skips the whole
                    // body, its entire reply thread as well.
                    SourceModel sourceItem = sources.get(c.from_id);
                    if (sourceItem == null)
                        continue;

                    commentModels.add(CommentModel.parse(application, c, sourceItem, commentsPresenter.layoutPadding));

                    if (!c.thread.isEmpty()) {
                        // The thread list is reversed in place, so the VKApiComment itself is
                        // changed and the replies are listed in the opposite order to the
                        // response.
                        Collections.reverse(c.thread);

                        for (VKApiComment subComment : c.thread) {
                            SourceModel thread_sourceItem = sources.get(subComment.from_id);
                            if (thread_sourceItem == null)
                                continue;

                            commentModels.add(CommentModel.parse(application, subComment, thread_sourceItem, commentsPresenter.layoutPadding));
                        }
                    }
                }
                yield commentModels;
            }
            // Bookmarked communities page. Each item's group object becomes a SourceModel marked
            // as a favorite group.
            case 5 -> {
                ResultHandler resultHandler = (ResultHandler) owner;
                ApiResponse r = (ApiResponse) input;
                FaveGroupsViewModel groupsLoader = (FaveGroupsViewModel) resultHandler.target;

                JSONObject jObj = ((JSONObject) r.body).optJSONObject("response");
                JSONArray itemsArray = null;
                if (jObj != null)
                    itemsArray = jObj.optJSONArray("items");

                ArrayList<SourceModel> sourceModels = null;

                if (itemsArray != null && itemsArray.length() != 0) {
                    // No total is read here, so paging ends only when a page comes back without
                    // items.
                    groupsLoader.dataState.curPageIncrement();

                    int size = itemsArray.length();

                    sourceModels = groupsLoader.createList(size);
                    // A single VKApiCommunity instance is refilled by parse for every item instead
                    // of being allocated per item.
                    VKApiCommunity group = new VKApiCommunity();

                    for (int i = 0; i < size; i++) {
                        JSONObject obj = itemsArray.optJSONObject(i);
                        if (obj == null)
                            continue;

                        group.parse(obj.optJSONObject("group"));

                        SourceModel sourceItem = new SourceModel();
                        // Communities are stored under negated ids, for example group 42 becomes
                        // -42.
                        sourceItem.id = -group.id;
                        sourceItem.first_name = group.name;
                        sourceItem.last_name = "";
                        sourceItem.photo = group.photo_200;
                        // The member count is formatted by formatCount for display, while the raw
                        // count selects the plural form.
                        sourceItem.extra = Application.instance.getResources().getQuantityString(PluralResourceIds.members_count,
                                group.members_count, AppUtils.formatCount(group.members_count));
                        sourceItem.is_member = group.is_member ? 1 : 0;
                        sourceItem.is_admin_or_is_me = group.is_admin;
                        sourceItem.can_message = group.can_message;
                        sourceItem.is_closed = group.is_closed;
                        sourceItem.is_hidden = group.is_hidden_from_feed;
                        sourceItem.is_favorite = true;
                        // A non-empty deactivated string marks the group banned, with
                        // deactivated_message as the reason.
                        sourceItem.is_banned = !group.deactivated.isEmpty();
                        sourceItem.ban_reason = group.deactivated_message;
                        sourceItem.is_group = true;

                        sourceModels.add(sourceItem);
                    }
                } else {
                    groupsLoader.dataState.endContent = true;
                }
                yield sourceModels;
            }
            // Bookmarked posts page, mapped to PostModel. A repost is shown through its first
            // copy_history entry.
            case 6 -> {
                ResultHandler resultHandler = (ResultHandler) owner;
                ApiResponse r = (ApiResponse) input;
                FaveItemsLoader faveItemsLoader = (FaveItemsLoader) resultHandler.target;

                Application application = Application.instance;

                VKPostArray posts = new VKPostArray();
                try {
                    posts.parse((JSONObject) r.body);
                } catch (JSONException e) {
                    faveItemsLoader.showError(new ErrorInfo2(1));
                    yield null;
                }

                LongSparseArray<SourceModel> sources = ColorResources.parseSources("photo_100", (JSONObject) r.body);
                // No posts, or no author profiles, ends paging with null.
                if (posts.isEmpty() || sources.size() == 0) {
                    faveItemsLoader.dataState.endContent = true;
                    yield null;
                }

                // No total check is made, so paging ends only on an empty page or an empty sources
                // map.
                faveItemsLoader.dataState.curPageIncrement();
                ArrayList<PostModel> postModels = faveItemsLoader.createList(posts.size());
                for (VKApiPost p : posts) {
                    VKApiPost post;
                    // For a repost, the text and attachments come from the first copy_history
                    // entry, while the id, author, date and counters stay those of the outer post.
                    if (!p.copy_history.isEmpty()) {
                        post = p.copy_history.get(0);
                    } else {
                        post = p;
                    }

                    // A post is skipped if either the outer post or the reposted original is an
                    // ad.
                    if (p.ads || post.ads)
                        continue;

                    // The author is looked up by the outer post's from_id, so a repost is credited
                    // to whoever reposted it.
                    SourceModel sourceItem = sources.get(p.from_id);
                    if (sourceItem == null)
                        continue;
                    // In this branch the AttachSource is keyed by the post's owner_id and id. The
                    // other post branches use the found author's id.
                    AttachesModel attachesItem = AttachesParser.parseAttaches(post.attachments, new AttachSource(p.owner_id, p.id));
                    // Emptiness is judged on the text shown, which is the original's.
                    if (post.text.isEmpty() && attachesItem.isEmpty())
                        continue;

                    long id = p.id;
                    EllipsizeModel text = CollapsibleText.ellipsize(10, faveItemsLoader.layoutPadding, AppUtils.cleanText(post.text));
                    String date = AppUtils.formatDate(application, p.date, 1, false);
                    String views = AppUtils.formatViews(p.views_count);
                    int comments = p.comments_count;
                    boolean canPostComment = p.can_post_comment;
                    String reposts = AppUtils.formatCount(p.reposts_count);
                    boolean userReposted = p.user_reposted;
                    int likes = p.likes_count;
                    boolean userLikes = p.user_likes;
                    boolean canLike = p.can_like;
                    boolean canPublish = p.can_publish;
                    LikeModel likeItem = new LikeModel(likes, userLikes, canLike, canPublish);

                    // Every model here is built with isFavorite true, and the final pinned flag
                    // false.
                    postModels.add(new PostModel(id, text, date, views,
                            comments, canPostComment, reposts, userReposted, sourceItem, likeItem, attachesItem, true, 0, 0, false, false));

                }
                yield postModels;
            }
            // User list page. Each VKApiUser becomes a SourceModel with a location line and a
            // last-seen line.
            case 7 -> {
                ResultHandler resultHandler = (ResultHandler) owner;
                ApiResponse r = (ApiResponse) input;
                UsersLoader usersLoader = (UsersLoader) resultHandler.target;

                VKUsersArray users = new VKUsersArray();
                try {
                    users.parse((JSONObject) r.body);
                } catch (JSONException e) {
                    usersLoader.showError(new ErrorInfo2(1));
                    yield null;
                }

                // An empty parsed list ends paging with null; no sources map is needed in this
                // branch.
                if (users.isEmpty()) {
                    usersLoader.dataState.endContent = true;
                    yield null;
                }

                // Only the page counter advances. Without a total check, paging ends when a page
                // comes back empty.
                usersLoader.dataState.curPageIncrement();

                Context context = Application.instance;
                String lastSeenStr = context.getString(StringResourceIds.last_seen);
                ArrayList<SourceModel> sourceModels = null;

                int size = users.size();

                sourceModels = new ArrayList<>(size);
                for (VKApiUser user : users) {
                    String lastSeen = AppUtils.formatDate(context, user.last_seen, 2, false);
                    // extra2 is the last_seen label, a space, then the formatted last-seen date in
                    // lower case.
                    String extra2Str = BundleFactory.join(lastSeenStr, " ").append(lastSeen.toLowerCase()).toString();

                    SourceModel sourceItem = new SourceModel();
                    sourceItem.id = user.id;
                    sourceItem.first_name = user.first_name;
                    sourceItem.last_name = user.last_name;
                    sourceItem.photo = user.photo_200;
                    // City is shown when it is non-empty, otherwise the country, which may itself
                    // be empty or null.
                    sourceItem.extra = !TextUtils.isEmpty(user.city) ? user.city : user.country;
                    sourceItem.extra2 = extra2Str;
                    // friend_status is stored in is_member, and is_closed is turned from a boolean
                    // into 1 or 0.
                    sourceItem.is_member = user.friend_status;
                    sourceItem.can_message = user.can_write_private_message;
                    sourceItem.is_closed = user.is_closed ? 1 : 0;
                    sourceItem.is_hidden = user.is_hidden_from_feed;
                    sourceItem.is_favorite = user.is_favorite;
                    sourceItem.is_banned = !user.deactivated.isEmpty();

                    sourceModels.add(sourceItem);
                }
                // The models are built in a plain list and only then copied into the list from
                // createList, sized to the number actually built.
                ArrayList<SourceModel> result = usersLoader.createList(sourceModels.size());
                result.addAll(sourceModels);
                yield result;
            }
            // Community search page. Each community becomes a SourceModel with a negated id and a
            // member-count line.
            case 9 -> {
                ResultHandler resultHandler = (ResultHandler) owner;
                ApiResponse r = (ApiResponse) input;
                PagingState searchResultsController = (PagingState) resultHandler.target;

                VKApiCommunityArray communities = new VKApiCommunityArray();
                try {
                    communities.parse((JSONObject) r.body);
                } catch (JSONException e) {
                    searchResultsController.showError(new ErrorInfo2(1));
                    yield null;
                }

                // An empty result ends paging with null, whatever the total says.
                if (communities.isEmpty()) {
                    searchResultsController.dataState.endContent = true;
                    yield null;
                }

                searchResultsController.dataState.curPageIncrement();
                // With a total of 100, the fourth page gives 120 >= 100, which ends paging.
                if (communities.getCount() <= searchResultsController.dataState.getCurPage() * 30)
                    searchResultsController.dataState.endContent = true;

                Resources r1 = Application.instance.getResources();
                String members;
                ArrayList<SourceModel> sourceModels = null;

                int size = communities.size();
                sourceModels = searchResultsController.createList(size);
                for (VKApiCommunity community : communities) {
                    int count = community.members_count;
                    // A members_count of -1 leaves the extra line null. Any other value, 0
                    // included, gets the plural members text built from the formatted count.
                    if (count != -1) {
                        members = AppUtils.formatCount(count);
                        members = r1.getQuantityString(PluralResourceIds.members_count, count, members);
                    } else {
                        members = null;
                    }

                    SourceModel sourceItem = new SourceModel();
                    // Community ids are negated, the same as in case 5.
                    sourceItem.id = -community.id;
                    sourceItem.first_name = community.name;
                    sourceItem.last_name = "";
                    sourceItem.photo = community.photo_200;
                    sourceItem.extra = members;
                    sourceItem.is_member = community.is_member ? 1 : 0;
                    sourceItem.is_admin_or_is_me = community.is_admin;
                    sourceItem.can_message = community.can_message;
                    sourceItem.is_closed = community.is_closed;
                    sourceItem.is_hidden = community.is_hidden_from_feed;
                    sourceItem.is_favorite = community.is_favorite;
                    sourceItem.is_banned = !community.deactivated.isEmpty();
                    sourceItem.ban_reason = community.deactivated_message;
                    sourceItem.is_group = true;
                    sourceModels.add(sourceItem);

                }
                yield sourceModels;
            }
            // Wall search page, mapped to PostModel with favorite and pinned flags taken from the
            // post.
            case 10 -> {
                ResultHandler resultHandler = (ResultHandler) owner;
                ApiResponse r = (ApiResponse) input;
                WallSearchLoader controller = (WallSearchLoader) resultHandler.target;

                VKPostArray posts = new VKPostArray();
                try {
                    // Any exception from parsing, not only JSONException, shows the error and
                    // yields null.
                    posts.parse((JSONObject) r.body);
                } catch (Exception e) {
                    controller.showError(new ErrorInfo2(1));
                    yield null;
                }

                LongSparseArray<SourceModel> sources = ColorResources.parseSources("photo_100", (JSONObject) r.body);
                if (posts.isEmpty() || sources.size() == 0) {
                    controller.dataState.endContent = true;
                    yield null;
                }

                // This branch ends paging when fewer than 30 posts arrive, counted before ads and
                // empty posts are dropped: 29 ends it, 30 asks for more. It is set before the page
                // counter advances.
                controller.dataState.endContent = posts.size() < 30;
                controller.dataState.curPageIncrement();

                Application application = Application.instance;

                ArrayList<PostModel> postModels = controller.createList(posts.size());
                for (VKApiPost p : posts) {
                    VKApiPost post;
                    // A repost is shown through its first copy_history entry, and the post is
                    // skipped if either level is an ad.
                    if (!p.copy_history.isEmpty()) {
                        post = p.copy_history.get(0);
                    } else {
                        post = p;
                    }

                    if (p.ads || post.ads)
                        continue;

                    SourceModel sourceItem = sources.get(p.from_id);
                    if (sourceItem == null)
                        continue;

                    // The AttachSource is keyed by the found author's id and the post id.
                    AttachesModel attachesItem = AttachesParser.parseAttaches(post.attachments, new AttachSource(sourceItem.id, p.id));
                    // A post with neither text nor attachments, judged on the reposted original,
                    // is skipped.
                    if (post.text.isEmpty() && attachesItem.isEmpty())
                        continue;

                    long id = p.id;
                    EllipsizeModel text = CollapsibleText.ellipsize(10, controller.layoutPadding, AppUtils.cleanText(post.text));
                    String date = AppUtils.formatDate(application, p.date, 1, false);
                    String views = AppUtils.formatViews(p.views_count);
                    int comments = p.comments_count;
                    boolean canPostComment = p.can_post_comment;
                    String reposts = AppUtils.formatCount(p.reposts_count);
                    boolean userReposted = p.user_reposted;
                    int likes = p.likes_count;
                    boolean userLikes = p.user_likes;
                    boolean canLike = p.can_like;
                    boolean canPublish = p.can_publish;
                    LikeModel likeItem = new LikeModel(likes, userLikes, canLike, canPublish);
                    boolean isFavorite = p.is_favorite;
                    boolean isPinned = p.is_pinned;

                    // isFavorite and isPinned come from the outer post.
                    postModels.add(new PostModel(id, text, date, views,
                            comments, canPostComment, reposts, userReposted, sourceItem, likeItem, attachesItem, isFavorite, 0, 0, false, isPinned));
                }
                yield postModels;
            }
            // Community wall page held by a PagedPostsHolder. Paging follows a numeric next_from
            // offset, posts can be filtered by their videos, and emptyPage records whether a
            // parsed page ended with no models.
            case 11 -> {
                PagedPostsHolder pagedPostsHolder = (PagedPostsHolder) owner;
                ApiResponse r = (ApiResponse) input;

                VKPostArray posts = new VKPostArray();
                // nextOffset starts at -1 and is passed to parseInt along with the cursor text.
                // Further down, endContent is set only when the offset is exactly 0, so a missing
                // cursor leaves -1 and paging continues.
                int nextOffset = -1;
                try {
                    posts.parse((JSONObject) r.body);
                    if (posts.nextFrom != null)
                        nextOffset = AppUtils.parseInt(nextOffset, posts.nextFrom.toString());

                    GroupsWallViewModel pagedWallLoader = (GroupsWallViewModel) pagedPostsHolder.target;
                    // totalCount is taken once, from the first page that parses, and is kept while
                    // it is non-zero.
                    if (pagedWallLoader.totalCount == 0)
                        pagedWallLoader.totalCount = posts.getCount();
                } catch (Exception e) {
                    ((GroupsWallViewModel) pagedPostsHolder.target).showError(new ErrorInfo2(1));
                    // Both early returns set emptyPage to false. It becomes true only when a page
                    // parsed with items but every post was dropped by the checks below.
                    pagedPostsHolder.emptyPage = false;
                    yield null;
                }

                LongSparseArray<SourceModel> sources = ColorResources.parseSources("photo_100", (JSONObject) r.body);
                // No posts, or no author profiles, ends paging with null.
                if (posts.isEmpty() || sources.size() == 0) {
                    ((GroupsWallViewModel) pagedPostsHolder.target).dataState.endContent = true;
                    pagedPostsHolder.emptyPage = false;
                    yield null;
                }

                ((GroupsWallViewModel) pagedPostsHolder.target).dataState.endContent = nextOffset == 0;
                ((GroupsWallViewModel) pagedPostsHolder.target).dataState.curPageIncrement();

                Application application = Application.instance;
                ArrayList<PostModel> postModels = null;

                int size = posts.size();

                postModels = new ArrayList<>(size);
                for (VKApiPost p : posts) {
                    VKApiPost post;
                    if (!p.copy_history.isEmpty()) {
                        post = p.copy_history.get(0);
                    } else {
                        post = p;
                    }

                    if (p.ads || post.ads)
                        continue;

                    // The author is looked up by the outer post's from_id; an unknown author drops
                    // the post.
                    SourceModel sourceItem = sources.get(p.from_id);
                    if (sourceItem == null)
                        continue;

                    AttachesModel attachesItem = AttachesParser.parseAttaches(post.attachments, new AttachSource(sourceItem.id, p.id));
                    if (post.text.isEmpty() && attachesItem.isEmpty())
                        continue;
                    // A videoFilter of 0 or less keeps every post, 1 keeps posts with at least one
                    // video, and above 1 also requires matchesFilter on those videos. For example,
                    // filter 2 drops a text-only post at the first test.
                    if (((GroupsWallViewModel) pagedPostsHolder.target).videoFilter <= 0 || !attachesItem.videos.isEmpty()) {
                        if (((GroupsWallViewModel) pagedPostsHolder.target).videoFilter <= 1 || ((GroupsWallViewModel) pagedPostsHolder.target).matchesFilter(attachesItem.videos)) {
                            long id = p.id;
                            EllipsizeModel text = CollapsibleText.ellipsize(10, ((GroupsWallViewModel) pagedPostsHolder.target).layoutPadding, AppUtils.cleanText(post.text));
                            String date = AppUtils.formatDate(application, p.date, 1, false);
                            String views = AppUtils.formatViews(p.views_count);
                            int comments = p.comments_count;
                            boolean canPostComment = p.can_post_comment;
                            String reposts = AppUtils.formatCount(p.reposts_count);
                            boolean userReposted = p.user_reposted;
                            int likes = p.likes_count;
                            boolean userLikes = p.user_likes;
                            boolean canLike = p.can_like;
                            boolean canPublish = p.can_publish;
                            LikeModel likeItem = new LikeModel(likes, userLikes, canLike, canPublish);
                            boolean isFavorite = p.is_favorite;
                            boolean isPinned = p.is_pinned;

                            // isFavorite and isPinned come from the outer post; the flag before
                            // isPinned is false.
                            postModels.add(new PostModel(id, text, date, views,
                                    comments, canPostComment, reposts, userReposted, sourceItem, likeItem, attachesItem, isFavorite, 0, 0, false, isPinned));
                        }
                    }
                }
                // An order of 1 reverses the page after filtering, so the newest-first response is
                // listed in the opposite order.
                if (((GroupsWallViewModel) pagedPostsHolder.target).dataState.order == 1)
                    Collections.reverse(postModels);
                // emptyPage reports whether the filters left nothing on this page, even though the
                // response itself had posts.
                pagedPostsHolder.emptyPage = postModels.isEmpty();
                ArrayList<PostModel> result = ((GroupsWallViewModel) pagedPostsHolder.target).createList(postModels.size());
                result.addAll(postModels);
                yield result;
            }
            // Posts page paged by an opaque string cursor, mapped to PostModel with isFavorite
            // from the post.
            case 12 -> {
                ResultHandler resultHandler = (ResultHandler) owner;
                ApiResponse r = (ApiResponse) input;
                BaseListLoader postsLoader = (BaseListLoader) resultHandler.target;

                VKPostArray posts = new VKPostArray();
                try {
                    posts.parse((JSONObject) r.body);
                    // The cursor is cast to String into dataState.extra. A value that is not a
                    // String throws here and is reported as a load error.
                    postsLoader.dataState.extra = (String) posts.nextFrom;
                } catch (Exception e) {
                    postsLoader.showError(new ErrorInfo2(1));
                    yield null;
                }

                LongSparseArray<SourceModel> sources = ColorResources.parseSources("photo_100", (JSONObject) r.body);
                // No posts, or no author profiles, ends paging with null; the cursor has already
                // been stored at this point.
                if (posts.isEmpty() || sources.size() == 0) {
                    postsLoader.dataState.endContent = true;
                    yield null;
                }

                // An empty or null cursor ends paging. This branch never advances the page
                // counter.
                postsLoader.dataState.endContent = TextUtils.isEmpty(postsLoader.dataState.extra);

                Application application = Application.instance;
                ArrayList<PostModel> postModels = postsLoader.createList(posts.size());
                for (VKApiPost p : posts) {
                    VKApiPost post;
                    if (!p.copy_history.isEmpty()) {
                        post = p.copy_history.get(0);
                    } else {
                        post = p;
                    }

                    if (p.ads || post.ads)
                        continue;

                    // The author is looked up by from_id, and the AttachSource uses that author's
                    // id.
                    SourceModel sourceItem = sources.get(p.from_id);
                    if (sourceItem == null)
                        continue;
                    AttachesModel attachesItem = AttachesParser.parseAttaches(post.attachments, new AttachSource(sourceItem.id, p.id));
                    if (post.text.isEmpty() && attachesItem.isEmpty())
                        continue;

                    long id = p.id;
                    EllipsizeModel text = CollapsibleText.ellipsize(10, postsLoader.layoutPadding, AppUtils.cleanText(post.text));
                    String date = AppUtils.formatDate(application, p.date, 1, false);
                    String views = AppUtils.formatViews(p.views_count);
                    int comments = p.comments_count;
                    boolean canPostComment = p.can_post_comment;
                    String reposts = AppUtils.formatCount(p.reposts_count);
                    boolean userReposted = p.user_reposted;
                    int likes = p.likes_count;
                    boolean userLikes = p.user_likes;
                    boolean canLike = p.can_like;
                    boolean canPublish = p.can_publish;
                    LikeModel likeItem = new LikeModel(likes, userLikes, canLike, canPublish);
                    boolean isFavorite = p.is_favorite;

                    // The final pinned flag is false here, and isFavorite comes from the post.
                    postModels.add(new PostModel(id, text, date, views,
                            comments, canPostComment, reposts, userReposted, sourceItem, likeItem, attachesItem, isFavorite, 0, 0, false, false));

                }
                yield postModels;
            }
            // Conversation list. For each item it builds a MessageModel from the conversation and
            // its last message, with a short summary of the attachment types.
            case 13 -> {
                ConversationsViewModel messagesLoader = (ConversationsViewModel) ((ResultHandler) owner).target;
                ApiResponse r = (ApiResponse) input;

                int defaultCount;
                JSONArray items;

                // A missing response, count or items key calls showError and yields null.
                try {
                    JSONObject jObj = ((JSONObject) r.body).getJSONObject("response");
                    defaultCount = jObj.getInt("count");
                    items = jObj.getJSONArray("items");
                } catch (Exception e) {
                    messagesLoader.showError(new ErrorInfo2(1));
                    yield null;
                }

                // Profiles are parsed with the photo_200 size here, where the other branches use
                // photo_100.
                LongSparseArray<SourceModel> sources = ColorResources.parseSources("photo_200", (JSONObject) r.body);
                if (items.length() == 0 || sources.size() == 0) {
                    messagesLoader.dataState.endContent = true;
                    yield null;
                }

                // The same 30-per-page rule as the other counted lists: a total of 50 ends on the
                // second page, since 60 >= 50.
                messagesLoader.dataState.curPageIncrement();
                if (defaultCount <= messagesLoader.dataState.getCurPage() * 30)
                    messagesLoader.dataState.endContent = true;

                Application application = Application.instance;
                // The repost and favorites labels are read once before the loop instead of once
                // per conversation.
                String repost = application.getString(StringResourceIds.repost);
                String favorites = application.getString(StringResourceIds.favorites);

                int size = items.length();
                ArrayList<MessageModel> messageModels = messagesLoader.createList(size);
                for (int i = 0; i < size; i++) {
                    // A missing can_write, conversation, last_message or other required key skips
                    // that conversation only.
                    try {
                        JSONObject itemObj = items.getJSONObject(i);
                        JSONObject conversation = itemObj.getJSONObject("conversation");
                        JSONObject lastMessage = itemObj.getJSONObject("last_message");

                        JSONObject canWrite = conversation.getJSONObject("can_write");
                        boolean canWriteText = canWrite.getBoolean("allowed");

                        long peerId = lastMessage.getLong("peer_id");
                        // Peer id 100 is always marked as not writable, whatever can_write says.
                        if (peerId == 100)
                            canWriteText = false;

                        SourceModel sourceItem = sources.get(peerId);
                        if (sourceItem == null)
                            continue;

                        String attaches = null;

                        JSONArray attachments = lastMessage.optJSONArray("attachments");
                        // If the first attachment is a wall post, only the repost label is shown.
                        // Otherwise each distinct label among sticker, doc, link, photo and video
                        // is joined with ", " in first-seen order. For example, photo, photo, doc
                        // gives the image label, then the doc label.
                        if (attachments != null && attachments.length() > 0) {
                            String type0 = attachments.getJSONObject(0).optString("type");

                            if ("wall".equals(type0)) {
                                attaches = repost;
                            } else {
                                List<String> parts = new ArrayList<>(attachments.length());
                                VKAttachments attachmentsObj = new VKAttachments(attachments);
                                for (VKAttachments.VKApiAttachment att : attachmentsObj) {
                                    String type = att.getType();
                                    if (type == null)
                                        continue;

                                    String part = switch (type) {
                                        case "sticker" -> application.getString(StringResourceIds.sticker);
                                        case "doc" -> application.getString(StringResourceIds.doc);
                                        case "link" -> application.getString(StringResourceIds.link);
                                        case "photo" -> application.getString(StringResourceIds.image);
                                        case "video" -> application.getString(StringResourceIds.video);
                                        // Types not listed here add nothing, so a message whose
                                        // attachments are all of other types keeps attaches null.
                                        default -> null;
                                    };

                                    if (part != null && !parts.contains(part))
                                        parts.add(part);
                                }

                                for (String p : parts)
                                    attaches = attaches == null ? p : attaches + ", " + p;
                            }
                        }

                        // The current user's own conversation is shown with the favorites label,
                        // an empty last name and a fixed icon. This overwrites the SourceModel
                        // object held in sources.
                        if (peerId == Account2.current.userId) {
                            sourceItem.first_name = favorites;
                            sourceItem.last_name = "";
                            sourceItem.photo = "https://vk.ru/images/icons/im_favorites_100.png";
                        }

                        long fromId = lastMessage.getLong("from_id");
                        // The last message's text is passed as it is, without cleanText or
                        // ellipsize.
                        String text = lastMessage.getString("text");
                        int date = lastMessage.getInt("date");
                        String dateStr = AppUtils.formatShortDate(application, date);

                        // unread_count defaults to 0 when it is absent.
                        int unreadCount = conversation.optInt("unread_count");

                        messageModels.add(new MessageModel(peerId, fromId, text, dateStr, unreadCount, attaches, sourceItem, canWriteText));
                    } catch (Exception e) {
                        // malformed conversation: skip it
                    }
                }
                yield messageModels;
            }
            // Newsfeed page held by a PagedPostsHolder. It follows a string cursor, drops ads at
            // both levels and can be filtered by video.
            case 14 -> {
                PagedPostsHolder pagedPostsHolder = (PagedPostsHolder) owner;
                ApiResponse r = (ApiResponse) input;

                VKNewsArray vkList = new VKNewsArray();
                try {
                    // On success the cursor is stored in dataState.extra before any emptiness
                    // check. On failure emptyPage is set to false and null is returned.
                    vkList.parse((JSONObject) r.body);
                    ((NewsfeedLoader) pagedPostsHolder.target).dataState.extra = vkList.nextFrom;
                } catch (Exception e) {
                    ((NewsfeedLoader) pagedPostsHolder.target).showError(new ErrorInfo2(1));
                    pagedPostsHolder.emptyPage = false;
                    yield null;
                }

                // Emptiness here is judged on the raw list, before ads and filters. After this
                // check, endContent is set from an empty cursor, and the page counter is never
                // advanced in this branch.
                LongSparseArray<SourceModel> sources = ColorResources.parseSources("photo_100", (JSONObject) r.body);
                if (vkList.isEmpty() || sources.size() == 0) {
                    ((NewsfeedLoader) pagedPostsHolder.target).dataState.endContent = true;
                    pagedPostsHolder.emptyPage = false;
                    yield null;
                }

                ((NewsfeedLoader) pagedPostsHolder.target).dataState.endContent = TextUtils.isEmpty(((NewsfeedLoader) pagedPostsHolder.target).dataState.extra);

                Application application = Application.instance;
                ArrayList<PostModel> postModels = null;

                int size = vkList.size();
                postModels = new ArrayList<>(size);
                for (VKApiNews p : vkList) {
                    // The ad flag is checked on the outer item first, then on the reposted
                    // original.
                    if (p.ads)
                        continue;

                    VKApiNews post;
                    if (!p.copy_history.isEmpty()) {
                        post = p.copy_history.get(0);
                    } else {
                        post = p;
                    }

                    if (post.ads)
                        continue;

                    // Feed items are credited by source_id, where wall posts use from_id.
                    SourceModel sourceItem = sources.get(p.source_id);
                    if (sourceItem == null)
                        continue;

                    AttachesModel attachesItem = AttachesParser.parseAttaches(post.attachments, new AttachSource(sourceItem.id, p.id));
                    if (post.text.isEmpty() && attachesItem.isEmpty())
                        continue;

                    // With any positive videoFilter, posts without videos are skipped. Above 1,
                    // they must also pass matchesFilter.
                    if (((NewsfeedLoader) pagedPostsHolder.target).videoFilter > 0 && attachesItem.videos.isEmpty())
                        continue;

                    if (((NewsfeedLoader) pagedPostsHolder.target).videoFilter <= 1 || ((NewsfeedLoader) pagedPostsHolder.target).matchesFilter(attachesItem.videos)) {
                        long id = p.id;
                        EllipsizeModel text = CollapsibleText.ellipsize(10, ((NewsfeedLoader) pagedPostsHolder.target).layoutPadding, AppUtils.cleanText(post.text));
                        String date = AppUtils.formatDate(application, p.date, 1, false);
                        String views = AppUtils.formatViews(p.views_count);
                        int comments = p.comments_count;
                        boolean canPostComment = p.can_post_comment;
                        String reposts = AppUtils.formatCount(p.reposts_count);
                        boolean userReposted = p.user_reposted;
                        int likes = p.likes_count;
                        boolean userLikes = p.user_likes;
                        boolean canLike = p.can_like;
                        boolean canPublish = p.can_publish;
                        LikeModel likeItem = new LikeModel(likes, userLikes, canLike, canPublish);
                        boolean isFavorite = p.is_favorite;
                        // A feed item whose type is "video" is flagged as a video playlist;
                        // isPinned is always false here.
                        boolean isVideoPlaylist = "video".equals(p.type);

                        postModels.add(new PostModel(id, text, date, views,
                                comments, canPostComment, reposts, userReposted, sourceItem, likeItem, attachesItem, isFavorite, 0, 0, isVideoPlaylist, false));
                    }
                }
                // emptyPage is true when the response had items but none survived the checks
                // above.
                pagedPostsHolder.emptyPage = postModels.isEmpty();
                ArrayList<PostModel> result = ((NewsfeedLoader) pagedPostsHolder.target).createList(postModels.size());
                result.addAll(postModels);
                yield result;
            }
            // Video album, loaded in one response and mapped to VideoModel.
            case 16 -> {
                ResultHandler resultHandler = (ResultHandler) owner;
                ApiResponse r = (ApiResponse) input;
                VkVideoAlbumLoader videoListController = (VkVideoAlbumLoader) resultHandler.target;

                VkVideoArray videos = new VkVideoArray();
                try {
                    videos.parse((JSONObject) r.body);
                } catch (JSONException e) {
                    // an unparsable response is treated as empty
                }

                // An empty or unparsable response ends paging with null.
                if (videos.isEmpty()) {
                    videoListController.dataState.endContent = true;
                    yield null;
                }

                ArrayList<VideoModel> videoModels = null;

                int size = videos.size();

                // Every parsed video is kept, with no restriction or source lookup. The page
                // counter is never advanced.
                videoModels = videoListController.createList(size);
                for (VKApiVideo video : videos) {

                    VideoModel videoItem = VideoModel.parse(video);

                    videoModels.add(videoItem);
                }
                // The script fetched the whole album from its start: there is no next page.
                videoListController.dataState.endContent = true;
                yield videoModels;
            }
            // Loads one video for the player. It builds a VideoLoadResult holding the model, its
            // owner's profile and, when resuming, the saved history position.
            case 17 -> {
                VideoLoadObserver observer = (VideoLoadObserver) owner;
                ApiResponse response = (ApiResponse) input;

                // The player presenter supplies the current video's attachSource and the resume
                // settings that are read below.
                VideoPlayerPresenter state = observer.playerState;

                VkVideoArray videos = new VkVideoArray();
                try {
                    videos.parse((JSONObject) response.body);
                } catch (Exception e) {
                    // This branch never returns null. Failures come back as a VideoLoadResult carrying
                    // a string resource id.
                    yield new VideoLoadResult(Integer.valueOf(StringResourceIds.failed_load_video));
                }

                // A response that parses but has no videos reports the video_not_available string.
                if (videos.isEmpty()) {
                    yield new VideoLoadResult(Integer.valueOf(StringResourceIds.video_not_available));
                }

                // Only the first video is used, and it is parsed with the second argument 1.
                VKApiVideo video = videos.get(0);
                VideoModel videoItem = VideoModel.parse(video, 1);
                // links_created is stamped with the load time in milliseconds.
                videoItem.links_created = System.currentTimeMillis();
                // The attachSource of the video already held by the player is carried over to the
                // freshly parsed model.
                videoItem.attachSource = state.video.attachSource;

                LongSparseArray<SourceModel> sources = ColorResources.parseSources("photo_100", (JSONObject) response.body);
                // When the response has no profiles at all, a placeholder source with the unknown
                // label and a deactivated icon is built. When profiles exist but none matches
                // owner_id, get returns null and sourceItem is null.
                SourceModel sourceItem = sources.size() > 0 ? sources.get(video.owner_id)
                        : new SourceModel(videoItem.owner_id, Application.instance.getString(StringResourceIds.unknown), "",
                        "https://vk.ru/images/deactivated_100.png", null, null, 0, false, false, 1, true, false, false, "",
                        false, false, false, false, false);

                VideoLoadResult result = new VideoLoadResult(videoItem, sourceItem);
                // The history position is looked up only when resumePlayback is on, isVkVideo is
                // true, liveStatus is 0 and the player has no position of its own, that is,
                // videoPosition 0 or less.
                if (state.resumePlayback && videoItem.isVkVideo && videoItem.liveStatus == 0 && state.playerData.videoPosition <= 0) {
                    // queryPosition returns the saved position in milliseconds and a history type.
                    // For a 120 second video the cutoff is 110000, so 60000 resumes at 60000 while
                    // 115000 restarts at 0.
                    Pair pos = VideoHistoryStore.getInstance().queryPosition(videoItem.owner_id, videoItem.id);
                    // a saved position within the last 10 seconds restarts from the beginning
                    result.position = (Long) pos.first < videoItem.duration_sec * 1000L - 10000L
                            ? (Long) pos.first : 0L;
                    // historyType is copied only together with the position; otherwise it keeps
                    // its default in VideoLoadResult.
                    result.historyType = (Integer) pos.second;
                }
                yield result;
            }
            // Reads a small text payload from a content Uri. The payload is either a serialized
            // String or UTF-8 text, and it is returned only when it is under 3000 bytes.
            case 19 -> {
                Context context = (Context) owner;
                Uri filePath = (Uri) input;
                try {
                    // A null stream from openInputStream, or any I/O failure, ends in the outer
                    // catch and yields null.
                    try (InputStream inputStream = context.getContentResolver().openInputStream(filePath)) {
                        BufferedInputStream bis = new BufferedInputStream(inputStream);
                        // Marking before the two reads and resetting after them lets the first two
                        // bytes be checked while the whole stream is still passed on.
                        bis.mark(2);

                        int first = bis.read();
                        int second = bis.read();
                        bis.reset();

                        String fileContent = null;

                        // 0xACED is the Java serialization stream magic
                        if (first == 0xAC && second == 0xED) {
                            // resolveClass accepts only String and resolveProxyClass rejects every
                            // proxy. Any other serialized object throws InvalidClassException,
                            // which the outer catch turns into null.
                            try (ObjectInputStream in = new ObjectInputStream(bis) {
                                @Override
                                protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
                                    if (!String.class.getName().equals(desc.getName()))
                                        throw new InvalidClassException(desc.getName(), "Unexpected class");
                                    return super.resolveClass(desc);
                                }

                                @Override
                                protected Class<?> resolveProxyClass(String[] interfaces) throws IOException {
                                    throw new InvalidClassException("Unexpected proxy class");
                                }
                            }) {
                                // Only the first object is read; any bytes after it are ignored.
                                Object object = in.readObject();
                                if (object != null)
                                    fileContent = String.valueOf(object);
                            }
                        } else {
                            // readLine drops line breaks, so the lines are joined with no
                            // separator: lines "a" and "b" become "ab".
                            try (BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(bis, StandardCharsets.UTF_8))) {
                                StringBuilder builder = new StringBuilder();
                                String line;

                                while ((line = bufferedReader.readLine()) != null) {
                                    builder.append(line);
                                }
                                fileContent = builder.toString();
                            }
                        }
                        // The limit is counted in UTF-8 bytes, not characters. 2999 bytes passes,
                        // while 3000, or a null result, yields null.
                        if (fileContent == null || fileContent.getBytes(StandardCharsets.UTF_8).length >= 3000)
                            yield null;
                        yield fileContent;
                    }
                } catch (Exception ignored) {
                }
                yield null;
            }
            // Album search page. Like case 0, but with no id filtering, titles trimmed with a
            // no_title fallback, the controller's title passed to each model, and added always
            // false.
            case 20 -> {
                ResultHandler resultHandler = (ResultHandler) owner;
                ApiResponse r = (ApiResponse) input;
                VideoListViewModel searchResultsController = (VideoListViewModel) resultHandler.target;

                int defaultCount;
                JSONArray items;

                // A missing response, count or items key calls showError and yields null.
                try {
                    JSONObject jObj = ((JSONObject) r.body).getJSONObject("response");
                    defaultCount = jObj.getInt("count");
                    items = jObj.getJSONArray("items");
                } catch (Exception e) {
                    searchResultsController.showError(new ErrorInfo2(1));
                    yield null;
                }

                ArrayList<VideoAlbumModel> albumModels;
                // An empty items array ends paging and yields null.
                if (items.length() == 0) {
                    searchResultsController.dataState.endContent = true;
                    albumModels = null;
                } else {
                    // The same 30-per-page rule: a total of 30 ends on the first page, since 30 >=
                    // 30.
                    searchResultsController.dataState.curPageIncrement();
                    if (defaultCount <= searchResultsController.dataState.getCurPage() * 30)
                        searchResultsController.dataState.endContent = true;

                    Context context = Application.instance;
                    String noTitle = context.getString(StringResourceIds.no_title);
                    int size = items.length();

                    albumModels = searchResultsController.createList(size);
                    for (int i = 0; i < size; i++) {
                        JSONObject obj = items.optJSONObject(i);

                        // The title is trimmed, so one made only of spaces is replaced with the
                        // no_title string below.
                        String title = obj.optString("title").trim();

                        String privacy;
                        // A missing privacy object or category key leaves privacy null.
                        try {
                            privacy = obj.getJSONObject("privacy").get("category").toString();
                        } catch (Exception e) {
                            privacy = null;
                        }

                        long id = obj.optLong("id");
                        long ownerId = obj.optLong("owner_id");
                        if (title.isEmpty()) title = noTitle;
                        int count = obj.optInt("count");
                        String imageUrl = AppUtils.pickImage(obj.optJSONArray("image"));
                        String updatedTime = AppUtils.formatDate(context, obj.optLong("updated_time", 0), 0, false);

                        // Each model gets the controller's getTitle() value, and the two trailing
                        // arguments are 0 and false.
                        albumModels.add(new VideoAlbumModel(id, ownerId, title, count, imageUrl, updatedTime, privacy,
                                searchResultsController.getTitle(), 0, false));
                    }
                }
                yield albumModels;
            }
            // Finds a download's size with a HEAD request. It yields two strings: the formatted
            // size, null unless the server answers 200, and the byte count as text.
            case 21 -> {
                VideoDownloadTask query = (VideoDownloadTask) owner;
                String urlString = (String) input;

                HttpURLConnection connection = null;
                String fileSize = null;

                long fileByteSize = 0;

                try {
                    URL url = new URL(urlString);
                    // Through the saved proxy, with its credentials, as the download itself.
                    java.net.Proxy proxy = TaskResultCodes.proxy();
                    // The connection goes through the saved proxy when one exists, and the stored
                    // Proxy-Authorization header is added whenever it is non-null.
                    connection = (HttpURLConnection) (proxy != null ? url.openConnection(proxy) : url.openConnection());
                    if (TaskResultCodes.proxyAuthorization() != null) {
                        connection.setRequestProperty("Proxy-Authorization", TaskResultCodes.proxyAuthorization());
                    }
                    // The live connection is stored on the task for the length of the request and
                    // cleared in finally, whatever the outcome.
                    query.connection = connection;
                    connection.setRequestMethod("HEAD");
                    // The read timeout is 5 seconds and the connect timeout 10 seconds. Exceeding
                    // either throws, which is caught and leaves fileSize null.
                    connection.setReadTimeout(5000);
                    connection.setConnectTimeout(10000);
                    connection.connect();

                    int responseCode = connection.getResponseCode();

                    if (responseCode == HttpURLConnection.HTTP_OK) {
                        // getContentLength returns -1 when the length is missing or does not fit
                        // in an int. The header is then parsed as a long, so a size above 2 GB is
                        // still read.
                        fileByteSize = connection.getContentLength();
                        if (fileByteSize == -1) {
                            Map<String, List<String>> headers = connection.getHeaderFields();
                            List<String> contentLengthHeader = headers.get("Content-Length");
                            if (contentLengthHeader != null && !contentLengthHeader.isEmpty()) {
                                try {
                                    // A header that is not a number keeps fileByteSize at -1.
                                    fileByteSize = Long.parseLong(contentLengthHeader.get(0));
                                } catch (NumberFormatException ignored) {
                                }
                            }
                        }
                        fileSize = AppUtils.formatFileSize(fileByteSize);
                    }

                } catch (Exception ignored) {
                } finally {
                    if (connection != null)
                        connection.disconnect();
                    query.connection = null;
                }
                // Any failure yields a null size with the count "0", or with "-1" when a 200
                // response carried no usable length.
                yield new String[]{fileSize, String.valueOf(fileByteSize)};
            }
            // Video page for an AlbumLoadCallback. The target parses the response itself; each
            // video becomes a VideoModel, with watch history applied to the playable ones.
            case 22 -> {
                AlbumLoadCallback videoPageLoader = (AlbumLoadCallback) owner;
                ApiResponse r = (ApiResponse) input;

                // parseVideos is trusted to return a VKList of videos; the cast is unchecked.
                VKList<VKApiVideo> videos = (VKList<VKApiVideo>) videoPageLoader.target.parseVideos(r);
                // An empty list ends paging and yields null.
                if (videos.isEmpty()) {
                    videoPageLoader.target.dataState.endContent = true;
                    yield null;
                }
                // A list paged by its own cursor ends with the page that hands back no next cursor.
                if (videoPageLoader.target.supportsPaging() && android.text.TextUtils.isEmpty(videoPageLoader.target.dataState.extra))
                    videoPageLoader.target.dataState.endContent = true;

                // albumCount takes the response's total on every page, not only the first.
                videoPageLoader.target.albumCount = videos.getCount();

                videoPageLoader.target.dataState.curPageIncrement();
                int size = videos.size();
                ArrayList<VideoModel> videoModels = new ArrayList<>(size);
                StringBuilder videoIdsStr = new StringBuilder();
                for (int i = 0; i < size; i++) {
                    VKApiVideo video = videos.get(i);
                    // Each model is parsed with dataState.from, boxed as an Integer.
                    videoModels.add(VideoModel.parse(video, Integer.valueOf(videoPageLoader.target.dataState.from)));
                    // Only videos with no restriction, or whose restriction allows play, are added
                    // to the id list, as quoted owner_id_id entries each led by a comma. For
                    // example, videos -1_5 and 3_7 give ,'-1_5','3_7'.
                    if (video.restriction == null || video.restriction.can_play)
                        videoIdsStr.append(",'").append(video.owner_id).append("_").append(video.id).append("'");
                }

                // History is applied only when highlighting is on and at least one playable id was
                // collected. substring(1) drops the leading comma.
                if (Application.historyHighlight && !videoModels.isEmpty() && videoIdsStr.length() > 0)
                    VideoHistoryStore.getInstance().applyHistory(videoIdsStr.substring(1), videoModels);
                // The models are copied into the list from createList, sized to the page.
                ArrayList<VideoModel> result = videoPageLoader.target.createList(size);
                result.addAll(videoModels);
                yield result;
            }
            // Every other taskType: wall posts for a BaseListLoader held by a PagedPostsHolder. It
            // works like case 11, except that isPinned is always false.
            default -> {
                PagedPostsHolder pagedPostsHolder = (PagedPostsHolder) owner;
                ApiResponse r = (ApiResponse) input;

                VKPostArray posts = new VKPostArray();
                // nextOffset starts at -1. endContent is later set only when the parsed cursor is
                // exactly 0, so a missing cursor keeps paging open.
                int nextOffset = -1;
                try {
                    posts.parse((JSONObject) r.body);
                    if (posts.nextFrom != null)
                        nextOffset = AppUtils.parseInt(nextOffset, posts.nextFrom.toString());

                    BaseListLoader wallVideosLoader = (BaseListLoader) pagedPostsHolder.target;
                    // totalCount is set once, from the first page that parses.
                    if (wallVideosLoader.totalCount == 0)
                        wallVideosLoader.totalCount = posts.getCount();
                } catch (Exception e) {
                    ((BaseListLoader) pagedPostsHolder.target).showError(new ErrorInfo2(1));
                    // emptyPage is false on failure and when the response has no posts or no
                    // profiles, and true only when a parsed page ends with no models.
                    pagedPostsHolder.emptyPage = false;
                    yield null;
                }

                LongSparseArray<SourceModel> sources = ColorResources.parseSources("photo_100", (JSONObject) r.body);
                // No posts, or no author profiles, ends paging with null.
                if (posts.isEmpty() || sources.size() == 0) {
                    ((BaseListLoader) pagedPostsHolder.target).dataState.endContent = true;
                    pagedPostsHolder.emptyPage = false;
                    yield null;
                }

                ((BaseListLoader) pagedPostsHolder.target).dataState.endContent = nextOffset == 0;
                ((BaseListLoader) pagedPostsHolder.target).dataState.curPageIncrement();

                Application application = Application.instance;
                ArrayList<PostModel> postModels = null;

                int size = posts.size();

                postModels = new ArrayList<>(size);
                for (VKApiPost p : posts) {
                    VKApiPost post;
                    if (!p.copy_history.isEmpty()) {
                        post = p.copy_history.get(0);
                    } else {
                        post = p;
                    }

                    if (p.ads || post.ads)
                        continue;

                    // The author is looked up by from_id, and the AttachSource uses that author's
                    // id.
                    SourceModel sourceItem = sources.get(p.from_id);
                    if (sourceItem == null)
                        continue;

                    AttachesModel attachesItem = AttachesParser.parseAttaches(post.attachments, new AttachSource(sourceItem.id, p.id));
                    if (post.text.isEmpty() && attachesItem.isEmpty())
                        continue;
                    // A videoFilter of 0 or less keeps all posts, 1 requires at least one video,
                    // and above 1 also requires matchesFilter. For example, filter 1 keeps any
                    // post with a video.
                    if (((BaseListLoader) pagedPostsHolder.target).videoFilter <= 0 || !attachesItem.videos.isEmpty()) {
                        if (((BaseListLoader) pagedPostsHolder.target).videoFilter <= 1 || ((BaseListLoader) pagedPostsHolder.target).matchesFilter(attachesItem.videos)) {
                            long id = p.id;
                            EllipsizeModel text = CollapsibleText.ellipsize(10, ((BaseListLoader) pagedPostsHolder.target).layoutPadding, AppUtils.cleanText(post.text));
                            String date = AppUtils.formatDate(application, p.date, 1, false);
                            String views = AppUtils.formatViews(p.views_count);
                            int comments = p.comments_count;
                            boolean canPostComment = p.can_post_comment;
                            String reposts = AppUtils.formatCount(p.reposts_count);
                            boolean userReposted = p.user_reposted;
                            int likes = p.likes_count;
                            boolean userLikes = p.user_likes;
                            boolean canLike = p.can_like;
                            boolean canPublish = p.can_publish;
                            LikeModel likeItem = new LikeModel(likes, userLikes, canLike, canPublish);
                            boolean isFavorite = p.is_favorite;

                            postModels.add(new PostModel(id, text, date, views,
                                    comments, canPostComment, reposts, userReposted, sourceItem, likeItem, attachesItem, isFavorite, 0, 0, false, false));
                        }
                    }
                }
                // An order of 1 reverses the page after filtering.
                if (((BaseListLoader) pagedPostsHolder.target).dataState.order == 1)
                    Collections.reverse(postModels);
                // emptyPage reports whether the checks dropped every post on a page that had some.
                pagedPostsHolder.emptyPage = postModels.isEmpty();
                // The models are copied into the list from createList, sized to what survived the
                // checks.
                ArrayList<PostModel> result = ((BaseListLoader) pagedPostsHolder.target).createList(postModels.size());
                result.addAll(postModels);
                yield result;
            }
        };
    }
}
