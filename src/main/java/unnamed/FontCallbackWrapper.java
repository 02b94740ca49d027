/*
 * Forwards font-load results to a delegate callback, but first applies a retrieved typeface to the
 * stored TextPaint through FontAppearance.applyTypeface. Failures pass straight through with their
 * reason code.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextPaint;

public final class FontCallbackWrapper extends ProxyFactory {
     public final FontAppearance fontUpdater;
     public final Context context;
     public final TextPaint paint;
     public final ProxyFactory delegate;

    public FontCallbackWrapper(FontAppearance fontUpdater, Context context, TextPaint paint, ProxyFactory delegate) {
        super();
        this.fontUpdater = fontUpdater;
        this.context = context;
        this.paint = paint;
        this.delegate = delegate;
    }

    @Override
    public final void onFontRetrievalFailed(int reason) {
        this.delegate.onFontRetrievalFailed(reason);
    }

    @Override
    public final void onFontRetrieved(Typeface file, boolean obj1) {
        Context context = this.context;
        TextPaint paint = this.paint;
        // Because the typeface is applied before forwarding, the delegate already sees the paint
        // using the new typeface.
        this.fontUpdater.applyTypeface(context, paint, file);
        this.delegate.onFontRetrieved(file, obj1);
    }
}
