package unnamed;

import com.vk.sdk.api.model.VKApiDocument;
import com.vk.sdk.api.model.VKApiLink;
import com.vk.sdk.api.model.VKApiPhoto;
import com.vk.sdk.api.model.VKApiSticker;
import com.vk.sdk.api.model.VKApiVideo;
import com.vk.sdk.api.model.VKAttachments;

import org.caldalia.vkvideoapp.Application;
import org.caldalia.vkvideoapp.attaches.models.AttachDocModel;
import org.caldalia.vkvideoapp.attaches.models.AttachLinkModel;
import org.caldalia.vkvideoapp.attaches.models.AttachPaddingModel;
import org.caldalia.vkvideoapp.attaches.models.AttachPhotoModel;
import org.caldalia.vkvideoapp.attaches.models.AttachSource;
import org.caldalia.vkvideoapp.attaches.models.AttachStickerModel;
import org.caldalia.vkvideoapp.attaches.models.AttachesModel;
import org.caldalia.vkvideoapp.video.models.VideoModel;

/**
 * Turns the web API's attachments of a post, comment or message into the app's AttachesModel:
 * videos, photos and image docs in their lists, the first link and the first sticker. The grid is
 * left empty; AttachesAdapter fills it.
 */
public final class AttachesParser {

    private AttachesParser() {
    }

    /**
     * Never returns null; a null or empty list gives an empty model. Videos take source as their
     * attachSource. Entries that their model's parse rejects are left out.
     */
    public static AttachesModel parseAttaches(VKAttachments attachments, AttachSource source) {
        AttachesModel attaches = new AttachesModel();
        if (attachments == null) return attaches;
        for (VKAttachments.VKApiAttachment attachment : attachments) {
            if (attachment instanceof VKApiVideo) {
                VideoModel video = VideoModel.parse((VKApiVideo) attachment, source);
                if (video != null) attaches.videos.add(video);
            } else if (attachment instanceof VKApiPhoto) {
                AttachPhotoModel photo = AttachPhotoModel.parse((VKApiPhoto) attachment);
                if (photo != null) attaches.photos.add(photo);
            } else if (attachment instanceof VKApiDocument) {
                AttachDocModel doc = AttachDocModel.parse((VKApiDocument) attachment);
                if (doc != null) attaches.docs.add(doc);
            } else if (attachment instanceof VKApiLink) {
                if (attaches.link == null) attaches.link = AttachLinkModel.parse((VKApiLink) attachment);
            } else if (attachment instanceof VKApiSticker) {
                if (attaches.sticker == null) attaches.sticker = AttachStickerModel.parse((VKApiSticker) attachment);
            }
        }
        return attaches;
    }

    /**
     * Paddings of an attachment grid, read from the app's resources: posts (true) or comments and
     * messages (false).
     */
    public static AttachPaddingModel get(boolean posts) {
        return new AttachmentListener(posts).getPadding(Application.instance);
    }
}
