/*
 * Constraint helper view that records whether its XML sets android:visibility or android:elevation
 * and, once attached to a ConstraintLayout, copies its own visibility to each referenced child and
 * adds its elevation to them. Later setVisibility and setElevation calls, like applyToLayout,
 * reapply the helper's state through applyLayoutFeatures.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewParent;

import androidx.constraintlayout.widget.ConstraintLayout;

public abstract class ConstraintLayoutHelper extends ConstraintHelperBase {
    // No initializers: the super constructor already parses the attributes and sets these.
    public boolean hasVisibilityAttr;
    public boolean hasElevationAttr;

    public ConstraintLayoutHelper(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    final public void applyToLayout(ConstraintLayout container) {
        applyLayoutFeatures(container);
    }

    @Override
    public void parseAttributes(AttributeSet attrs) {
        super.parseAttributes(attrs);
        if (attrs != null) {
            // Only attributes present in the XML are visited through getIndexCount and getIndex;
            // recycle releases the TypedArray, so it must not be read after the loop.
            TypedArray a = getContext().obtainStyledAttributes(attrs, StyleableIds.ConstraintLayout_Layout);;
            final int N = a.getIndexCount();
            for (int i = 0; i < N; i++) {
                final int attr = a.getIndex(i);
                if (attr == StyleableIds.ConstraintLayout_Layout_android_visibility) {
                    hasVisibilityAttr = true;
                } else if (attr == StyleableIds.ConstraintLayout_Layout_android_elevation) {
                    hasElevationAttr = true;
                }
            }
            a.recycle();
        }
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Pass this helper's visibility and elevation on to the referenced views.
        if (hasVisibilityAttr || hasElevationAttr) {
            final ViewParent parent = getParent();
            if (parent instanceof ConstraintLayout) {
                ConstraintLayout container = (ConstraintLayout) parent;
                final int visibility = getVisibility();
                final float elevation = getElevation();
                for (int i = 0; i < referencedCount; i++) {
                    final int id = referencedIds[i];
                    // Ids with no matching child in the layout are skipped.
                    final View view = (View) container.mChildrenByIds.get(id);
                    if (view != null) {
                        if (hasVisibilityAttr) {
                            view.setVisibility(visibility);
                        }

                        // Elevation adds to the view's current translationZ: with elevation 4 a
                        // view at 2 ends at 6, and each further attach adds another 4. Zero or
                        // negative elevation is skipped.
                        if (hasElevationAttr && elevation > 0) {
                            view.setTranslationZ(view.getTranslationZ() + elevation);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void setElevation(float elev) {
        super.setElevation(elev);
        final ViewParent parent = getParent();
        // Before the helper is added to a ConstraintLayout, only its own elevation changes.
        if (parent != null && parent instanceof ConstraintLayout) {
            applyLayoutFeatures((ConstraintLayout) parent);
        }
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        final ViewParent parent = getParent();
        if (parent != null && parent instanceof ConstraintLayout) {
            applyLayoutFeatures((ConstraintLayout) parent);
        }
    }

    abstract public void updateChildren(LayoutWidget layout, int paddingLeft, int paddingTop);
}
