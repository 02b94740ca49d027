package unnamed;

import android.database.sqlite.SQLiteDatabase;

import java.util.List;

/**
 * Background removal of stored videos that the web API no longer returned: items holds their
 * keys ("owner_video", e.g. "5_42"). Kind 2 removes them from the favourites (target is
 * MediaHelper), kind 4 from the video history (target is VideoHistoryStore).
 */
public final class QueueTask implements Runnable {
    public final Object target;
    public final List items;
    public final int kind;

    public QueueTask(Object target, List items, int kind) {
        this.target = target;
        this.items = items;
        this.kind = kind;
    }

    @Override
    public final void run() {
        SQLiteDatabase db = this.kind == 2
                ? FavoritesDatabaseHelper.getInstance().getWritableDatabase()
                : HistoryDatabaseHelper.getInstance().getWritableDatabase();
        String where = this.kind == 2 ? "owner = ?" : "owner_video = ?";
        boolean deleted = false;
        db.beginTransaction();
        try {
            for (Object key : this.items) {
                deleted |= db.delete("video", where, new String[]{String.valueOf(key)}) > 0;
            }
            db.setTransactionSuccessful();
        } catch (Exception ignored) {
            // The rows stay.
        } finally {
            AppUtils.endTransaction(db);
        }
        // The stored history count is recounted on its next use.
        if (deleted && this.kind != 2) {
            VideoHistoryStore.videoCount.set(-1);
        }
    }
}
