/*
 * Mutable builder for a Caption: fields start as "unset" sentinels, callers assign the ones they
 * need, and build() passes every current value to the Caption constructor.
 */
package unnamed;

import android.graphics.Bitmap;
import android.text.Layout;

public final class CaptionBuilder {
    
    public final float verticalPosition;
    public CharSequence text;
    public final Bitmap bitmap;
    public Layout.Alignment textAlignment;
    public Layout.Alignment multiLineAlignment;
    public float textSize;
    public int textColor;
    public int strokeColor;
    public float strokeWidth;
    public int backgroundColor;
    public int highlightColor;
    public float lineHeight;
    public float lineSpacing;
    public int position;
    public float textScale;

    public CaptionBuilder() {
        this.text = null;
        this.bitmap = null;
        this.textAlignment = null;
        this.multiLineAlignment = null;
        // -Float.MAX_VALUE marks a float as unset, as Integer.MIN_VALUE does for the colour and
        // position ints; textScale has no sentinel and stays 0 unless assigned.
        this.textSize = -3.4028235E38f;
        this.textColor = Integer.MIN_VALUE;
        this.strokeColor = Integer.MIN_VALUE;
        this.strokeWidth = -3.4028235E38f;
        this.backgroundColor = Integer.MIN_VALUE;
        this.highlightColor = Integer.MIN_VALUE;
        this.lineHeight = -3.4028235E38f;
        this.lineSpacing = -3.4028235E38f;
        // verticalPosition and bitmap are final, so every Caption built here gets the sentinel and
        // null for them.
        this.verticalPosition = -3.4028235E38f;
        this.position = Integer.MIN_VALUE;
    }

    /**
     * Each call makes a new Caption from the fields as they are now, so the builder can be changed
     * and built again.
     */
    public final Caption build() {
        return new Caption(
                this.text,
                this.textAlignment,
                this.multiLineAlignment,
                this.bitmap,
                this.textSize,
                this.textColor,
                this.strokeColor,
                this.strokeWidth,
                this.backgroundColor,
                this.highlightColor,
                this.lineHeight,
                this.lineSpacing,
                this.verticalPosition,
                this.position,
                this.textScale
        );
    }
}
