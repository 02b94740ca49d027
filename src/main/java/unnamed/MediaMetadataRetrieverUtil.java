/*
 * Static helper that passes a MediaDataSource to the given MediaMetadataRetriever through its
 * setDataSource overload.
 */
package unnamed;

import android.media.MediaDataSource;
import android.media.MediaMetadataRetriever;

public abstract class MediaMetadataRetrieverUtil {
    public static void setDataSource(MediaMetadataRetriever retriever, MediaDataSource dataSource) {
        retriever.setDataSource(dataSource);
    }
}
