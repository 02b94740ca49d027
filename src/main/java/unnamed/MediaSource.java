/*
 * Media input that can set up either a MediaExtractor or a MediaMetadataRetriever from a
 * caller-supplied object; only the extractor path declares IOException.
 */
package unnamed;

import android.media.MediaExtractor;
import android.media.MediaMetadataRetriever;

import java.io.IOException;

public interface MediaSource {
    void extractFrom(MediaExtractor mediaExtractor, Object obj) throws IOException;

    void retrieveFrom(MediaMetadataRetriever mediaMetadataRetriever, Object obj);
}
