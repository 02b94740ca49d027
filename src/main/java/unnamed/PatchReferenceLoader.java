/*
 * loadPatch never returns a reference. Every call throws an AssertionError asking for a
 * DivDownloader in the DivConfiguration.
 */
package unnamed;

import com.yandex.div.core.downloader.DivPatchDownloadCallback;
import com.yandex.div.core.images.LoadReference;
import com.yandex.div.core.view2.Div2View;

public abstract class PatchReferenceLoader {
    public static LoadReference loadPatch(Div2View view, String url, DivPatchDownloadCallback callback) {
        throw new AssertionError("To load patch you must provide implementation of DivDownloader to your DivConfiguration. ");
    }
}
