/*
 * Sends ad callbacks on to five optional delegates, so one listener can be registered once while
 * its targets are swapped later through setDelegates. Every callback and the setter synchronize on
 * the same instance, so a swap never interleaves with a dispatch. A callback whose delegate is
 * null is silently dropped.
 */
package unnamed;

import android.os.Bundle;

public class AdEventDelegate implements AdEventListener4, AdMetadataListener, FullScreenListener, AppEventListener, Releasable {
    public AdEventListener4 adEventListener;
    public FullScreenListener fullScreenListener;
    public AppEventListener appEventListener;
    /**
     * Typed Releasable; release() is the only call routed to it.
     */
    public Releasable videoListener;
    public AdMetadataListener adMetadataListener;

    @Override
    public final synchronized void onAdMetadataChanged(Bundle arg1, String arg2) {
        if(this.adMetadataListener != null) {
            this.adMetadataListener.onAdMetadataChanged(arg1, arg2);
        }
    }

    @Override
    public final synchronized void onFullScreenOpened() {
        if(this.fullScreenListener != null) {
            this.fullScreenListener.onFullScreenOpened();
        }
    }

    @Override
    public final synchronized void onFullScreenPlay() {
        if(this.fullScreenListener != null) {
            this.fullScreenListener.onFullScreenPlay();
        }
    }

    @Override
    public final synchronized void onFullScreenVideoEnd() {
        if(this.fullScreenListener != null) {
            this.fullScreenListener.onFullScreenVideoEnd();
        }
    }

    @Override
    public final synchronized void onFullScreenVideoError(int arg1) {
        // The error code is forwarded unchanged to the full-screen delegate.
        if(this.fullScreenListener != null) {
            this.fullScreenListener.onFullScreenVideoError(arg1);
        }
    }

    @Override
    public final synchronized void onFullScreenClosed() {
        if(this.fullScreenListener != null) {
            this.fullScreenListener.onFullScreenClosed();
        }
    }

    @Override
    public final synchronized void onFullScreenLeftApp() {
        if(this.fullScreenListener != null) {
            this.fullScreenListener.onFullScreenLeftApp();
        }
    }

    @Override
    public final synchronized void onAppEvent(String arg1, String arg2) {
        if(this.appEventListener != null) {
            this.appEventListener.onAppEvent(arg1, arg2);
        }
    }

    /**
     * Replaces all five delegates in one locked step, and passing null for any argument switches
     * that group of callbacks off. The argument order differs from the field order: metadata comes
     * second and full-screen third.
     */
    public final synchronized void setDelegates(AdEventListener4 arg1, AdMetadataListener arg2, FullScreenListener arg3, AppEventListener arg4, Releasable arg5) {
        this.adEventListener = arg1;
        this.adMetadataListener = arg2;
        this.fullScreenListener = arg3;
        this.appEventListener = arg4;
        this.videoListener = arg5;
    }

    @Override
    public final synchronized void onAdClicked() {
        if(this.adEventListener != null) {
            this.adEventListener.onAdClicked();
        }
    }

    @Override
    public final synchronized void release() {
        // Unlike the other callbacks, this one forwards a release request rather than an event
        // notification.
        if(this.videoListener != null) {
            this.videoListener.release();
        }
    }
}
