/*
 * Answers Binder transactions for a native content ad under the INativeContentAd descriptor.
 * Getter codes return values from the NativeAdAssets: title, images, body, logo, call to action,
 * advertiser, extras, video controller, AdChoices info and wrapped view. Code 17 returns the
 * stored headline instead. Action codes forward destroy, click, impression and touch events to the
 * NativeAdController. Each handled code writes the no-exception marker before any result value,
 * and unhandled codes return false.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;

import java.util.List;

public final class NativeContentAdStub extends Binder2 implements NativeContentAd {
    public final String headline;
    public final NativeAdController listener;
    public final NativeAdAssets nativeAd;

    public NativeContentAdStub(String headline, NativeAdController listener, NativeAdAssets nativeAd) {
        super("com.google.android.gms.ads.internal.formats.client.INativeContentAd");
        this.headline = headline;
        this.listener = listener;
        this.nativeAd = nativeAd;
    }

    /**
     * Returns true for each handled code and false for any other code, which marks the transaction
     * as not handled.
     */
    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply) {
        Bundle customValues;
        switch(code) {
            case 2: {
                // The controller is wrapped before being written, so the reply carries an
                // interface reference rather than the controller object itself.
                WrappedObject wrappedListener = new WrappedObject(this.listener);
                reply.writeNoException();
                ParcelHelper.writeInterface(reply, wrappedListener);
                break;
            }
            case 3: {
                String title = this.nativeAd.getTitle();
                reply.writeNoException();
                reply.writeString(title);
                break;
            }
            case 4: {
                List images = this.nativeAd.getImages();
                reply.writeNoException();
                reply.writeList(images);
                break;
            }
            case 5: {
                String body = this.nativeAd.getBody();
                reply.writeNoException();
                reply.writeString(body);
                break;
            }
            case 6: {
                NativeAdAssets assets = this.nativeAd;
                NativeAdImage logo;
                // The logo is read straight from the field while holding the assets object's
                // monitor, rather than through a getter.
                synchronized (assets) {
                    logo = assets.logo;
                }
                reply.writeNoException();
                ParcelHelper.writeInterface(reply, logo);
                break;
            }
            case 7: {
                String callToAction = this.nativeAd.getCallToAction();
                reply.writeNoException();
                reply.writeString(callToAction);
                break;
            }
            case 8: {
                String advertiser = this.nativeAd.getAdvertiser();
                reply.writeNoException();
                reply.writeString(advertiser);
                break;
            }
            case 9: {
                Bundle extras = this.nativeAd.getExtras();
                reply.writeNoException();
                ParcelHelper.writeParcelable(reply, extras);
                break;
            }
            case 10:
                // Code 10 reads nothing from the request and writes only the no-exception marker
                // back.
                this.listener.destroy();
                reply.writeNoException();
                break;
            case 11: {
                VideoControllerStub videoController = this.nativeAd.getVideoController();
                reply.writeNoException();
                ParcelHelper.writeInterface(reply, videoController);
                break;
            }
            case 12:
                // Codes 12, 13 and 14 each read one Bundle and then require that no unread data
                // remains in the parcel before they act on it.
                customValues = (Bundle)ParcelHelper.readParcelable(data, Bundle.CREATOR);
                ParcelHelper.enforceNoDataAvail(data);
                this.listener.performClick(customValues);
                reply.writeNoException();
                break;
            case 13: {
                customValues = (Bundle)ParcelHelper.readParcelable(data, Bundle.CREATOR);
                ParcelHelper.enforceNoDataAvail(data);
                // The boolean outcome travels as an int, with 1 meaning recorded and 0 meaning not
                // recorded.
                int recorded = this.listener.recordImpression(customValues) ? 1 : 0;
                reply.writeNoException();
                reply.writeInt(recorded);
                break;
            }
            case 14:
                customValues = (Bundle)ParcelHelper.readParcelable(data, Bundle.CREATOR);
                ParcelHelper.enforceNoDataAvail(data);
                this.listener.reportTouchEvent(customValues);
                reply.writeNoException();
                break;
            case 15: {
                AdChoicesInfo adChoicesInfo = this.nativeAd.getAdChoicesInfo();
                reply.writeNoException();
                ParcelHelper.writeInterface(reply, adChoicesInfo);
                break;
            }
            case 16: {
                ViewWrapper wrappedView = this.nativeAd.getWrappedView();
                reply.writeNoException();
                ParcelHelper.writeInterface(reply, wrappedView);
                break;
            }
            // The headline comes from the constructor argument, not from the assets object.
            case 17:
                reply.writeNoException();
                reply.writeString(this.headline);
                break;
            default:
                // Unknown codes leave the reply parcel untouched.
                return false;
        }
        return true;
    }

}
