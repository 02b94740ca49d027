/*
 * Declares a single hook that turns a content Uri into a Cursor.
 */
package unnamed;

import android.database.Cursor;
import android.net.Uri;

public interface ContentQuery {
  Cursor queryCursor(Uri uri);
}
