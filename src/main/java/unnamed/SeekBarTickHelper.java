/*
 * Adds tick marks to a seek bar. initSeekBarDrawables reads the thumb, the tick mark drawable and
 * the tint attributes from the view's style. applyTickMarkTint wraps and tints the tick drawable,
 * and drawTickMarks paints one copy per step across the track. The has-flags record whether a tint
 * or mode attribute was given, so tinting is skipped entirely when neither was set.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

public final class SeekBarTickHelper extends SearchListenerWrapper {
    public final  TickSeekBar seekBar;
    public Drawable tickMarkDrawable;
    public ColorStateList tickMarkTintList = null;
    public PorterDuff.Mode tickMarkTintMode = null;
    public boolean hasTickMarkTint = false;
    public boolean hasTickMarkTintMode = false;

    public SeekBarTickHelper(TickSeekBar seekBar) {
        super(1, seekBar);
        this.seekBar = seekBar;
    }

    /**
     * Does nothing when there is no drawable or neither tint flag is set. Otherwise the drawable
     * is mutated before tinting so the tint stays off the constant state shared by drawables from
     * the same resource, and the wrapped result replaces tickMarkDrawable.
     */
    public final void applyTickMarkTint() {
        Drawable drawable = this.tickMarkDrawable;
        if (drawable != null && (this.hasTickMarkTint || this.hasTickMarkTintMode)) {
            this.tickMarkDrawable = DismissListener.wrap(drawable.mutate());
            if (this.hasTickMarkTint) {
                DrawableTint.setTintList(this.tickMarkDrawable, this.tickMarkTintList);
            }
            if (this.hasTickMarkTintMode) {
                DrawableTint.setTintMode(this.tickMarkDrawable, this.tickMarkTintMode);
            }
            // A stateful drawable is given the view's current drawable state so the replaced
            // drawable shows the correct state straight away.
            if (this.tickMarkDrawable.isStateful()) {
                this.tickMarkDrawable.setState(this.seekBar.getDrawableState());
            }
        }
    }

    /**
     * Nothing is drawn unless a drawable is set and max is above 1, so a max of 0 or 1 shows no
     * ticks.
     */
    public final void drawTickMarks(Canvas canvas) {
        if (this.tickMarkDrawable != null) {
            TickSeekBar view = this.seekBar;
            int max = view.getMax();
            int halfWidth = 1;
            if (max > 1) {
                int intrinsicWidth = this.tickMarkDrawable.getIntrinsicWidth();
                int intrinsicHeight = this.tickMarkDrawable.getIntrinsicHeight();
                int halfHeight = 1;
                // Bounds are centred on the origin so each draw is centred on the current
                // translated point. A negative intrinsic size, which means the drawable has none,
                // falls back to a half-size of 1.
                if (intrinsicWidth >= 0) {
                    halfWidth = intrinsicWidth / 2;
                } else {
                    halfWidth = 1;
                }
                if (intrinsicHeight >= 0) {
                    halfHeight = intrinsicHeight / 2;
                }
                this.tickMarkDrawable.setBounds(-halfWidth, -halfHeight, halfWidth, halfHeight);
                // Spacing is the padded track width divided by max. For example, width 220 with 10
                // padding on each side and max 4 gives 50, placing ticks at x = 10, 60, 110, 160
                // and 210.
                float width = ((float) ((view.getWidth() - view.getPaddingLeft()) - view.getPaddingRight())) / max;
                int save = canvas.save();
                canvas.translate(view.getPaddingLeft(), view.getHeight() / 2);
                // The loop runs max + 1 times so a tick lands at both ends of the track, all on
                // the view's vertical centre.
                for (int i2 = 0; i2 <= max; i2++) {
                    this.tickMarkDrawable.draw(canvas);
                    canvas.translate(width, 0.0f);
                }
                // Restoring to the saved count undoes every translation, handing the canvas back
                // to the caller as it was.
                canvas.restoreToCount(save);
            }
        }
    }

    @Override
    public final void initSeekBarDrawables(AttributeSet attributeSet, int i) {
        // The base runs first so the inherited drawables are set up before the seek bar attributes
        // are read.
        super.initSeekBarDrawables(attributeSet, i);
        TickSeekBar view = this.seekBar;
        ViewModelProvider styledAttributesHelper = ViewModelProvider.obtain(view.getContext(), attributeSet, StyleableIds.AppCompatSeekBar, i);
        TypedArray typedArray = (TypedArray) styledAttributesHelper.typedArray;
        WindowInsetsUtil.saveAttributeData(view, view.getContext(), StyleableIds.AppCompatSeekBar, attributeSet, (TypedArray) styledAttributesHelper.typedArray, i);
        Drawable thumb = styledAttributesHelper.getDrawable(StyleableIds.AppCompatSeekBar_android_thumb);
        // The thumb is replaced only when the style supplies one, and otherwise the existing thumb
        // stays.
        if (thumb != null) {
            view.setThumb(thumb);
        }
        Drawable tickMark = styledAttributesHelper.getDrawableIfKnown(StyleableIds.AppCompatSeekBar_tickMark);
        Drawable previous = this.tickMarkDrawable;
        if (previous != null) {
            // The old drawable's callback is cleared so it can no longer invalidate this view
            // after being replaced.
            previous.setCallback(null);
        }
        this.tickMarkDrawable = tickMark;
        if (tickMark != null) {
            // The view becomes the drawable's callback so the drawable can request redraws, and
            // the layout direction is copied so mirrored layouts draw correctly.
            tickMark.setCallback(view);
            DismissListener.setLayoutDirection(tickMark, view.getLayoutDirection());
            if (tickMark.isStateful()) {
                tickMark.setState(view.getDrawableState());
            }
            // This pass uses the tint fields as they were before this call. The final
            // applyTickMarkTint applies the tint attributes read below.
            applyTickMarkTint();
        }
        view.invalidate();
        if (typedArray.hasValue(StyleableIds.AppCompatSeekBar_tickMarkTintMode)) {
            // The int attribute is parsed with the current mode as the fallback, so an
            // unrecognised value keeps the previous mode.
            this.tickMarkTintMode = TintModes.parseTintMode(typedArray.getInt(StyleableIds.AppCompatSeekBar_tickMarkTintMode, -1), this.tickMarkTintMode);
            this.hasTickMarkTintMode = true;
        }
        if (typedArray.hasValue(StyleableIds.AppCompatSeekBar_tickMarkTint)) {
            this.tickMarkTintList = styledAttributesHelper.getColorStateList(StyleableIds.AppCompatSeekBar_tickMarkTint);
            this.hasTickMarkTint = true;
        }
        // The attributes are recycled only after every needed value has been copied into fields,
        // before the final tint pass.
        styledAttributesHelper.recycle();
        applyTickMarkTint();
    }
}
