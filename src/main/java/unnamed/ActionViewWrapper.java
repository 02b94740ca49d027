/*
 * Puts an action view inside a FrameLayout and forwards collapse and expand calls to it, so the
 * wrapped view must implement CollapsibleActionView.
 */
package unnamed;

import android.view.CollapsibleActionView;
import android.view.View;
import android.widget.FrameLayout;

/** Wraps an action view to delegate {@link CollapsibleActionView}'s lifecycle methods. */
public final class ActionViewWrapper extends FrameLayout implements ActionViewListener {

  public final CollapsibleActionView actionView;

  public ActionViewWrapper(View actionView) {
    super(actionView.getContext());
    // The cast throws ClassCastException for a view lacking that interface.
    this.actionView = (CollapsibleActionView) actionView;
    addView(actionView);
  }

  @Override
  public void onActionViewCollapsed() {
    actionView.onActionViewCollapsed();
  }

  @Override
  public void onActionViewExpanded() {
    actionView.onActionViewExpanded();
  }
}
