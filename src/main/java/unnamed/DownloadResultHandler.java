/*
 * Reacts to a result for a pending download. It either queues the download with the downloads
 * service, or drops the file's entry and tells the user the download location is not accessible.
 * The constructor picks the mode by argument order. With (context, fileName) the mode is 0, and
 * the result is a DownloadsModel that is re-added as a redownload. With (fileName, context) the
 * mode is 1, and the result is a Pair of a model and a confirmation flag.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.util.Pair;

import org.caldalia.vkvideoapp.downloads.DownloadsService;
import org.caldalia.vkvideoapp.downloads.models.DownloadsModel;

public final class DownloadResultHandler implements AlbumUpdater {
   public final Context context;
   public final String fileName;
   public final int mode;

   public DownloadResultHandler(Context context, String fileName) {
      this.mode = 0;
      this.context = context;
      this.fileName = fileName;
   }

   public DownloadResultHandler(String fileName, Context context) {
      this.mode = 1;
      this.fileName = fileName;
      this.context = context;
   }

   @Override
   public final void onResult(Object result) {
      int mode = this.mode;
      Context context = this.context;
      switch(mode) {
      case 0:
         DownloadsModel model = (DownloadsModel)result;
         if(model != null) {
            Intent intent = new Intent(context, DownloadsService.class);
            intent.setAction("ADD");
            intent.putExtra("item", model);
            intent.putExtra("redownload", true);
            DownloadsHelper.startService(context, intent);
         } else {
            String fileName = this.fileName;
            DownloadsHelper.removeEntry(fileName);
            AppUtils.showToast(context, null, StringResourceIds.no_access_download_location);
         }
         break;
      default:
         Pair pair = (Pair)result;
         if(pair != null) {
            // Boolean.TRUE.equals treats a null or non-Boolean second value as not confirmed, so
            // that case also removes the entry. A null pair does nothing at all.
            boolean confirmed = Boolean.TRUE.equals(pair.second);
            if(confirmed) {
               DownloadsModel first = (DownloadsModel)pair.first;
               if(first != null) {
                  Intent intent = new Intent(context, DownloadsService.class);
                  intent.setAction("ADD");
                  intent.putExtra("item", first);
                  DownloadsHelper.startService(context, intent);
               }
            } else {
               String fileName = this.fileName;
               DownloadsHelper.removeEntry(fileName);
               AppUtils.showToast(context, null, StringResourceIds.no_access_download_location);
            }
         }
      }

   }
}
