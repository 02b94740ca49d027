/*
 * Upload observer whose only working callback is onSuccess: it parses the server reply and, when
 * the reply names an owner and video id and list 1 exists, adds a locally built VideoModel. Title
 * and privacy come from the constructor, and create first checks that both strings are non-empty.
 * Every other callback is empty, so errors and progress change nothing.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.nio.charset.StandardCharsets;

import net.gotev.uploadservice.data.UploadInfo;
import net.gotev.uploadservice.network.ServerResponse;
import net.gotev.uploadservice.observer.request.RequestObserverDelegate;

import org.json.JSONObject;
import org.caldalia.vkvideoapp.video.models.VideoModel;

public final class VkVideoUploadObserver implements RequestObserverDelegate {

    // 上传完成方法
    @Override
    public void onCompleted(Context context, UploadInfo uploadInfo) {
    }

    // 上传成功：把新视频加入视频列表
    @Override
    public void onSuccess(Context context, UploadInfo uploadInfo, ServerResponse serverResponse) {
        try {
            // Any failure here, such as a body that isn't JSON or an id that isn't a number, is
            // caught below, and the video is not added.
            JSONObject uploadedVideo = new JSONObject(new String(serverResponse.getBody(), StandardCharsets.UTF_8));
            if (uploadedVideo.has("owner_id") && uploadedVideo.has("video_id")) {
                // A null list from AppUtils.getVideoList(1) skips the add without error.
                VideoListViewModel videoList = AppUtils.getVideoList(1);
                if (videoList != null) {
                    VideoModel videoModel = new VideoModel();
                    videoModel.owner_id = uploadedVideo.getLong("owner_id");
                    videoModel.id = uploadedVideo.getLong("video_id");
                    videoModel.title = title;
                    videoModel.platform = context.getString(StringResourceIds.uploaded_);
                    videoModel.isVkVideo = true;
                    // Milliseconds divided by 1000 with truncation, so 5,999 ms gives 5 seconds.
                    videoModel.added = AppUtils.formatDate(context, System.currentTimeMillis() / 1000, 0, false);
                    // Placeholders: empty duration, -1 seconds, zero comments and a views string
                    // for a count of zero.
                    videoModel.duration = "";
                    videoModel.duration_sec = -1;
                    videoModel.comments = "0";
                    videoModel.views = context.getResources().getQuantityString(PluralResourceIds.views_count, 0, "0");
                    videoModel.can_download = false;
                    videoModel.can_add_to_faves = false;
                    videoModel.can_repost = false;
                    videoModel.can_comment = true;
                    videoModel.can_like = true;
                    // 将隐私设置字符串映射为 privacy_view 代码
                    switch (privacy) {
                        case "friends_of_friends" -> videoModel.privacy_view = 2;
                        case "friends" -> videoModel.privacy_view = 1;
                        case "all" -> videoModel.privacy_view = 0;
                        // Any other string, even an empty one, maps to 3; a null privacy makes the
                        // switch throw NullPointerException, which the catch swallows, so no video
                        // is added.
                        default -> videoModel.privacy_view = 3;
                    }
                    videoList.addItem(videoModel);
                }
            }
        } catch (Exception e) {
            // 忽略异常
        }
    }

    @Override
    public void onError(Context context, UploadInfo uploadInfo, Throwable throwable) {
    }

    @Override
    public void onCompletedWhileNotObserving() {

    }

    // 进度更新
    @Override
    public void onProgress(Context context, UploadInfo uploadInfo) {
    }

    private final String title;
    private final String privacy;

    /**
     * Accepts null or empty values unchecked, unlike create.
     */
    public VkVideoUploadObserver(String title , String privacy) {
        this.title = title;
        this.privacy = privacy;
    }

    /**
     * name becomes the title and version becomes the privacy string; either one null or empty
     * throws IllegalArgumentException before anything is built.
     */
    public static VkVideoUploadObserver create(final String name, final String version) {
        if (TextUtils.isEmpty(name)) {
            throw new IllegalArgumentException("Name is null or empty");
        }
        if (TextUtils.isEmpty(version)) {
            throw new IllegalArgumentException("Version is null or empty");
        }
        return new VkVideoUploadObserver(name, version);
    }
}
