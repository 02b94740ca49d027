/*
 * Moves one playlist row so that its "added" value sits right next to a source album's date,
 * inside a single database transaction. The source album is looked up by owner and album id, and
 * the task does nothing if it is not found. Otherwise, every row on the chosen side of the
 * neighbouring slot is shifted by one to free that slot. The target row, matched by owner and
 * album id, then gets the slot's value. Exceptions are swallowed and the transaction is always
 * ended.
 */
package unnamed;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import org.caldalia.vkvideoapp.video.models.VideoAlbumModel;

public final class PlaylistShiftTask implements Runnable {
    public final long sourceAlbumId;
    public final long sourceOwnerId;

    public final boolean forward;

    public final long targetAlbumId;
    public final long targetOwnerId;

    public PlaylistShiftTask(VideoHelpers videoHelpers, long ownerId, long albumId, boolean forward, long ownerId2, long albumId2) {
        this.sourceOwnerId = ownerId;
        this.sourceAlbumId = albumId;
        this.forward = forward;
        this.targetOwnerId = ownerId2;
        this.targetAlbumId = albumId2;
    }

    @Override
    public final void run() {
        long ownerId = this.targetOwnerId;
        long albumId = this.targetAlbumId;

        VideoAlbumModel albumModel = VideoHelpers.findAlbum(sourceOwnerId, sourceAlbumId);

        if (albumModel == null) {
            return;
        }

        long date = albumModel.date;
        SQLiteDatabase database = FavoritesDatabaseHelper.getInstance().getWritableDatabase();
        database.beginTransaction();

        try {
            long newDate;
            // Example with a source date of 100. Going forward, newDate is 101 and rows with added
            // >= 101 move up, so 101 becomes free. Going backward, newDate is 99 and rows with
            // added <= 99 move down, so 99 becomes free.
            if (forward) {
                newDate = date + 1;
                database.execSQL("UPDATE playlist SET added = added + 1 WHERE added >= ?", new Object[]{newDate});
            } else {
                newDate = date - 1;
                database.execSQL("UPDATE playlist SET added = added - 1 WHERE added <= ?", new Object[]{newDate});
            }

            ContentValues values = new ContentValues();
            values.put("added", newDate);

            // If the target row was shifted too, it is overwritten here anyway, so it always ends
            // on newDate.
            database.update("playlist", values, "owner_id=? AND album_id=?", new String[]{String.valueOf(ownerId), String.valueOf(albumId)});
            // Reached only when both statements succeed; an exception skips it, so the transaction
            // is not marked successful.
            database.setTransactionSuccessful();
        } catch (Exception e) {
            // ignored
        } finally {
            AppUtils.endTransaction(database);
        }
    }
}
