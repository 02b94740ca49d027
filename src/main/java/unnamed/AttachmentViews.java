package unnamed;

import android.content.Context;
import android.view.View;

import org.caldalia.vkvideoapp.attaches.models.AttachDocModel;
import org.caldalia.vkvideoapp.attaches.models.AttachGridModel;
import org.caldalia.vkvideoapp.attaches.models.AttachesModel;
import org.caldalia.vkvideoapp.video.models.VideoModel;

/**
 * What a tap on one attachment of a post, comment or message does. The index is the attachment's
 * place in the attachments grid (photos, then documents, then videos). A tap opens it: a photo in
 * the image viewer with the item's other photos, a document by its link, a video in the player. A
 * long tap on a video opens its options. from and instanceId name the list the item belongs to.
 */
public final class AttachmentViews {

    private AttachmentViews() {
    }

    /** A long tap: a video's options dialog; other attachments have none. */
    public static void onVisible(View view, int index, AttachesModel attaches, int from, int instanceId) {
        AttachGridModel cell = cell(attaches, index);
        if (cell == null || cell.type != 2) return;
        VideoModel video = attaches.videos.get(cell.position);
        AppUtils.showDialog(view.getContext(), VideoOptionsDialog.newInstance(video, from, instanceId));
    }

    /** A tap: opens the photo, document or video at index. */
    public static void onHidden(View view, int index, AttachesModel attaches, int from, int instanceId) {
        AttachGridModel cell = cell(attaches, index);
        if (cell == null) return;
        Context context = view.getContext();
        switch (cell.type) {
            case 0 -> AppUtils.showDialog(context, ViewImageDialog.newInstance(cell.position, attaches.photos));
            case 1 -> {
                AttachDocModel doc = attaches.docs.get(cell.position);
                AppUtils.openUrl(context, doc.url, null, false);
            }
            default -> AppUtils.openFragment(context,
                    VideoPlayerFragment.newInstance(attaches.videos.get(cell.position), null, from, instanceId));
        }
    }

    private static AttachGridModel cell(AttachesModel attaches, int index) {
        if (attaches == null || attaches.grid == null || index < 0 || index >= attaches.grid.size()) return null;
        return attaches.grid.get(index);
    }
}
