/*
 * Abstract accessor for an InputMethodManager's served view, served object and active state,
 * leaving each lookup to subclasses.
 */
package unnamed;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

public abstract class InputMethodAccessor {
  public abstract View getServedView(InputMethodManager imm);

  public abstract boolean isActive(InputMethodManager imm);

  public abstract Object getServedObject(InputMethodManager imm);
}
