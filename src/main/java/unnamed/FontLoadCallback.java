/*
 * Font-load callback whose kind selects the target. Kind 0 treats the target as a Chip and
 * re-applies its text once a font arrives. Any other kind treats it as a TextMeasureState, marking
 * it dirty and notifying its listener.
 */
package unnamed;

import android.graphics.Typeface;

import com.google.android.material.chip.Chip;

public final class FontLoadCallback extends ProxyFactory {
    public final int kind;
    public final Object target;

    public FontLoadCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    private final void ignoreFailure(int reason) {
    }

    @Override  // unnamed.ProxyFactory
    public final void onFontRetrievalFailed(int reason) {
        switch(this.kind) {
            case 0: {
                return;
            }
            default: {
                ((TextMeasureState)this.target).dirty = true;
                Object listener = ((TextMeasureState)this.target).listenerRef.get();
                if(((TextChangeListener)listener) != null) {
                    ((TextChangeListener)listener).onTextChanged();
                }
            }
        }
    }

    @Override  // unnamed.ProxyFactory
    public final void onFontRetrieved(Typeface typeface, boolean synchronous) {
        switch(this.kind) {
            case 0: {
                Chip chip = (Chip)this.target;
                // The text comes from the chip's field f when that draws the text itself,
                // otherwise from the chip. It is set again before relayout and redraw.
                CharSequence text = chip.f.shouldDrawText ? chip.f.text : chip.getText();
                chip.setText(text);
                chip.requestLayout();
                chip.invalidate();
                return;
            }
            default: {
                // Only asynchronous delivery marks the state dirty and notifies; a synchronous
                // result skips both.
                if(!synchronous) {
                    ((TextMeasureState)this.target).dirty = true;
                    Object listener = ((TextMeasureState)this.target).listenerRef.get();
                    if(((TextChangeListener)listener) != null) {
                        ((TextChangeListener)listener).onTextChanged();
                    }
                }
            }
        }
    }
}
