/*
 * Moves one community row next to another row's date slot inside a single SQLite transaction,
 * treating date as an ordering value. Every row on the far side of the found group's date shifts
 * one step away, and the row with recordId takes the freed value. Example: the group's date is 10
 * and the move is forward, so rows with date 11 or more gain 1 and the record gets 11. A backward
 * move shifts rows with date 9 or less down by 1 and gives the record 9.
 */
package unnamed;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import org.caldalia.vkvideoapp.groups.models.GroupsDBModel;

public final class CommunityDateShiftTask implements Runnable {
    public final long communityId;
    public final boolean moveForward;
    public final long recordId;

    public CommunityDateShiftTask(GroupsRepository owner, long id, boolean forward, long recId) {
        this.communityId = id;
        this.moveForward = forward;
        this.recordId = recId;
    }

    @Override
    public final void run() {
        final long id = this.recordId;

        // communityId only locates the reference date; the row that is updated is chosen by
        // recordId. Nothing happens when no group is found.
        GroupsDBModel group = GroupsRepository.findGroup(communityId);
        if (group == null) return;

        final long currentDate = group.date;
        final SQLiteDatabase db = FavoritesDatabaseHelper.getInstance().getWritableDatabase();
        db.beginTransaction();

        try {
            final long boundDate;
            if (moveForward) {
                boundDate = currentDate + 1;
                db.execSQL("UPDATE community SET date = date + 1 WHERE date >= ?", new Object[]{boundDate});
            } else {
                boundDate = currentDate - 1;
                db.execSQL("UPDATE community SET date = date - 1 WHERE date <= ?", new Object[]{boundDate});
            }

            final ContentValues cv = new ContentValues();
            cv.put("date", boundDate);
            db.update("community", cv, "id=?", new String[]{String.valueOf(id)});
            db.setTransactionSuccessful();
        } catch (Exception ignored) {
        } finally {
            AppUtils.endTransaction(db);
        }
    }
}
