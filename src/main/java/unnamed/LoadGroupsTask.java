package unnamed;

import android.database.Cursor;

import java.util.concurrent.Callable;

import org.caldalia.vkvideoapp.groups.models.GroupsDBModel;
import org.caldalia.vkvideoapp.models.SourceModel;

/**
 * Looks the source up in the "community" table of the favourites database by its absolute id and
 * returns its row as a GroupsDBModel, or null when it is not stored.
 */
public final class LoadGroupsTask implements Callable {
    public final CommunityHelper repository;
    public final SourceModel source;
    public final int kind;

    public LoadGroupsTask(CommunityHelper repository, SourceModel source, int kind) {
        this.repository = repository;
        this.source = source;
        this.kind = kind;
    }

    @Override
    public final Object call() {
        String[] args = {String.valueOf(Math.abs(source.id))};
        try (Cursor c = FavoritesDatabaseHelper.getInstance().getReadableDatabase()
                .query("community", null, "id=?", args, null, null, null, "1")) {
            if (c.moveToFirst()) {
                return new GroupsDBModel(c.getString(c.getColumnIndexOrThrow("name")),
                        c.getLong(c.getColumnIndexOrThrow("id")), c.getLong(c.getColumnIndexOrThrow("date")));
            }
        }
        return null;
    }
}
