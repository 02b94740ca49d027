/*
 * Callable that runs one background job chosen by taskType, reading three untyped arguments whose
 * meaning depends on that type. Types 1 and 3 turn a JSON array of communities into SourceModel
 * rows. Type 2 turns a posts response into PostModel rows, and type 5 turns a videos response into
 * VideoModel rows. Each of these also compares the response against a previously stored list and
 * passes entries the response no longer contains to a QueueTask or to the updater. Type 4 enqueues
 * a download and returns a message string.
 */
package unnamed;

import android.app.DownloadManager;
import android.content.res.Resources;
import android.graphics.Point;
import android.text.TextUtils;
import android.util.LongSparseArray;
import android.view.Display;

import com.vk.sdk.api.model.VKApiCommunity;
import com.vk.sdk.api.model.VKApiPost;
import com.vk.sdk.api.model.VKApiVideo;
import com.vk.sdk.api.model.VKAttachments;
import com.vk.sdk.api.model.VKPostArray;
import com.vk.sdk.api.model.VkVideoArray;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.caldalia.vkvideoapp.Application;
import org.caldalia.vkvideoapp.CollapsibleText;
import org.caldalia.vkvideoapp.attaches.models.AttachSource;
import org.caldalia.vkvideoapp.attaches.models.AttachesModel;
import org.caldalia.vkvideoapp.groups.models.GroupsDBModel;
import org.caldalia.vkvideoapp.likes.models.LikeModel;
import org.caldalia.vkvideoapp.models.EllipsizeModel;
import org.caldalia.vkvideoapp.models.SourceModel;
import org.caldalia.vkvideoapp.posts.models.PostDBModel;
import org.caldalia.vkvideoapp.posts.models.PostModel;
import org.caldalia.vkvideoapp.video.models.VideoDBModel;
import org.caldalia.vkvideoapp.video.models.VideoModel;

public final class ResponseParseTask implements Callable {

    public final int taskType;
    /**
     * Types 1 to 3 expect a ListResultCallback, an ApiResponse and a stored list; type 4 expects a
     * DownloadManager, a Request and a fallback message; type 5 expects a VideoListConsumer, an
     * ApiResponse and stored videos. Any mismatch throws ClassCastException.
     */
    public final Object foo;
    public final Object bar;
    public final Object baz;

    public ResponseParseTask(Object foo, Object bar, Object baz, int taskType) {
        this.taskType = taskType;
        this.foo = foo;
        this.bar = bar;
        this.baz = baz;
    }

