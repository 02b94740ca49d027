package unnamed;

import android.database.sqlite.SQLiteDatabase;

import java.util.List;
import java.util.concurrent.Callable;

import org.caldalia.vkvideoapp.models.SourceModel;
import org.caldalia.vkvideoapp.video.models.VideoAlbumModel;
import org.caldalia.vkvideoapp.video.models.VideoModel;

/**
 * Background delete of the items selected in a history list, chosen by kind: kind 0 removes
 * albums (VideoAlbumModel) from the album history, kind 1 communities (SourceModel) from the
 * groups history, kind 2 videos (VideoModel) from the video history. Gives TRUE when rows were
 * deleted.
 */
public final class ListTask implements Callable {

    public final List items;
    public final int kind;

    public ListTask(List items, int kind) {
        this.items = items;
        this.kind = kind;
    }

    @Override
    public Object call() {
        SQLiteDatabase db = HistoryDatabaseHelper.getInstance().getWritableDatabase();
        int deleted = 0;
        db.beginTransaction();
        try {
            for (Object item : items) {
                if (kind == 0) {
                    VideoAlbumModel album = (VideoAlbumModel) item;
                    deleted += db.delete("playlist", "owner_id = ? AND album_id = ?",
                            new String[]{String.valueOf(album.owner_id), String.valueOf(album.id)});
                } else if (kind == 1) {
                    deleted += db.delete("community", "id = ?", new String[]{String.valueOf(Math.abs(((SourceModel) item).id))});
                } else {
                    VideoModel video = (VideoModel) item;
                    deleted += db.delete("video", "owner_video = ?", new String[]{video.owner_id + "_" + video.id});
                }
            }
            db.setTransactionSuccessful();
        } catch (Exception ignored) {
            // The rows stay; FALSE is given.
            deleted = 0;
        } finally {
            AppUtils.endTransaction(db);
        }
        // The stored video or community count is recounted on its next use.
        if (deleted > 0 && kind == 2) {
            VideoHistoryStore.videoCount.set(-1);
        }
        if (deleted > 0 && kind == 1) {
            GroupsRepository.communityCount.set(-1);
        }
        return deleted > 0;
    }
}
