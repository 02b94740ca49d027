package unnamed;

import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

/**
 * Key listener chosen by {@link #kind}: 1 is the sign-in WebView of AuthWebViewController, where
 * Back goes back in the page history while there is one.
 */
public final class KeyListenerTask implements View.OnKeyListener {
    public final int kind;
    public final Object target;

    public KeyListenerTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        switch (kind) {
            case 1: {
                WebView webView = ((AuthWebViewController) target).webView;
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP
                        && webView != null && webView.canGoBack()) {
                    webView.goBack();
                    return true;
                }
                return false;
            }
            default:
                return false;
        }
    }
}
