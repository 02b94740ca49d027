/*
 * Long-click handler that toggles the on-screen keyboard through the system input method service.
 * The type passed in selects a switch case, but every case runs the same body, including the
 * default that catches values outside 0 to 8. Behaviour therefore does not depend on type, and
 * only the context is used.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public final class SoftInputToggleListener implements View.OnLongClickListener {
   public final int type;
   public final Context context;

   public SoftInputToggleListener(Context context, int type) {
      this.type = type;
      this.context = context;
   }

   @Override
   public final boolean onLongClick(View view) {
      switch (this.type) {
         case 0: {
            // getSystemService("input_method") may return null, and in that case the long click
            // does nothing.
            InputMethodManager manager = (InputMethodManager) this.context.getSystemService("input_method");
            if (manager != null) {
               // toggleSoftInput takes showFlags then hideFlags: 2 is
               // InputMethodManager.SHOW_FORCED and 1 is HIDE_IMPLICIT_ONLY.
               manager.toggleSoftInput(2, 1);
            }
            // Returning false leaves the long click unconsumed, so the view's own long-click
            // handling, such as a context menu, still runs.
            return false;
         }
         case 1: {
            InputMethodManager manager = (InputMethodManager) this.context.getSystemService("input_method");
            if (manager != null) {
               manager.toggleSoftInput(2, 1);
            }
            return false;
         }
         case 2: {
            InputMethodManager manager = (InputMethodManager) this.context.getSystemService("input_method");
            if (manager != null) {
               manager.toggleSoftInput(2, 1);
            }
            return false;
         }
         case 3: {
            InputMethodManager manager = (InputMethodManager) this.context.getSystemService("input_method");
            if (manager != null) {
               manager.toggleSoftInput(2, 1);
            }
            return false;
         }
         case 4: {
            InputMethodManager manager = (InputMethodManager) this.context.getSystemService("input_method");
            if (manager != null) {
               manager.toggleSoftInput(2, 1);
            }
            return false;
         }
         case 5: {
            InputMethodManager manager = (InputMethodManager) this.context.getSystemService("input_method");
            if (manager != null) {
               manager.toggleSoftInput(2, 1);
            }
            return false;
         }
         case 6: {
            InputMethodManager manager = (InputMethodManager) this.context.getSystemService("input_method");
            if (manager != null) {
               manager.toggleSoftInput(2, 1);
            }
            return false;
         }
         case 7: {
            InputMethodManager manager = (InputMethodManager) this.context.getSystemService("input_method");
            if (manager != null) {
               manager.toggleSoftInput(2, 1);
            }
            return false;
         }
         case 8: {
            InputMethodManager manager = (InputMethodManager) this.context.getSystemService("input_method");
            if (manager != null) {
               manager.toggleSoftInput(2, 1);
            }
            return false;
         }
         default: {
            InputMethodManager manager = (InputMethodManager) this.context.getSystemService("input_method");
            if (manager != null) {
               manager.toggleSoftInput(2, 1);
            }
            return false;
         }
      }
   }
}
