/*
 * Handles an API response that lists owners for a video album. The response array is rewrapped
 * under responseKey inside a "response" object and parsed into sources keyed by owner id using the
 * "photo_100" field. The source for ownerId supplies the album's owner name. The album is then
 * given to a PlaylistCacheTask on the shared TaskRunner, with target used as an AlbumCache in mode
 * 0 and as VideoHelpers in any other mode.
 */
package unnamed;

import android.util.LongSparseArray;

import org.json.JSONObject;
import org.caldalia.vkvideoapp.models.SourceModel;
import org.caldalia.vkvideoapp.video.models.VideoAlbumModel;

public final class VideoOwnerCallback extends CommonUtils {
   /**
    * 0 selects the AlbumCache path, and any other value selects the VideoHelpers path with a
    * different task and callback variant.
    */
   public final int mode;
   public final Object target;
   public final String responseKey;
   public final long ownerId;
   public final VideoAlbumModel album;

   public VideoOwnerCallback(Object target, String responseKey, long ownerId, VideoAlbumModel album, int mode) {
      this.mode = mode;
      this.target = target;
      this.responseKey = responseKey;
      this.ownerId = ownerId;
      this.album = album;
   }

   private final void onLoadFinished(ErrorInfo2 error) {
   }

   private final void onLoadStarted(ErrorInfo2 error) {
   }

   @Override
   public final void applyState(ErrorInfo2 error) {
      int mode = this.mode;
   }

   @Override
   public final void dispatchEvent(ApiResponse response) {
      switch (this.mode) {
      case 0: {
         // The built object has the shape {"response": {responseKey: [...]}}, which is the form
         // parseSources reads.
         JSONObject wrapped = new JSONObject();

         try {
            JSONObject inner = new JSONObject();
            inner.put(this.responseKey, ((JSONObject) response.body).getJSONArray("response"));
            wrapped.put("response", inner);
         } catch (Exception e) {
            // A body without a "response" array, or any other error while wrapping, ends the call
            // and leaves the album unchanged.
            return;
         }

         LongSparseArray sources = ColorResources.parseSources("photo_100", wrapped);
         // An empty body, wrapper or parse result leaves the album untouched.
         if (((JSONObject) response.body).length() != 0 && wrapped.length() != 0 && sources.size() != 0) {
            SourceModel source = (SourceModel) sources.get(this.ownerId);
            // An owner missing from the parsed sources is skipped, so owner_name keeps its old
            // value.
            if (source != null) {
               String ownerName = source.getOwnerName();
               VideoAlbumModel album = this.album;
               // The name is written to the album object before the cache task is submitted, so
               // the task sees the new name.
               album.owner_name = ownerName;
               AlbumCache cache = (AlbumCache) this.target;
               TaskRunner.getInstance().submitTask(new PlaylistCacheTask(cache, album, 2), new AlbumSaveCallback(album, 1));
            }
         }

         return;
      }
      default: {
         JSONObject wrapped = new JSONObject();

         try {
            JSONObject inner = new JSONObject();
            inner.put(this.responseKey, ((JSONObject) response.body).getJSONArray("response"));
            wrapped.put("response", inner);
         } catch (Exception e) {
            return;
         }

         LongSparseArray sources = ColorResources.parseSources("photo_100", wrapped);
         if (((JSONObject) response.body).length() != 0 && wrapped.length() != 0 && sources.size() != 0) {
            SourceModel source = (SourceModel) sources.get(this.ownerId);
            if (source != null) {
               String ownerName = source.getOwnerName();
               VideoAlbumModel album = this.album;
               album.owner_name = ownerName;
               // Same steps as mode 0; only the target type and the task and callback variants
               // differ.
               VideoHelpers helpers = (VideoHelpers) this.target;
               TaskRunner.getInstance().submitTask(new PlaylistCacheTask(helpers, album, 4), new AlbumSaveCallback(album, 2));
            }
         }

         return;
      }
      }
   }
}
