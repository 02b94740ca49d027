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
        int i = this.kind;
        if (i == 0) {
            long j = this.communityId;
            SQLiteDatabase writableDatabase = FavoritesDatabaseHelper.getInstance().getWritableDatabase();
            writableDatabase.beginTransaction();
            boolean z = false;
            try {
                if (writableDatabase.delete("community", "id=?", new String[]{String.valueOf(j)}) > 0) {
                    z = true;
                }
                writableDatabase.setTransactionSuccessful();
            } catch (Exception e) {
            } catch (Throwable th) {
                AppUtils.endTransaction(writableDatabase);
                throw th;
            }
            AppUtils.endTransaction(writableDatabase);
            return z;
        } else {
            // This branch uses the absolute id, so -5 and 5 delete the same row. Long.MIN_VALUE
            // stays negative.
            long j2 = Math.abs(this.communityId);
            SQLiteDatabase writableDatabase2 = GroupsRepository.getDatabase();
            writableDatabase2.beginTransaction();
            boolean z2 = false;
            try {
                if (writableDatabase2.delete("community", "id=?", new String[]{String.valueOf(j2)}) > 0) {
                    z2 = true;
                }
                // The cached count is only decremented after a real delete and is left alone while
                // it is -1.
                if (z2 && GroupsRepository.communityCount.get() != -1) {
                    GroupsRepository.communityCount.decrementAndGet();
                }
                writableDatabase2.setTransactionSuccessful();
            } catch (Exception e2) {
            } catch (Throwable th2) {
                AppUtils.endTransaction(writableDatabase2);
                throw th2;
            }
            AppUtils.endTransaction(writableDatabase2);
            return z2;
        }
    }
}
