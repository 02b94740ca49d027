/*
 * Layout parameters for a child of a coordinator-style layout. They add gravity, an anchor, a
 * keyline, inset edges and an optional LayoutBehavior to the usual size and margins. The attribute
 * constructor reads these values from XML and resolves the behavior class name. It then builds the
 * behavior through a per-thread constructor cache and notifies it via onAttachedToParams. The
 * other constructors copy size and margins and set defaults for everything else, and isFlagSet
 * maps small integer flags onto the interaction and nested-scroll booleans.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

/**
 * CoordinatorLayout 子视图的布局参数。
 */
public final class CoordinatorLayoutParams extends ViewGroup.MarginLayoutParams {

    public int offsetX;

    public int offsetY;

     /**
      * Stays null when no behavior attribute is given or when its value is empty.
      */
     public LayoutBehavior behavior;
 
     /**
     * 布局属性中声明了 layout_behavior 时为 true
      */
     public boolean hasBehavior = false;
 
     public boolean didBlockInteraction;
 
     public boolean didAcceptNestedScroll;
 
     public boolean didChangeNestedScroll;

    /**
     * 如果有锚点，则为锚点 ID
     */
    public int anchorId;

    /**
     * -1 when no keyline is set.
     */
    public int keyline;

    public int gravity;

    public int anchorGravity;

    public int dodgeInsetEdges;

    public int insetEdge;

    public View anchorView;

    public View insetView;

    /**
     * Allocated once in every constructor and never reassigned.
     */
    public final Rect tempRect;

    public CoordinatorLayoutParams() {
        super(WRAP_CONTENT, WRAP_CONTENT);
        gravity = 0;
        anchorGravity = 0;
        keyline = -1;
        anchorId = View.NO_ID;
        insetEdge = 0;
        dodgeInsetEdges = 0;
        tempRect = new Rect();
    }

    public CoordinatorLayoutParams(Context context, AttributeSet attrs) {
        super(context, attrs);
        gravity = 0;
        anchorGravity = 0;
        keyline = -1;
        anchorId = View.NO_ID;
        insetEdge = 0;
        dodgeInsetEdges = 0;
        tempRect = new Rect();

        final TypedArray a =
                context.obtainStyledAttributes(attrs, StyleableRes.CoordinatorLayout_Layout);

        // Gravity.NO_GRAVITY is 0, so a missing attribute leaves the same value the defaults above
        // set.
        gravity = a.getInteger(StyleableRes.CoordinatorLayout_Layout_android_layout_gravity, Gravity.NO_GRAVITY);
        anchorId = a.getResourceId(StyleableRes.CoordinatorLayout_Layout_layout_anchor, View.NO_ID);
        anchorGravity = a.getInteger(StyleableRes.CoordinatorLayout_Layout_layout_anchorGravity, Gravity.NO_GRAVITY);
        keyline = a.getInteger(StyleableRes.CoordinatorLayout_Layout_layout_keyline, -1);
        insetEdge = a.getInt(StyleableRes.CoordinatorLayout_Layout_layout_insetEdge, 0);
        dodgeInsetEdges = a.getInt(StyleableRes.CoordinatorLayout_Layout_layout_dodgeInsetEdges, 0);
        // hasBehavior is true even when the attribute value is empty, and in that case behavior
        // ends up null.
        hasBehavior = a.hasValue(StyleableRes.CoordinatorLayout_Layout_layout_behavior);
        if (hasBehavior) {
            String name = a.getString(StyleableRes.CoordinatorLayout_Layout_layout_behavior);
            LayoutBehavior parsed;
            if (TextUtils.isEmpty(name)) {
                parsed = null;
            } else {
                // 将相对类名补全为完整类名
                if (name.startsWith(".")) {
                    // A leading dot means the name is relative to the app package, e.g.
                    // ".FooBehavior" in package "a.b" becomes "a.b.FooBehavior".
                    name = context.getPackageName() + name;
                } else if (name.indexOf('.') < 0) {
                    // A name with no dot at all gets the widget package and a dot in front, unless
                    // that package name is empty.
                    String packageName = CoordinatorLayout.WIDGET_PACKAGE_NAME;
                    if (!TextUtils.isEmpty(packageName)) {
                        name = packageName + "." + name;
                    }
                }
                try {
                    // 每个线程缓存已解析的 Behavior 构造函数
                    ThreadLocal constructors = CoordinatorLayout.sConstructors;
                    Map map = (Map) constructors.get();
                    if (map == null) {
                        map = new HashMap<>();
                        constructors.set(map);
                    }
                    // The cache is keyed by the fully qualified name, so each class is looked up
                    // once per thread, and the ThreadLocal map needs no locking.
                    Constructor constructor = (Constructor) map.get(name);
                    if (constructor == null) {
                        // Passing false for initialize loads the class without running its static
                        // initializers here; the constructor must accept the context and attrs
                        // passed to newInstance below.
                        constructor = Class.forName(name, false, context.getClassLoader())
                                .getConstructor(CoordinatorLayout.CONSTRUCTOR_PARAMS);
                        constructor.setAccessible(true);
                        map.put(name, constructor);
                    }
                    parsed = (LayoutBehavior) constructor.newInstance(context, attrs);
                } catch (Exception e) {
                    // Any failure, such as a missing class, no matching constructor, a constructor
                    // that throws, or a result that is not a LayoutBehavior, surfaces as a
                    // RuntimeException naming the resolved class.
                    throw new RuntimeException(CommonUtils.concat("Could not inflate Behavior subclass ", name), e);
                }
            }
            behavior = parsed;
        }
        // Recycled only after every attribute has been read, because the TypedArray must not be
        // used after this call.
        a.recycle();

        // Runs after recycle and after all fields are set, so the behavior sees fully initialised
        // params.
        if (behavior != null) {
            // If we have a Behavior, dispatch that it has been attached
            behavior.onAttachedToParams(this);
        }
    }

    /**
     * Only the size and margins come from p; gravity, anchor, keyline, insets and behavior are
     * reset to defaults rather than copied.
     */
    public CoordinatorLayoutParams(CoordinatorLayoutParams p) {
        super(p);
        gravity = 0;
        anchorGravity = 0;
        keyline = -1;
        anchorId = View.NO_ID;
        insetEdge = 0;
        dodgeInsetEdges = 0;
        tempRect = new Rect();
    }

    public CoordinatorLayoutParams(MarginLayoutParams p) {
        super(p);
        gravity = 0;
        anchorGravity = 0;
        keyline = -1;
        anchorId = View.NO_ID;
        insetEdge = 0;
        dodgeInsetEdges = 0;
        tempRect = new Rect();
    }

    public CoordinatorLayoutParams(ViewGroup.LayoutParams p) {
        super(p);
        gravity = 0;
        anchorGravity = 0;
        keyline = -1;
        anchorId = View.NO_ID;
        insetEdge = 0;
        dodgeInsetEdges = 0;
        tempRect = new Rect();
    }

    /**
     * Flag 0 reads didBlockInteraction and flag 1 reads didAcceptNestedScroll; any other value
     * returns false.
     */
    public final boolean isFlagSet(int flag) {
        switch (flag) {
            case 0:
                return didBlockInteraction;
            case 1:
                return didAcceptNestedScroll;
            default:
                return false;
        }

    }
}
