package unnamed;

import java.util.ArrayList;

/**
 * Mutable set of style attributes for a UI component. It has a factory for a fully populated
 * default and a clone that gives the one array field its own copy. createDefault marks its result
 * with serialId -1. An instance made with the plain constructor starts at serialId 0, with every
 * reference field null and every int field 0.
 */
public final class ComponentStyle implements Cloneable {
    public long serialId;

    public CloneableBase backgroundColor;
    public int displayMode;
    public int visibility;
    public int lineCap;
    public int overflow;
    public CloneableBase overlayColor;

    public Float alpha;

    public CloneableBase textColor;
    public Float opacity;

    public FontSpec font;
    public String fontFamily;
    public String content;
    public String url;
    public String label;
    public String hint;

    public CloneableBase strokeColor;
    public Float strokeWidth;

    public Float scaleFactor;
    public Dimension margin;
    public int lineJoin;
    public int fillType;
    public Float cornerRadius;
    public Dimension[] dashArray;
    public Dimension offset;
    public Float zoom;
    public ColorValue2 tintColor;
    public ArrayList gradientStops;
    public Dimension fontSize;
    public Integer fontWeight;
    public int direction;
    public int wrapMode;
    public int blendMode;
    public int hintStyle;
    public Boolean visible;
    public Boolean enabled;
    public Boolean clickable;

    public CloneableBase shadowColor;
    public Float shadowRadius;

    {
        serialId = 0L;
    }

    /**
     * All ten int fields default to 1 here, so a default style differs from a freshly constructed
     * one in each of them. The nullable fields explicitly set to null stay the same either way.
     */
    public static ComponentStyle createDefault() {
        ComponentStyle style = new ComponentStyle();
        style.serialId = -1L;
        style.backgroundColor = ColorValue2.DEFAULT;
        style.lineCap = 1;
        style.scaleFactor = 1f;
        style.overlayColor = null;
        style.alpha = 1f;
        style.margin = new Dimension(1f);
        style.lineJoin = 1;
        style.fillType = 1;
        style.cornerRadius = 4f;
        style.dashArray = null;
        style.offset = new Dimension(0f);
        style.zoom = 1f;
        style.tintColor = ColorValue2.DEFAULT;
        style.gradientStops = null;
        style.fontSize = new Dimension(12f, 7);
        style.fontWeight = 400;
        style.direction = 1;
        style.wrapMode = 1;
        style.blendMode = 1;
        style.hintStyle = 1;
        style.visible = Boolean.TRUE;
        style.font = null;
        style.fontFamily = null;
        style.content = null;
        style.url = null;
        style.enabled = Boolean.TRUE;
        style.clickable = Boolean.TRUE;
        style.textColor = ColorValue2.DEFAULT;
        style.opacity = 1f;
        style.label = null;
        style.overflow = 1;
        style.hint = null;
        style.strokeColor = null;
        style.strokeWidth = 1f;
        style.shadowColor = null;
        style.shadowRadius = 1f;
        style.displayMode = 1;
        style.visibility = 1;
        return style;
    }

    @Override
    public final Object clone() throws CloneNotSupportedException {
        ComponentStyle style;
        style = (ComponentStyle) super.clone();
        // A null dashArray stays null in the copy.
        if(dashArray != null) {
            style.dashArray = dashArray.clone();
        }
        return style;
    }
}
