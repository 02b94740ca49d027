package unnamed;

import android.database.Cursor;
import android.net.Uri;

/**
 * A query against one content provider through a client held open until close (TaskRunner type
 * 25).
 */
public interface ProviderQuery {
    Cursor query(Uri uri, String[] projection, String[] selectionArgs);

    void close();
}
