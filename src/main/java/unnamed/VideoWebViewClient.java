package unnamed;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Web view client of the player's embedded web player. Kind 0 (VideoPlayerFragment): when the
 * page has loaded, the progress is hidden and the web view shown on the main thread.
 */
public final class VideoWebViewClient extends WebViewClient {
    public final int kind;
    public final Object fragment;

    public VideoWebViewClient(int kind, Object fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        switch (kind) {
            case 0:
                if (((VideoPlayerFragment) fragment).isAdded() && ((VideoPlayerFragment) fragment).webView == view) {
                    MainThread.post(new RunnableTask2(15, this, view, false));
                }
                break;
        }
    }
}
