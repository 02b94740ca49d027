/*
 * Runs one of three background jobs, chosen by kind2, when prepareInternal is called; it passes 8
 * to the PriorityTask constructor. Kind 1 reads whether the advertising ID is fake for debug
 * logging and publishes the result into the shared AdDebugLoggingState under its lock. Kind 0
 * fills a CSI holder's params from its source and version. Any other kind optionally blurs a
 * stored bitmap for an overlay host and posts the resulting drawable to the main handler. The
 * context field is cast to whatever type the kind expects, so a mismatched pair fails with
 * ClassCastException only when run.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.ads.internal.zzl;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import java.io.IOException;

public final class AdTaskRunner extends PriorityTask {
    /**
     * Selects the job in prepareInternal: 1 is the debug logging update, 0 the CSI parameters, and
     * any other value the overlay bitmap.
     */
    public final int kind2;
    /**
     * Holds a Context, a CsiParamsHolder or an AdOverlayHost depending on kind2, not always a
     * Context.
     */
    public final Object context;

    /**
     * Shortcut for kind 1, whose job needs a Context.
     */
    public AdTaskRunner( Context context) {
        super(8);
        this.kind2 = 1;
        this.context = context;
    }

    public AdTaskRunner(int kind, Object object) {
        super(8);
        this.kind2 = kind;
        this.context = object;
    }

    private final void updateAdDebugLogging() {
        // Starts false, so any of the caught failures publishes logging as disabled rather than
        // leaving the state unset.
        boolean enabled = false;
        try {
            Context context = (Context)this.context;
            enabled = AdvertisingIdClient.getIsAdIdFakeForDebugLogging(context);
        }
        catch (GooglePlayServicesRepairableException | GooglePlayServicesNotAvailableException | IOException | IllegalStateException exception) {
            // Logging stays disabled when the state can't be read
        }
        // The updated and enabled fields are written together under the shared lock, so a reader
        // holding the same lock sees both or neither.
        synchronized (AdDebugLoggingState.lock) {
            AdDebugLoggingState.updated = true;
            AdDebugLoggingState.enabled = enabled;
        }
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("Update ad debug logging enablement as ");
        stringBuilder.append(enabled);
        HashUtil.log(stringBuilder.toString());
    }

    @Override
    public final void prepareInternal() {
        switch (this.kind2) {
            default: {
                AdOverlayHost host = (AdOverlayHost)this.context;
                BitmapStore store = AppGlobals.instance.bitmapStore;
                // The bitmap is looked up by the id in the overlay options; if none is stored,
                // nothing is posted at all.
                Integer bitmapId = host.overlayInfo.zzo.zzf;
                Bitmap bitmap = (Bitmap)store.bitmaps.get(bitmapId);
                if (bitmap == null) return;
                zzl options = host.overlayInfo.zzo;
                boolean blurEnabled = options.zzd;
                float radius = options.zze;
                Context appContext = host.context;
                BitmapDrawable drawable;
                // Blurs only when enabled and the radius lies in (0, 25], the range
                // ScriptIntrinsicBlur accepts; for example 25.0 blurs, while 0 or 30 shows the
                // bitmap unblurred.
                if (blurEnabled && !(radius <= 0.0f) && !(radius > 25.0f)) {
                    RenderScript renderScript = null;
                    try {
                        Bitmap input = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth(), bitmap.getHeight(), false);
                        // The output bitmap starts from the input so it has the same size to
                        // receive the blurred pixels.
                        Bitmap output = Bitmap.createBitmap(input);
                        renderScript = RenderScript.create(appContext);
                        ScriptIntrinsicBlur blur = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
                        Allocation inputAllocation = Allocation.createFromBitmap(renderScript, input);
                        Allocation outputAllocation = Allocation.createFromBitmap(renderScript, output);
                        blur.setRadius(radius);
                        blur.setInput(inputAllocation);
                        blur.forEach(outputAllocation);
                        outputAllocation.copyTo(output);
                        inputAllocation.destroy();
                        outputAllocation.destroy();
                        blur.destroy();
                        drawable = new BitmapDrawable(appContext.getResources(), output);
                    }
                    catch (RuntimeException runtimeException) {
                        // If any RenderScript step throws a RuntimeException, the original
                        // unblurred bitmap is shown instead.
                        drawable = new BitmapDrawable(appContext.getResources(), bitmap);
                    }
                    finally {
                        // Runs on both the success and failure paths, so the RenderScript context
                        // is released even after an exception.
                        if (renderScript != null) {
                            renderScript.destroy();
                        }
                    }
                } else {
                    drawable = new BitmapDrawable(appContext.getResources(), bitmap);
                }
                // The drawable reaches the main thread inside a DeferredTask of kind 18, together
                // with this runner.
                AdsGlobals.mainHandler.post(new DeferredTask(this, drawable, 18));
                return;
            }
            case 1: {
                this.updateAdDebugLogging();
                return;
            }
            // Case 0 falls out of the switch into the CSI code below.
            case 0: 
        }
        CsiParamsHolder holder = (CsiParamsHolder)this.context;
        FontSpec spec = new FontSpec(holder.source, holder.versionInfo.afmaVersion);
        // Synchronizes on the holder's own lock, so writes to params do not interleave with other
        // users of that lock.
        synchronized (((CsiParamsHolder)this.context).lock) {
            try {
                MultiTypeHandler handler = AppGlobals.instance.multiTypeHandler;
                MultiTypeHandler.populateCsiParams(((CsiParamsHolder)this.context).params, spec);
            }
            catch (IllegalArgumentException illegalArgumentException) {
                // Parameters are left unchanged
            }
        }
    }
}
