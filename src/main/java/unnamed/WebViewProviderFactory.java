/*
 * Supplies the WebView support library's boundary objects: a provider for each WebView instance,
 * the supported feature names, and the shared statics.
 */
package unnamed;

import android.webkit.WebView;

import org.chromium.support_lib_boundary.StaticsBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface;

/** Factory for creating WebViewProvider implementations. */
public interface WebViewProviderFactory {
    WebViewProviderBoundaryInterface createWebView(WebView instance);

    String[] getFeatures();

    StaticsBoundaryInterface getStatics();
}