    @Override
    public Object call() {
        switch (taskType) {
            case 1: {
                ListResultCallback parseContext = (ListResultCallback) foo;
                ApiResponse result = (ApiResponse) bar;
                List cachedGroups = (List) baz;
                HistoryGroupsViewModel viewModel = (HistoryGroupsViewModel) parseContext.owner;

                JSONObject responseBody = (JSONObject) result.body;
                // optJSONArray yields null when the key is absent or not an array, and that is
                // handled like an empty array.
                JSONArray responseArray = responseBody.optJSONArray("response");
                //noinspection SizeReplaceableByIsEmpty
                if (responseArray == null || responseArray.length() == 0) {
                    // An empty response returns null rather than an empty list and skips the
                    // stored-row comparison, so nothing is queued.
                    return null;
                }

                var context = Application.instance;
                Resources res = context.getResources();

                int count = responseArray.length();
                ArrayList sources = viewModel.copyListWithCapacity(count);
                // Holds the positive community ids from the response for comparison with the
                // stored GroupsDBModel ids.
                var cached = new HashSet<Long>();

                // Iterate over the response array
                for (int i = 0; i < count; i++) {
                    var groupJson = responseArray.optJSONObject(i);
                    // Entries that are not JSON objects are skipped and are not recorded as
                    // returned.
                    if (groupJson == null) continue;

                    VKApiCommunity group = new VKApiCommunity();
                    group.parse(groupJson);

                    var source = new SourceModel();

                    String membersText = null;
                    int membersCount = group.members_count;
                    // A members_count of -1 leaves extra null. Otherwise the plural form is picked
                    // from the raw count while the formatted count is what gets displayed.
                    if (membersCount != -1) {
                        String formatted = AppUtils.formatCount(membersCount);
                        membersText = res.getQuantityString(PluralResourceIds.members_count, membersCount, formatted);
                    }

                    // Community ids are stored negated, so group 42 becomes source id -42, while
                    // the cached set keeps 42 to match stored rows.
                    source.id = -group.id;
                    source.first_name = group.name;
                    source.last_name = "";
                    source.photo = group.photo_200;
                    source.extra = membersText;
                    source.is_member = ((group.is_member ? 1 : 0));
                    source.is_admin_or_is_me = ((group.is_admin));
                    source.can_message = ((group.can_message));
                    source.is_closed = ((group.is_closed));
                    source.is_hidden = ((group.is_hidden_from_feed));
                    // Every row built here is marked favorite and as a group.
                    source.is_favorite = ((true));

                    String deactivated = group.deactivated;
                    // Only a non-null, non-empty deactivated value marks the row banned.
                    source.is_banned = ((deactivated != null && !deactivated.isEmpty()));
                    source.ban_reason = ((group.deactivated_message));
                    source.is_group = ((true));

                    sources.add(source);
                    cached.add(group.id);
                }

                // Stored groups that are missing from the response
                var addToCache = new ArrayList<Long>();
                // A null stored list skips the comparison, so nothing is queued.
                if (cachedGroups != null) {
                    Iterator<GroupsDBModel> iterator = cachedGroups.iterator();

                    while (iterator.hasNext()) {
                        var groupModel = iterator.next();

                        // Stored ids that the response did not return are handed to QueueTask
                        // mode 0 on the TaskRunner.
                        if (!cached.contains(groupModel.id)) {
                            addToCache.add(groupModel.id);
                        }
                    }
                }

                if (!addToCache.isEmpty()) {
                    GroupsRepository repository = GroupsRepository.getInstance();
                    if (!addToCache.isEmpty()) {
                        TaskRunner.getInstance().execute(new QueueTask(repository, addToCache, 0));
                    }
                }

                return sources;
            }
            case 2: {
                ListResultCallback parseContext = (ListResultCallback) foo;
                ApiResponse result = (ApiResponse) bar;
                List cachedPosts = (List) baz;
                FavePostsLocalViewModel viewModel = (FavePostsLocalViewModel) parseContext.owner;

                var context = Application.instance;

                VKPostArray posts = new VKPostArray();
                try {
                    posts.parse((JSONObject) result.body);
                } catch (JSONException e) {
                    // A parse failure is reported to the view model as ErrorInfo2(1) and the result
                    // is null.
                    viewModel.showError(new ErrorInfo2(1));
                    return null;
                }

                // Author profiles are mapped by id, using the photo_100 field, and later looked up
                // by each post's from_id.
                LongSparseArray sourceMap = ColorResources.parseProfiles("photo_100", (JSONObject) result.body);

                //noinspection SizeReplaceableByIsEmpty
                if (posts.isEmpty() || sourceMap.size() == 0) {
                    return null;
                }

                // Extracting data from the response and convert it to models
                ArrayList postModels = viewModel.copyListWithCapacity(posts.size());
                var cached = new HashSet<String>();
                Iterator<VKApiPost> postsIterator = posts.iterator();

                while (postsIterator.hasNext()) {
                    VKApiPost post = postsIterator.next();

                    VKApiPost copy = null;
                    // For a repost, the first copy_history entry supplies the text and attachments
                    // shown.
                    if (!post.copy_history.isEmpty()) {
                        copy = post.copy_history.get(0);
                    }

                    // A post is dropped if either it or its repost source is an ad.
                    if (!post.ads && (copy == null || !copy.ads)) {
                        SourceModel source = (SourceModel) sourceMap.get(post.from_id);
                        // Posts whose author is missing from the profile map are skipped and never
                        // recorded as returned, so stored copies of them end up in the queue.
                        if (source == null) continue;

                        VKAttachments vkAttaches = copy != null ? copy.attachments : post.attachments;

                        var attachSource = new AttachSource(post.owner_id, post.id);

                        AttachesModel attaches = AttachesParser.parseAttaches(vkAttaches, attachSource);
                        boolean hasAttaches = !attaches.isEmpty();
                        boolean hasText = !(copy != null ? copy.text : post.text).isEmpty();

                        // Posts with neither text nor attachments are dropped and likewise count
                        // as missing for the comparison.
                        if (hasText || hasAttaches) {
                            long id = post.id;
                            String text = AppUtils.cleanText(copy != null ? copy.text : post.text);
                            EllipsizeModel ellipsize = CollapsibleText.ellipsize(10, viewModel.maxLines, text);
                            String date = AppUtils.formatDate(context, post.date, 1, false);
                            String viewCount = AppUtils.formatViewCount(post.views_count);
                            int commentCount = post.comments_count;
                            boolean canComment = post.can_post_comment;
                            String repostCount = AppUtils.formatCount(post.reposts_count);
                            boolean userRepost = post.user_reposted;
                            int likeCount = post.likes_count;
                            boolean userLike = post.user_likes;
                            boolean canLike = post.can_like;
                            boolean canRepost = post.can_publish;
                            var like = new LikeModel(likeCount, userLike, canLike, canRepost);
                            var favorite = (true);

                            var postModel = new PostModel(id, ellipsize, date, viewCount, commentCount,
                                    canComment, repostCount, userRepost, source, like, attaches, favorite, 0, 0, false, false);
                            postModels.add(postModel);
                            // Keys use owner_id and post id, e.g. owner -5 and post 100 give
                            // -5_100, the same form built from stored rows below.
                            cached.add(post.owner_id + "_" + post.id);
                        }
                    }
                }

                ArrayList<String> addToCache = new ArrayList<>();

                if (cachedPosts != null) {
                    Iterator<PostDBModel> diffIterator = cachedPosts.iterator();

                    while (diffIterator.hasNext()) {
                        PostDBModel diffModel = diffIterator.next();
                        // Example: if the response yields -5_100 and the stored rows are -5_100
                        // and -5_101, only -5_101 is queued.
                        var compoundId = diffModel.owner_id + "_" + diffModel.post_id;

                        if (!cached.contains(compoundId)) {
                            addToCache.add(compoundId);
                        }
                    }
                }

                if (!addToCache.isEmpty()) {
                    PostsHelper postStore = PostsHelper.getInstance();
                    if (addToCache.isEmpty()) {
                        return postModels;
                    }
                    // Stored posts that the response did not return go to QueueTask mode 1.
                    TaskRunner.getInstance().execute(new QueueTask(postStore, addToCache, 1));
                }

                return postModels;
            }
            case 3: {
                ListResultCallback parseContext = (ListResultCallback) foo;
                ApiResponse result = (ApiResponse) bar;
                List cachedGroups = (List) baz;
                FaveGroupsFallbackViewModel viewModel = (FaveGroupsFallbackViewModel) parseContext.owner;

                JSONObject responseBody = (JSONObject) result.body;
                JSONArray responseArray = responseBody.optJSONArray("response");
                //noinspection SizeReplaceableByIsEmpty
                if (responseArray == null || responseArray.length() == 0) {
                    return null;
                }

                var context = Application.instance;
                Resources res = context.getResources();

                int count = responseArray.length();
                ArrayList sources = viewModel.copyListWithCapacity(count);
                var cached = new HashSet<Long>();

                // Iterate over the response array
                for (int i = 0; i < count; i++) {
                    var groupJson = responseArray.optJSONObject(i);
                    if (groupJson == null) continue;

                    VKApiCommunity group = new VKApiCommunity();
                    group.parse(groupJson);

                    SourceModel source = new SourceModel();

                    String membersText = null;
                    int membersCount = group.members_count;
                    if (membersCount != -1) {
                        String formatted = AppUtils.formatCount(membersCount);
                        membersText = res.getQuantityString(PluralResourceIds.members_count, membersCount, formatted);
                    }

                    source.id = -group.id;
                    source.first_name = group.name;
                    source.last_name = "";
                    source.photo = group.photo_200;
                    source.extra = membersText;
                    source.is_member = ((group.is_member ? 1 : 0));
                    source.is_admin_or_is_me = ((group.is_admin));
                    source.can_message = ((group.can_message));
                    source.is_closed = ((group.is_closed));
                    source.is_hidden = ((group.is_hidden_from_feed));
                    source.is_favorite = ((true));

                    String deactivated = group.deactivated;
                    source.is_banned = ((deactivated != null && !deactivated.isEmpty()));
                    source.ban_reason = ((group.deactivated_message));
                    source.is_group = ((true));

                    sources.add(source);
                    cached.add(group.id);
                }

                // Stored groups that are missing from the response
                var addToCache = new ArrayList<Long>();
                if (cachedGroups != null) {
                    Iterator<GroupsDBModel> iterator = cachedGroups.iterator();

                    while (iterator.hasNext()) {
                        var groupModel = iterator.next();

                        if (!cached.contains(groupModel.id)) {
                            addToCache.add(groupModel.id);
                        }
                    }
                }

                if (!addToCache.isEmpty()) {
                    CommunityHelper repository = CommunityHelper.getInstance();
                    if (!addToCache.isEmpty()) {
                        // Same flow as case 1, but missing ids go to CommunityHelper with mode 3.
                        TaskRunner.getInstance().execute(new QueueTask(repository, addToCache, 3));
                    }
                }

                return sources;
            }
            case 4: {
                DownloadManager downloadManager = (DownloadManager) foo;
                DownloadManager.Request downloadRequest = (DownloadManager.Request) bar;
                String message = (String) baz;
                try {
                    // On success the passed-in message is returned unchanged (possibly null); on
                    // any exception the exception's message is returned instead.
                    downloadManager.enqueue(downloadRequest);
                } catch (Exception e) {
                    message = e.getMessage();
                }
                return message;
            }
            case 5: {
                VideoListConsumer videoListConsumer = (VideoListConsumer) foo;
                ApiResponse result = (ApiResponse) bar;
                List cachedVideos = (List) baz;
                var updater = videoListConsumer.updater;

                VkVideoArray videos = new VkVideoArray();

                try {
                    videos.parse((JSONObject) result.body);
                } catch (JSONException e) {
                    updater.showError(new ErrorInfo2(1));
                    return null;
                }

                // Profiles are looked up by each video's owner_id.
                LongSparseArray sourceMap = ColorResources.parseProfiles("photo_100", (JSONObject) result.body);

                //noinspection SizeReplaceableByIsEmpty
                if (videos.isEmpty() || sourceMap.size() == 0) {
                    return null;
                }
                var list = new ArrayList<VideoModel>(videos.size());
                var builder = new StringBuilder();

                var added = Application.instance.getString(StringResourceIds.added);

                var iterator = videos.iterator();
                while (iterator.hasNext()) {
                    VKApiVideo video = iterator.next();

                    // Videos with content_restricted equal to 1 are skipped, as are videos whose
                    // owner has no profile.
                    if (video.content_restricted == 1) continue;

                    SourceModel author = (SourceModel) sourceMap.get(video.owner_id);
                    if (author == null) continue;

                    // photo_160 is overwritten with the author's full name, and description is
                    // cleared so that only a matching stored row can set it.
                    video.photo_160 = author.first_name + " " + author.last_name;
                    video.description = null;

                    // Each video scans the whole stored list, which therefore must be non-null,
                    // and stops at the first row with the same owner and id.
                    Iterator<VideoDBModel> diffIter = cachedVideos.iterator();
                    while (diffIter.hasNext()) {
                        var diff = diffIter.next();

                        if (diff.owner_id == video.owner_id && diff.video_id == video.id) {
                            if (diff.from_album != null) {
                                String[] temp = diff.from_album.split("_");

                                // A stored from_album of exactly three underscore-separated parts
                                // with middle -2 and last part the text null has that last part
                                // replaced. For example, 7_-2_null becomes 7_-2_ followed by the
                                // added string; any other value is copied as is.
                                if (temp.length == 3 && Integer.parseInt(temp[1]) == -2 && "null".equals(temp[2])) {
                                    temp[2] = added;
                                    video.description = TextUtils.join("_", temp);
                                } else {
                                    video.description = diff.from_album;
                                }
                            }
                            break;
                        }
                    }

                    list.add(VideoModel.parse(video, 2));

                    // Only videos with no restriction or with can_play add a quoted key, e.g. ids
                    // 1_10 and -5_3 build ,'1_10','-5_3'.
                    if (video.restriction == null || video.restriction.can_play) {
                        builder.append(",'" + video.owner_id + "_" + video.id + "'");
                    }
                }
                // History is applied only when the flag is on and both the list and the id string
                // are non-empty; substring(1) drops the leading comma.
                if (Application.historyHighlight && !list.isEmpty() && builder.length() > 0) {
                    VideoHistoryStore.getInstance();
                    var videoIds = builder.substring(1);
                    VideoHistoryStore.applyHistory(videoIds, list);
                }

                // Keyed by owner and id, so if the list holds duplicate keys, the later model
                // wins.
                var videoModelMap = new HashMap<String, VideoModel>();
                var listSize = list.size();
                var index = 0;

                while (index < listSize) {
                    Object o = list.get(index);
                    ++index;
                    var video = (VideoModel) o;
                    videoModelMap.put(video.owner_id + "_" + video.id, video);
                }

                var videoModelSource = new ArrayList<VideoModel>();
                var dbIterator = cachedVideos.iterator();

                // The result follows the stored order and keeps only videos present in both lists.
                // For example, stored A,B,C and response C,A,D give A,C; D is not returned.
                while (dbIterator.hasNext()) {
                    var videoDB = (VideoDBModel) dbIterator.next();
                    var key = videoDB.owner_id + "_" + videoDB.video_id;
                    var videoModel = videoModelMap.get(key);
                    if (videoModel != null) {
                        videoModelSource.add(videoModel);
                    }
                }

                var videoModels = updater.copyListWithCapacity(videoModelSource.size());
                videoModels.addAll(videoModelSource);

                // The returned keys come from list, so restricted or author-less videos count as
                // not returned.
                var returnedKeys = new HashMap<String, Boolean>();
                var keyIndex = 0;
                var keyCount = list.size();

                while (keyIndex < keyCount) {
                    Object o = list.get(keyIndex);
                    ++keyIndex;
                    var video = (VideoModel) o;
                    var key = video.owner_id + "_" + video.id;
                    returnedKeys.put(key, true);
                }

                var cached = new ArrayList<String>();
                var staleIterator = cachedVideos.iterator();

                // Continuing the example, B is stored but not returned, so its key is passed to
                // updater.setVideos.
                while (staleIterator.hasNext()) {
                    var video = (VideoDBModel) staleIterator.next();
                    var key = video.owner_id + "_" + video.video_id;
                    if (!returnedKeys.containsKey(key)) {
                        cached.add(key);
                    }
                }

                if (!cached.isEmpty()) {
                    updater.setVideos(cached);
                }

                return videoModels;
            }
        }
        // Task types not listed give null (the library-copy types 0 and the default are in
        // ResponseParseTaskLibraryKinds, out of the build).
        return null;
    }
}
