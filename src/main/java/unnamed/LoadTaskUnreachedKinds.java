/*
 * Background work chosen by taskType, which reads owner and input as the types of that kind. Kind
 * 4 finds the URI of a downloaded file for a DownloadUriLoader. Kind 8 turns a video catalog
 * response into one page of VideoModel items and updates the paging state of the loader's target.
 * Kind 15 copies a community's title and closed flag into a GroupInfoLoader. Kind 18 turns a wall
 * response into PostModel items for a PostController. A failure either reports an error through
 * the target's showError or marks the content ended, and the call then gives null.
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
 * kinds of LoadTask for screens that the first commit does not hold and that nothing in the
 * program opens; moved out of the build unchanged. Kind 4 served DownloadUriLoader, kind 8
 * VideoCatalogLoader, kind 15
 * GroupInfoLoader and kind 18 PostController; no program file constructs a LoadTask of these kinds.
 */
public final class LoadTaskUnreachedKinds {

    /**
     * Any value other than 4, 8, 15 and 18 makes call give null.
     */
    public int taskType;
    /**
     * Kinds 4 and 8 expect the loader itself; kinds 15 and 18 expect a ResultHandler whose target
     * is the screen's controller.
     */
    public Object owner;
    /**
     * A Context for kind 4; an ApiResponse whose body is a JSONObject for the other kinds.
     */
    public Object input;

