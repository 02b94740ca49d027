/*
 * Describes a content payload by its clip, flags and source, and converts it to a platform
 * ContentInfo.
 */
package unnamed;

import android.content.ClipData;
import android.view.ContentInfo;

public interface ContentPayload
{
    ClipData getClip();
    
    int getFlags();
    
    int getSource();
    
    ContentInfo toContentInfo();
}
