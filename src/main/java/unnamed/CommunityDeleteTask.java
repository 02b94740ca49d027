/*
 * Deletes one row by id from a "community" table inside a transaction and returns whether a row
 * was removed. Kind 0 uses the favorites database with the id as given. Any other kind uses the
 * groups database with the id's absolute value, and it also lowers a shared community count. The
 * owner argument is not kept. If the delete throws an Exception, the transaction is ended without
 * being marked successful and false is returned.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

import java.util.concurrent.Callable;

public final class CommunityDeleteTask implements Callable {
    public final long communityId;
    public final int kind;

    public CommunityDeleteTask(Object owner, long communityId, int kind) {
        this.kind = kind;
        this.communityId = communityId;
    }

    @Override
    public final Object call() {
        int kind = this.kind;
        if (kind == 0) {
            long id = this.communityId;
            SQLiteDatabase writableDatabase = FavoritesDatabaseHelper.getInstance().getWritableDatabase();
            writableDatabase.beginTransaction();
            boolean deleted = false;
            try {
                if (writableDatabase.delete("community", "id=?", new String[]{String.valueOf(id)}) > 0) {
                    deleted = true;
                }
                writableDatabase.setTransactionSuccessful();
            } catch (Exception e) {
            } catch (Throwable t) {
                AppUtils.endTransaction(writableDatabase);
                throw t;
            }
            AppUtils.endTransaction(writableDatabase);
            return deleted;
        } else {
            // Negative ids reach the same row as their positive value; for example -42 deletes id
            // 42.
            long id = Math.abs(this.communityId);
            SQLiteDatabase writableDatabase2 = GroupsRepository.getDatabase();
            writableDatabase2.beginTransaction();
            boolean deleted = false;
            try {
                if (writableDatabase2.delete("community", "id=?", new String[]{String.valueOf(id)}) > 0) {
                    deleted = true;
                }
                // A count of -1 is left unchanged; any other value drops by one only when a row
                // was actually deleted.
                if (deleted && GroupsRepository.communityCount.get() != -1) {
                    GroupsRepository.communityCount.decrementAndGet();
                }
                writableDatabase2.setTransactionSuccessful();
            } catch (Exception e) {
            } catch (Throwable t) {
                AppUtils.endTransaction(writableDatabase2);
                throw t;
            }
            AppUtils.endTransaction(writableDatabase2);
            return deleted;
        }
    }
}
