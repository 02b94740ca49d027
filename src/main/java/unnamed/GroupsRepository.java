package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.concurrent.atomic.AtomicInteger;

import org.caldalia.vkvideoapp.groups.models.GroupsDBModel;

/**
 * The history of visited communities: the "community" table (name, id, date) of the signed-in
 * user's history database.
 */
public final class GroupsRepository {
    public static volatile GroupsRepository instance;
    /** Number of rows in the table, or -1 while not counted. */
    public static final AtomicInteger communityCount = new AtomicInteger(-1);

    public static GroupsRepository getInstance() {
        if (instance == null) {
            synchronized (GroupsRepository.class) {
                if (instance == null) {
                    instance = new GroupsRepository();
                }
            }
        }
        return instance;
    }

    public static SQLiteDatabase getDatabase() {
        return HistoryDatabaseHelper.getInstance().getWritableDatabase();
    }

    /** The stored row of the community with this id, or null when there is none. */
    public static GroupsDBModel findGroup(long id) {
        Cursor c = HistoryDatabaseHelper.getInstance().getReadableDatabase()
                .query("community", null, "id=?", new String[]{String.valueOf(id)}, null, null, null, "1");
        try {
            if (c.moveToFirst()) {
                return new GroupsDBModel(c.getString(c.getColumnIndexOrThrow("name")),
                        c.getLong(c.getColumnIndexOrThrow("id")), c.getLong(c.getColumnIndexOrThrow("date")));
            }
            return null;
        } finally {
            c.close();
        }
    }
}
