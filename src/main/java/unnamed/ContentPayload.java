package unnamed;

import android.content.ClipData;
import android.view.ContentInfo;

/**
 * Clip, flags and source of a payload, convertible to the platform ContentInfo.
 */
public interface ContentPayload
{
    ClipData getClip2();
    
    int getFlags2();
    
    int getSource2();
    
    ContentInfo toContentInfo();
}
