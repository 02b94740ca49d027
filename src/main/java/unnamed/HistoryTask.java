package unnamed;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import java.util.concurrent.Callable;

import org.caldalia.vkvideoapp.models.SourceModel;

/**
 * Records a visited community in the groups history (kind 1, the only kind its caller builds): an
 * earlier row of the same community is replaced by one dated now, so it sorts first. Returns true
 * when the history gained a row.
 */
public final class HistoryTask implements Callable {
    public final GroupsRepository repository;
    public final SourceModel source;
    public final int kind;

    public HistoryTask(GroupsRepository repository, SourceModel source, int kind) {
        this.repository = repository;
        this.source = source;
        this.kind = kind;
    }

    @Override
    public final Object call() {
        long id = Math.abs(source.id);
        SQLiteDatabase db = GroupsRepository.getDatabase();
        boolean added = false;
        db.beginTransaction();
        try {
            boolean existed = db.delete("community", "id=?", new String[]{String.valueOf(id)}) > 0;
            ContentValues values = new ContentValues();
            values.put("name", source.first_name);
            values.put("id", id);
            values.put("date", System.currentTimeMillis());
            added = db.insert("community", null, values) != -1 && !existed;
            // The cached count follows a new row only while it is counted (not -1).
            if (added && GroupsRepository.communityCount.get() != -1) {
                GroupsRepository.communityCount.incrementAndGet();
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
        } finally {
            AppUtils.endTransaction(db);
        }
        return added;
    }
}
