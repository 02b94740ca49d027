package unnamed;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * The callback of an HTTP request, chosen by kind. Kind 18: the HEAD request that a DownloadHandler
 * sends for a download of unknown size. A successful answer's Content-Length becomes the model's
 * file size and the file is then prepared on the handler's thread; a failed request, an error
 * status or a missing length goes to the handler as an error.
 */
public final class DispatchTask2 implements Callback {
    private static final int MSG_CANCEL = 3;

    public final int kind;
    public final Object target;

    public DispatchTask2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onFailure(Call call, IOException e) {
        switch (kind) {
            case 18:
            default: {
                DownloadHandler dl = (DownloadHandler) target;
                dl.sendError(MSG_CANCEL, e);
            }
        }
    }

    @Override
    public final void onResponse(Call call, Response response) {
        switch (kind) {
            case 18:
            default: {
                DownloadHandler dl = (DownloadHandler) target;
                try (Response r = response) {
                    int code = r.code();
                    long length = AppUtils.parseLong(r.header("Content-Length"));
                    if (!r.isSuccessful() || length <= 0) {
                        dl.sendError(MSG_CANCEL, code);
                        return;
                    }
                    dl.downloadModel.fileSize = length;
                    dl.postIfActive(dl::prepareFile);
                }
            }
        }
    }
}
