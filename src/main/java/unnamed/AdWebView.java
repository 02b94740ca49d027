/*
 * Declares the whole surface of a web view that shows an ad. It joins six callback and holder
 * interfaces with methods to load content, open overlays, track state and hold per-ad data. It
 * only declares methods, so every behaviour lives in the classes that implement it. Content comes
 * in through loadUrl, loadData or loadDataWithBaseURL. Overlays are reached either through the
 * primary and secondary OverlayController slots or through the openOverlay methods.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.android.gms.ads.internal.overlay.zzc;
import com.google.android.gms.ads.internal.util.client.VersionInfoParcel;

import java.util.ArrayList;

public interface AdWebView extends AdEventListener4, WebViewHolder,
 ErrorCallback, ResponseCallback, VisibilityListener, AdHost {

    void setState(int state);

    void setClosable(boolean closable);

    void reset();

    /**
     * getPrimaryOverlay and setPrimaryOverlay are the getter and setter for one of two overlay
     * slots; getSecondaryOverlay and setSecondaryOverlay are the other.
     */
    OverlayController getPrimaryOverlay();

    void setEventSink(EventSink sink);

    WebViewConfig getConfig();

    void setAdInfo(AdConfiguration configuration, AdResponseInfo responseInfo);

    void setPaused(boolean paused);

    /**
     * Handlers are registered under a name, and removeHandler takes the same name and handler pair
     * to undo a registration.
     */
    void addHandler(String name, MessageHandler handler);

    void setLayoutFlags(int value, boolean enabled, boolean notify);

    void notifyLoaded();

    WebViewClientHelper getClientHelper();

    void setVisibilityState(int state);

    void markShown();

    void setTransparent(boolean transparent);

    View getView();

    void scheduleRefresh(long delay, boolean force);

    OverlayView getOverlayView();

    void registerCallback(String name, ScriptCallback callback);

    OverlayController getSecondaryOverlay();

    void removeHandler(String name, MessageHandler handler);

    boolean isDestroyed();

    /**
     * openOverlay takes a URL, while openOverlayWithHtml takes markup plus a base URL; the two
     * share the enabled, type and notify arguments.
     */
    void openOverlay(boolean enabled, int type, String url, boolean custom, boolean notify);

    boolean isLoaded();

    boolean hasCustomClose();

    void setInterceptTouches(boolean intercept);

    void setOverlayView(OverlayView view);

    void setFullscreen(boolean fullscreen);

    Context getActivityContext();

    void openOverlayWithHtml(boolean enabled, int type, String html, String baseUrl, boolean notify);

    void setContext(Context context);

    void setBackgroundState(int state);

    /**
     * Entries are stored here and read back with getEntry under the same string key.
     */
    void putEntry(String key, CachedEntry entry);

    boolean isVisible();

    WebView getWebView();

    void release();

    boolean canGoBack();

    int getAdHeight();

    void destroy();

    Activity getActivity();

    String getRequestId();

    void openAdOverlay(zzc overlayInfo, boolean enabled, boolean notify, String url);

    int getAdWidth();

    ListenerHandle getListenerHandle();

    void setPrimaryOverlay(OverlayController overlay);

    int getAdOrientation();

    /**
     * getContext, getLayoutParams, getParent, getWidth, goBack, isAttachedToWindow, the load
     * methods, setBackgroundColor and the listener and client setters have the same signatures as
     * public View or WebView methods, so a class extending WebView inherits bodies for them.
     */
    Context getContext();

    ViewGroup.LayoutParams getLayoutParams();

    ViewParent getParent();

    int getWidth();

    void goBack();

    boolean isFullscreen();

    ClickDetector getClickDetector();

    void setRequestedOrientation(int orientation);

    boolean isAttachedToWindow();

    AdEventReporter getEventReporter();

    void setSecondaryOverlay(OverlayController overlay);

    AdStateTracker getStateTracker();

    SessionInfo getSessionInfo();

    void dispatchEvent(String type, String data);

    void loadData(String data, String mimeType, String encoding);

    void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl);

    void loadUrl(String url);

    VersionInfoParcel getVersionInfo();

    void onPageLoaded();

    void onClosed();

    void setSubscription(Subscription subscription);

    void refresh();

    ArrayList getPendingItems();

    AdConfiguration getAdConfiguration();

    void onPause();

    void onResume();

    ContextHelper getContextHelper();

    void flush();

    WebViewSettings getWebViewSettings();

    void evaluate(String name, String value);

    String getAdUnitId();

    AdResponse getAdResponse();

    void setAdResponse(AdResponse adResponse);

    void setBackgroundColor(int color);

    void setOnClickListener(View.OnClickListener listener);

    void setOnTouchListener(View.OnTouchListener listener);

    void setWebChromeClient(WebChromeClient client);

    void setWebViewClient(WebViewClient client);

    AdTimer getTimer();

    ImpressionTracker getImpressionTracker();

    CachedEntry getEntry(String key);

    AdResponseInfo getAdResponseInfo();

    String getSessionToken();

    void setSessionInfo(SessionInfo info);

    boolean wasRendered();

    void setListenerHandle(ListenerHandle handle);

    void setActive(boolean active);

    void setWebViewSettings(WebViewSettings settings);

    Subscription getSubscription();
}