    public final Object call() {
        return switch (taskType) {
            case 4 -> {
                DownloadUriLoader downloadUriLoader = (DownloadUriLoader) owner;
                Context context = (Context) input;

                Uri fileUri = null;

                // First looks in the download's own folder, stored as a tree URI in its path; an
                // empty path skips this step.
                String dirUriStr = downloadUriLoader.download.path;
                String fileName = downloadUriLoader.download.filename;

                if (!TextUtils.isEmpty(dirUriStr)) {
                    DocumentFile dirDoc = DocumentFile.fromTreeUri(context, Uri.parse(dirUriStr));
                    if (dirDoc.exists()) {
                        // Проверяем разрешение
                        boolean hasPermission = context.checkCallingOrSelfUriPermission(
                                dirDoc.getUri(), Intent.FLAG_GRANT_READ_URI_PERMISSION) == PackageManager.PERMISSION_GRANTED;

                        // The file is looked up only when the process holds read permission on the
                        // folder and the folder's mime_type column is not empty; otherwise fileUri
                        // stays null at this point.
                        if (hasPermission && !TextUtils.isEmpty(UriUtils.queryString(context, dirDoc.getUri(), "mime_type"))) {
                            DocumentFile existingDoc = dirDoc.findFile(fileName);
                            if (existingDoc != null && existingDoc.exists()) {
                                fileUri = existingDoc.getUri();
                            }
                        }
                    }
                }

                // A file of the same name in the common downloads folder replaces any URI found
                // above, so that location wins when both folders hold the file.
                DocumentFile doc = DownloadsHelper.getDownloadsDir();
                if (doc != null) {
                    DocumentFile child = doc.findFile(downloadUriLoader.download.filename);
                    if (child != null)
                        fileUri = child.getUri();
                }
                if (fileUri != null && "file".equalsIgnoreCase(fileUri.getScheme()) && fileUri.getPath() != null) {
                    try {
                        String authority = context.getPackageName() + ".fileprovider";
                        File file = new File(fileUri.getPath());
                        fileUri = FileProvider.getUriForFile(context, authority, file);
                    } catch (Exception ignored) {
                    }
                }
                yield fileUri;
            }
            case 8 -> {
                VideoCatalogLoader videoCatalogLoader = (VideoCatalogLoader) owner;
                ApiResponse r = (ApiResponse) input;

                VkVideoArray videos = new VkVideoArray();
                try {
                    videos.parse((JSONObject) r.body);
                } catch (Exception e) {
                    // an unparsable response is treated as empty
                }

                // An empty page ends paging without advancing the page counter, and null tells the
                // caller that nothing was added.
                if (videos.isEmpty()) {
                    videoCatalogLoader.target.dataState.endContent = true;
                    yield null;
                }

                JSONArray videosIds = null;

                try {
                    // The first page carries its ids in catalog.sections[0].blocks[0], while later
                    // pages return the block directly; both paths store blockId and nextFrom on
                    // the target. A missing level leaves videosIds null, and an exception such as
                    // a null first section is caught and also leaves it null.
                    if (videoCatalogLoader.target.dataState.getCurPage() == 0) {
                        if (videos.catalog != null) {
                            JSONArray sections = videos.catalog.optJSONArray("sections");
                            if (sections != null && sections.length() > 0) {
                                JSONArray blocks = sections.optJSONObject(0).optJSONArray("blocks");
                                if (blocks != null && blocks.length() > 0) {
                                    JSONObject block = blocks.optJSONObject(0);
                                    if (block != null) {
                                        videoCatalogLoader.target.blockId = block.optString("id");
                                        videoCatalogLoader.target.nextFrom = block.optString("next_from");
                                        videosIds = block.optJSONArray("videos_ids");
                                    }
                                }
                            }
                        }
                    } else if (videos.block != null) {
                        videoCatalogLoader.target.blockId = videos.block.optString("id");
                        videoCatalogLoader.target.nextFrom = videos.block.optString("next_from");
                        videosIds = videos.block.optJSONArray("videos_ids");
                    }
                } catch (Exception e) {
                    videosIds = null;
                }
                // The number shown is the length of videos_ids, not videos.size(). The loop reads
                // up to that many entries of videos by position.
                int size = videosIds != null && videosIds.length() > 0 ? videosIds.length() : 0;

                videoCatalogLoader.target.dataState.curPageIncrement();
                // The page counter advances before the end check. A page with fewer than 20 ids,
                // or with no next_from, ends paging: 15 ids set endContent to true, while 20 ids
                // with a non-empty next_from leave it false. A failed id lookup gives size 0,
                // which also ends paging.
                if (size < 20 || TextUtils.isEmpty(videoCatalogLoader.target.nextFrom))
                    videoCatalogLoader.target.dataState.endContent = true;

                ArrayList<VideoModel> videoModels = new ArrayList<>(size);
                StringBuilder videoIdsStr = new StringBuilder();
                for (int i = 0; i < size && i < videos.size(); i++) {
                    VKApiVideo video = videos.get(i);
                    videoModels.add(VideoModel.parse(video, Integer.valueOf(videoCatalogLoader.target.dataState.from)));
                    // Only videos that can play (no restriction, or a restriction with can_play)
                    // join the id list for the history lookup; each adds ,'owner_id_id', for
                    // example ,'5_7'.
                    if (video.restriction == null || video.restriction.can_play)
                        videoIdsStr.append(",'").append(video.owner_id).append("_").append(video.id).append("'");
                }

                // substring(1) drops the leading comma, so two playable videos give '5_7','5_8'.
                // History marks are applied only when the highlight setting is on and at least one
                // playable id exists.
                if (Application.historyHighlight && !videoModels.isEmpty() && videoIdsStr.length() > 0) {
                    VideoHistoryStore.getInstance().applyHistory(videoIdsStr.substring(1), videoModels);
                }
                // The result list comes from the target's createList, sized for this page, and
                // then receives this page's models.
                ArrayList<VideoModel> result = videoCatalogLoader.target.createList(videoModels.size());
                result.addAll(videoModels);

                yield result;
            }
            case 15 -> {
                ResultHandler resultHandler = (ResultHandler) owner;
                ApiResponse r = (ApiResponse) input;
                GroupInfoLoader groupInfoLoader = (GroupInfoLoader) resultHandler.target;

                JSONArray itemsArray;

                try {
                    // A missing response or items key, or a body that is not an object, ends in
                    // the generic ErrorInfo2(1) and null.
                    itemsArray = ((JSONObject) r.body).getJSONObject("response").getJSONArray("items");
                } catch (Exception e) {
                    groupInfoLoader.showError(new ErrorInfo2(1));
                    yield null;
                }

                // An empty items list is reported as nothing found instead of as an error code.
                if (itemsArray.length() == 0) {
                    groupInfoLoader.showError(StringResourceIds.nothing_found);
                    yield null;
                }

                try {
                    // Only the first item is read, and a missing title or is_closed counts as a
                    // parse error; an is_closed of 1 marks the community closed, and any other
                    // number marks it open.
                    JSONObject obj = itemsArray.getJSONObject(0);

                    groupInfoLoader.title = obj.getString("title");
                    groupInfoLoader.isClosed = obj.getInt("is_closed") == 1;
                } catch (Exception e) {
                    groupInfoLoader.showError(new ErrorInfo2(1));
                    yield null;
                }
                // TRUE tells the caller that the loader's title and isClosed now hold the
                // community's data.
                yield Boolean.TRUE;
            }
            case 18 -> {
                ResultHandler resultHandler = (ResultHandler) owner;
                ApiResponse r = (ApiResponse) input;
                PostController postController = (PostController) resultHandler.target;

                Application application = Application.instance;

                VKPostArray posts = new VKPostArray();
                try {
                    // Only a JSONException is turned into an error here.
                    posts.parse((JSONObject) r.body);
                } catch (JSONException e) {
                    postController.showError(new ErrorInfo2(1));
                    yield null;
                }

                // Authors are read from the same body with the key photo_100 and looked up by id.
                // A response with posts but no authors ends paging the same way an empty one does.
                LongSparseArray<SourceModel> sources = ColorResources.parseSources("photo_100", (JSONObject) r.body);
                if (posts.isEmpty() || sources.size() == 0) {
                    postController.dataState.endContent = true;
                    yield null;
                }

                ArrayList<PostModel> postModels = new ArrayList<>(posts.size());
                for (VKApiPost p : posts) {
                    VKApiPost post;
                    // A repost shows the first entry of its copy history: text, attachments and
                    // the ad flag come from that entry, while id, date, counters, likes and the
                    // author come from the outer post.
                    if (!p.copy_history.isEmpty()) {
                        post = p.copy_history.get(0);
                    } else {
                        post = p;
                    }

                    // A post is skipped when either the outer post or the reposted one is an ad,
                    // or when its author is missing from sources, so the list can be shorter than
                    // posts.
                    if (p.ads || post.ads)
                        continue;

                    SourceModel sourceItem = sources.get(p.from_id);
                    if (sourceItem == null)
                        continue;

                    // Attachments are tied to the author's id and the outer post's id.
                    AttachesModel attachesItem = AttachesParser.parseAttaches(post.attachments, new AttachSource(sourceItem.id, p.id));

                    long id = p.id;
                    EllipsizeModel text = CollapsibleText.ellipsize(10, postController.textOptions, AppUtils.cleanText(post.text));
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
                // A page where every post was skipped gives an empty list, not null, and dataState
                // is left unchanged.
                yield postModels;
            }
            default -> null;
        };
    }
}
