package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

/**
 * The window decor state that TaskRunner's insets listener works on: the content root, the view
 * anchored below the status bar, the status guard view drawn behind it, and scratch rects.
 */
public final class CoordinatorHost {
    public Context context;
    public View anchorView;
    public Rect tempRect1;
    public Rect tempRect2;
    public ViewGroup contentRoot;
    public View statusGuard;
    public boolean consumeTop;
}
