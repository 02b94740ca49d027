/*
 * Provides a shared MediaHelper in two ways: a set of fixed static helpers and one lazily created
 * singleton. It also looks up a single saved video row from the "video" table of the favorites
 * database. The image callbacks do nothing, so instances only serve as do-nothing
 * ImageLoadCallback receivers.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;

import androidx.cardview.widget.CardView;
import androidx.media3.common.Format;
import androidx.media3.extractor.text.SubtitleParser;
import androidx.media3.extractor.text.dvb.DvbParser;
import androidx.media3.extractor.text.pgs.PgsParser;
import androidx.media3.extractor.text.ssa.SsaParser;
import androidx.media3.extractor.text.subrip.SubripParser;
import androidx.media3.extractor.text.ttml.TtmlParser;
import androidx.media3.extractor.text.tx3g.Tx3gParser;
import androidx.media3.extractor.text.webvtt.Mp4WebvttParser;
import androidx.media3.extractor.text.webvtt.WebvttParser;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import java.util.Objects;

import java.util.List;
import java.util.concurrent.Executor;

import org.caldalia.vkvideoapp.video.models.VideoDBModel;

/**
 * onCleared and onImageLoaded have empty bodies, so clear and load events have no effect here.
 */
public final class MediaHelper implements ImageLoadCallback {
    public static final MediaHelper primaryHelper = new MediaHelper();
    public static final MediaHelper secondaryHelper = new MediaHelper();
    public static final MediaHelper tertiaryHelper = new MediaHelper();
    public static final MediaHelper quaternaryHelper = new MediaHelper();
    public static final MediaHelper quinaryHelper = new MediaHelper();
    public static final MediaHelper senaryHelper = new MediaHelper();
    public static final MediaHelper septenaryHelper = new MediaHelper();
    public static final MediaHelper octonaryHelper = new MediaHelper();
    public static final MediaHelper nonaryHelper = new MediaHelper();
    public static final MediaHelper denaryHelper = new MediaHelper();
    public static final MediaHelper undenaryHelper = new MediaHelper();
    public static final MediaHelper duodenaryHelper = new MediaHelper();
    public static final MediaHelper tredenaryHelper = new MediaHelper();
    public static final MediaHelper quattuordenaryHelper = new MediaHelper();
    public static final MediaHelper quindenaryHelper = new MediaHelper();
    public static final MediaHelper sexdenaryHelper = new MediaHelper();
    public static final MediaHelper septendenaryHelper = new MediaHelper();
    /**
     * It is volatile so that the double-checked locking in getInstance never lets another thread
     * see a partly built object.
     */
    public static volatile MediaHelper instance;

    /**
     * The "owner" column stores both ids joined by an underscore, so ownerId 5 and v_id 42 are
     * matched as "5_42". Returns null when no row matches or the query fails.
     */
    public static VideoDBModel getVideoByOwner(long ownerId, long v_id) {
        String v_owner = ownerId + "_" + v_id;
        String[] args = {v_owner};
        VideoDBModel model = null;
        // The try-with-resources block closes the cursor even on failure. Only the first matching
        // row is read.
        try (Cursor c = FavoritesDatabaseHelper.getInstance().getReadableDatabase().query("video", null, "owner=?", args, null, null, null, null)) {
            if (c.moveToFirst()) {
                int ownerColumn = c.getColumnIndexOrThrow("owner");
                int dateColumn = c.getColumnIndexOrThrow("date");
                int accessKeyColumn = c.getColumnIndexOrThrow("access_key");
                int fromAlbumColumn = c.getColumnIndexOrThrow("from_album");
                // Splitting recovers both ids, for example "-5_42" gives -5 and 42, since a minus
                // sign is not a separator.
                String[] vids = c.getString(ownerColumn).split("_");
                model = new VideoDBModel(Long.parseLong(vids[0]), Long.parseLong(vids[1]), c.getLong(dateColumn),
                        c.getString(accessKeyColumn), c.getString(fromAlbumColumn));
            }
        } catch (Exception e) {
            // Lookup errors are ignored; whatever was read so far is returned.
        }
        return model;
    }

    /**
     * The first null check skips locking once the instance exists. The second, inside the lock,
     * stops two racing threads from each creating one. The result is separate from the static
     * helper fields.
     */
    public static MediaHelper getInstance() {
        if (instance == null) {
            synchronized (MediaHelper.class) {
                if (instance == null) {
                    instance = new MediaHelper();
                }
            }
        }
        return instance;
    }

    @Override
    public void onCleared() {
    }

    @Override
    public void onImageLoaded(BitmapPool source, Bitmap bitmap) {
    }
}
