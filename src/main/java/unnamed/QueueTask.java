package unnamed;

import android.database.sqlite.SQLiteDatabase;

import java.util.List;

/**
 * Background removal of stored videos that the web API no longer returned: items holds their
 * keys ("owner_video", e.g. "5_42"). Kind 2 removes them from the favourites (target is
 * MediaHelper), kind 4 from the video history (target is VideoHistoryStore). Kinds 0, 1 and 3 remove
 * stored communities and posts (see removeRows).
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
        if (this.kind == 0 || this.kind == 1 || this.kind == 3) {
            removeRows();
            return;
        }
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

    /**
     * Kind 0 removes communities (ids) from the groups history (target is GroupsRepository), kind 3
     * from the saved communities (target is CommunityHelper); kind 1 removes saved posts (target is
     * PostsHelper) by their keys "owner_post", e.g. "-5_12".
     */
    private void removeRows() {
        SQLiteDatabase db = this.kind == 0
                ? GroupsRepository.getDatabase()
                : FavoritesDatabaseHelper.getInstance().getWritableDatabase();
        boolean deleted = false;
        db.beginTransaction();
        try {
            for (Object key : this.items) {
                if (this.kind == 1) {
                    String[] parts = String.valueOf(key).split("_");
                    deleted |= db.delete("posts", "owner_id = ? AND post_id = ?", new String[]{parts[0], parts[1]}) > 0;
                } else {
                    deleted |= db.delete("community", "id = ?", new String[]{String.valueOf(key)}) > 0;
                }
            }
            db.setTransactionSuccessful();
        } catch (Exception ignored) {
            // The rows stay.
        } finally {
            AppUtils.endTransaction(db);
        }
        // The stored history count is recounted on its next use.
        if (deleted && this.kind == 0) {
            GroupsRepository.communityCount.set(-1);
        }
    }
}
