/*
 * Base for handlers tied to an AdWebView: subclasses decide through canHandle which URLs they
 * take, and by default both shouldInterceptRequest and shouldOverride answer with that same check.
 * The view is held only through a weak reference, so notifyPrecache silently drops its event once
 * the view has been collected. postEvent does not deliver anything itself; it queues a
 * BridgeEventTask on the main-thread handler.
 */
package unnamed;

import android.content.Context;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public abstract class BridgeBase {
    public final Context context;
    public final WeakReference listenerRef;
    public final String versionName;

    public void onAdClosed(int i) {
    }

    public void onAdError(int i) {
    }

    public void onAdEvent(int i) {
    }

    public void onReady() {
    }

    public void onStateChanged(int i) {
    }

    public boolean shouldInterceptRequest(String url, String[] params, DelayedCallbackTask task) {
        return canHandle(url);
    }

    public boolean shouldOverride(String url, String[] params) {
        return canHandle(url);
    }

    public abstract boolean canHandle(String url);

    public abstract void load();

    public BridgeBase(AdWebView adWebView) {
        this.context = adWebView.getContext();
        // The version string is worked out once, at construction, from the view's context and the
        // afmaVersion it reports.
        this.versionName = AdRuntime.instance.util.getVersionString(this.context, adWebView.getVersionInfo().afmaVersion);
        this.listenerRef = new WeakReference(adWebView);
    }

    public static void notifyPrecache(BridgeBase bridgeBase, HashMap hashMap) {
        AdWebView adWebView = (AdWebView) bridgeBase.listenerRef.get();
        if (adWebView != null) {
            adWebView.sendEvent("onPrecacheEvent", hashMap);
        }
    }

    public final void postEvent(String first, String second, String third, String fourth) {
        MainThread.handler.post(new BridgeEventTask(this, first, second, third, fourth, 1));
    }
}
