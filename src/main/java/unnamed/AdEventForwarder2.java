/*
 * Routes ad lifecycle callbacks to the remote listeners currently held in its atomic references,
 * or hands the call on to another instance once setDelegate has installed one, so a chain of
 * forwarders ends at the last instance without a delegate. Handlers read their reference at call
 * time, cast the stored object to the callback type they expect, and invoke it. A
 * NullPointerException thrown during the call is swallowed and a RemoteException is logged, so
 * neither escapes an event method. dispatchPendingEvents also switches the source's shared
 * SyncState to mode 1 under that state's own lock before notifying listeners.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.ads.internal.client.zze;
import com.google.android.gms.ads.internal.client.zzu;

import java.util.concurrent.atomic.AtomicReference;

public final class AdEventForwarder2 implements AdListener, AdStateListener, DelegateReceiver, FullScreenListener, AdInteractionListener, AdFailureListener, WebViewHolder {
    /**
     * Holds a RemoteAdCallback; both load-failure reports and dispatchAdError read it, and it
     * stays null until something sets it.
     */
    public final AtomicReference adListener = new AtomicReference();
    public final AtomicReference adMetadataListener = new AtomicReference();
    /**
     * Holds a RemoteFullScreenCallback that receives dismiss, ready, shown, completed and
     * show-failed events.
     */
    public final AtomicReference fullScreenListener = new AtomicReference();
    public final AtomicReference adClickListener = new AtomicReference();
    /**
     * onAppEvent and onVideoEnded cast this value to FullScreenListener, and the same reference is
     * also handed to ListenerUtils.invokeIfSet for loaded and impression events.
     */
    public final AtomicReference appEventListener = new AtomicReference();
    public final AtomicReference rewardedListener = new AtomicReference();
    public final EventForwarderSource forwarder;
    /**
     * When non-null, each event method that checks it forwards here and skips this instance's own
     * listeners entirely.
     */
    public AdEventForwarder2 delegate = null;

    public AdEventForwarder2(EventForwarderSource source) {
        this.forwarder = source;
    }

    @Override
    public final void onAdLoaded() {
        // The field is copied to a local so that a concurrent setDelegate cannot change the target
        // between the null check and the call.
        AdEventForwarder2 delegate = this.delegate;
        if (delegate != null) {
            delegate.onAdLoaded();
        } else {
            ListenerUtils.invokeIfSet(this.appEventListener, new AdLoadedAction(13));
        }
    }

    @Override
    public final void onAdOpened() {
    }

    @Override
    public final void onAdClosed() {
        AdEventForwarder2 delegate = this.delegate;
        if (delegate != null) {
            delegate.onAdClosed();
            return;
        }
        Object object = this.fullScreenListener.get();
        if (object != null) {
            try {
                ((RemoteFullScreenCallback) object).onDismissed();
            } catch (NullPointerException exception) {
                return;
            } catch (RemoteException e) {
                DebugLog.logWarning(e, "#007 Could not call remote method.");
                return;
            }
        }
    }

    @Override
    public final void onAdFailedToLoad(zze error) {
        AdEventForwarder2 delegate = this.delegate;
        if (delegate != null) {
            delegate.onAdFailedToLoad(error);
            return;
        }
        // Reports the failure twice to the same listener, first with the error object and then
        // with error.zza. The reference is read again before the second call, so a listener
        // cleared in between is not called. A NullPointerException or RemoteException in the first
        // call does not stop the second.
        AtomicReference atomicReference = this.adListener;
        Object object = atomicReference.get();
        if (object != null) {
            try {
                ((RemoteAdCallback) object).onFailedToLoad(error);
            } catch (NullPointerException ignored) {
            } catch (RemoteException e) {
                DebugLog.logWarning(e, "#007 Could not call remote method.");
            }
        }
        Object object2 = atomicReference.get();
        if (object2 != null) {
            try {
                ((RemoteAdCallback) object2).onFailedToLoadWithCode(error.zza);
            } catch (NullPointerException exception) {
                return;
            } catch (RemoteException e) {
                DebugLog.logWarning(e, "#007 Could not call remote method.");
                return;
            }
        }
    }

    /**
     * Marks the forwarder's shared state as mode 1 and runs its update, then tells the full-screen
     * listener onReady; a null stateHolder skips only the state step.
     */
    public final void dispatchPendingEvents() {
        AdEventForwarder2 delegate = this.delegate;
        if (delegate != null) {
            delegate.dispatchPendingEvents();
            return;
        }
        StateHolder a = this.forwarder.stateHolder;
        if (a != null) {
            SyncState c = (SyncState) a.state;
            // Locking the state object keeps the mode assignment and update from interleaving with
            // any other block that locks the same object.
            synchronized (c) {
                c.mode = 1;
                c.update();
            }
        }
        if (this.adMetadataListener.get() != null) {
            try {
                if (false) {
                    throw (RemoteException) null;
                }
                ClassCastException exception = new ClassCastException();
                throw exception;
            } catch (NullPointerException | ClassCastException ignored) {
            } catch (RemoteException e) {
                DebugLog.logWarning(e, "#007 Could not call remote method.");
            }
        }
        AtomicReference atomicReference = this.fullScreenListener;
        Object object = atomicReference.get();
        if (object != null) {
            try {
                ((RemoteFullScreenCallback) object).onReady();
            } catch (NullPointerException ignored) {
            } catch (RemoteException e) {
                DebugLog.logWarning(e, "#007 Could not call remote method.");
            }
        }
    }

    @Override
    public final void onRewarded(zzu reward) {
        AdEventForwarder2 delegate = this.delegate;
        if (delegate != null) {
            delegate.onRewarded(reward);
            return;
        }
        Object object = this.rewardedListener.get();
        if (object != null) {
            try {
                ((RemoteRewardCallback) object).onRewarded(reward);
            } catch (NullPointerException exception) {
                return;
            } catch (RemoteException e) {
                DebugLog.logWarning(e, "#007 Could not call remote method.");
                return;
            }
        }
    }

    /**
     * Passes AdErrorDetails to the ad listener's onError, with no second code-only report as load
     * failures have.
     */
    public final void dispatchAdError(AdErrorDetails errorDetails) {
        AdEventForwarder2 delegate = this.delegate;
        if (delegate != null) {
            delegate.dispatchAdError(errorDetails);
            return;
        }
        Object object = this.adListener.get();
        if (object != null) {
            try {
                ((RemoteAdCallback) object).onError(errorDetails);
            } catch (NullPointerException ignored) {
            } catch (RemoteException e) {
                DebugLog.logWarning(e, "#007 Could not call remote method.");
            }
        }
    }

    @Override
    public final void onAdImpression() {
        AdEventForwarder2 delegate = this.delegate;
        if (delegate != null) {
            delegate.onAdImpression();
        } else {
            ListenerUtils.invokeIfSet(this.appEventListener, new AdImpressionAction(13));
        }
    }

    @Override
    public final void onAdClicked() {
        AdEventForwarder2 delegate = this.delegate;
        if (delegate != null) {
            delegate.onAdClicked();
        } else {
            // Clicks go to the click listener, whereas loaded and impression events go through the
            // app-event reference.
            ListenerUtils.invokeIfSet(this.adClickListener, new AdClickAction(13));
        }
    }

    @Override
    public final void setDelegate(DelegateReceiver delegate) {
        // The cast means the argument must itself be an AdEventForwarder2, otherwise a
        // ClassCastException is thrown; passing null switches forwarding off again.
        this.delegate = (AdEventForwarder2) delegate;
    }

    @Override
    public final void onAppEvent() {
        AdEventForwarder2 delegate = this.delegate;
        if (delegate != null) {
            delegate.onAppEvent();
            return;
        }
        // Three independent notifications run in order: the app-event listener, then the
        // full-screen listener's onShown and onCompleted. Each reads its reference afresh and
        // still runs if the previous one failed with a caught exception.
        Object object = this.appEventListener.get();
        if (object != null) {
            try {
                ((FullScreenListener) object).onAppEvent();
            } catch (NullPointerException ignored) {
            } catch (RemoteException e) {
                DebugLog.logWarning(e, "#007 Could not call remote method.");
            }
        }
        Object object2 = this.fullScreenListener.get();
        if (object2 != null) {
            try {
                ((RemoteFullScreenCallback) object2).onShown();
            } catch (NullPointerException ignored) {
            } catch (RemoteException e) {
                DebugLog.logWarning(e, "#007 Could not call remote method.");
            }
        }
        Object object3 = this.fullScreenListener.get();
        if (object3 != null) {
            try {
                ((RemoteFullScreenCallback) object3).onCompleted();
            } catch (NullPointerException exception) {
            } catch (RemoteException e) {
                DebugLog.logWarning(e, "#007 Could not call remote method.");
            }
        }
    }

    @Override
    public final void onAdSwipeGestureClicked() {
    }

    @Override
    public final void onAdFailedToShow(zze error) {
        AdEventForwarder2 delegate = this.delegate;
        if (delegate != null) {
            delegate.onAdFailedToShow(error);
            return;
        }
        // Show failures go only to the full-screen listener, while load failures go to the ad
        // listener.
        Object object = this.fullScreenListener.get();
        if (object != null) {
            try {
                ((RemoteFullScreenCallback) object).onShowFailed(error);
            } catch (NullPointerException ignored) {
            } catch (RemoteException e) {
                DebugLog.logWarning(e, "#007 Could not call remote method.");
            }
        }
    }

    @Override
    public final void onVideoPlayed() {
    }

    @Override
    public final void onVideoEnded(int i) {
        AdEventForwarder2 delegate = this.delegate;
        if (delegate != null) {
            delegate.onVideoEnded(i);
            return;
        }
        // The int argument is handed unchanged to the app-event listener.
        Object object = this.appEventListener.get();
        if (object != null) {
            try {
                ((FullScreenListener) object).onVideoEnded(i);
            } catch (NullPointerException exception) {
                return;
            } catch (RemoteException e) {
                DebugLog.logWarning(e, "#007 Could not call remote method.");
                return;
            }
        }
    }
}
