package unnamed;

import android.content.ContentProviderClient;
import android.content.Context;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.drm.DrmManagerClient;
import android.media.MediaDrm;
import android.media.MediaMetadataRetriever;

import androidx.recyclerview.widget.RecyclerView;

import com.yandex.div.internal.Assert;

import java.nio.ByteBuffer;
import java.util.concurrent.ExecutorService;

// library-copy members of CommonUtils2, moved out of the build; nothing in the program calls them.

/**
 * The parts of CommonUtils2 that serve copied library internals (a media cache's content length, a
 * layout library's assertion and a media library's resource release), kept aside out of the build.
 */
public abstract class CommonUtils2LibraryKinds {

    /**
     * Reads the "exo_len" entry as an 8-byte big-endian long, the ByteBuffer default order. For
     * example, 00 00 00 00 00 00 04 00 gives 1024. A missing entry gives -1. Fewer than 8 bytes
     * throws BufferUnderflowException.
     */
    public static long readContentLength(ContentSource pc) {
        byte[] bytes = (byte[]) ((ContentSourceImpl) pc).metadata.get("exo_len");
        long length = bytes != null ? ByteBuffer.wrap(bytes).getLong() : -1L;
        return length;
    }

    public static void failWithMessage(long value, String prefix, String suffix) {
        String message = (new StringBuilder(prefix)).append(value).append(suffix).toString();
        Assert.fail(message);
    }

    /**
     * The exception type depends on the runtime class. A null resource matches no branch and
     * throws IllegalArgumentException.
     */
    public static void closeQuietly(Cursor resource) {
        try {
            if (resource instanceof AutoCloseable) {
                ((AutoCloseable) resource).close();
            } else if (resource instanceof ExecutorService) {
                ExecutorUtils.shutdown((ExecutorService) resource);
            } else if (resource instanceof TypedArray) {
                ((TypedArray) resource).recycle();
            } else if (resource instanceof MediaMetadataRetriever) {
                ((MediaMetadataRetriever) resource).release();
            } else if ((Object) resource instanceof MediaDrm) {
                ((MediaDrm) (Object) resource).release();
            } else if (resource instanceof DrmManagerClient) {
                ((DrmManagerClient) resource).release();
            } else {
                if (!(resource instanceof ContentProviderClient)) {
                    throw new IllegalArgumentException();
                }

                ((ContentProviderClient) resource).release();
            }
        } catch (Throwable t) {
            // rethrow never returns. The throw here only ends the method for the compiler, and the
            // original throwable propagates unwrapped.
            throw CommonUtils2.rethrow(t);
        }
    }

}
