/*
 * Gives a view accessibility behaviour chosen by kind, with target cast to the type that kind
 * needs. Kind 1 makes a CastSeekBar report as a SeekBar whose current item index is its progress,
 * and lets the superclass handle actions only while the view is enabled. Kind 0 labels the node by
 * the target's EditText, and every kind other than 0 gets the SeekBar node role with scroll
 * actions.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.EditText;
import android.widget.SeekBar;

import com.google.android.gms.cast.framework.media.widget.CastSeekBar;

public final class ControlAccessibilityDelegate extends View.AccessibilityDelegate {
    public final int kind;
    public final Object target;

    public ControlAccessibilityDelegate(int kind, Object target) {
        super();
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onInitializeAccessibilityEvent(View view, AccessibilityEvent event) {
        switch (this.kind) {
            case 1:
                super.onInitializeAccessibilityEvent(view, event);
                event.setClassName(SeekBar.class.getName());
                CastSeekBar castSeekBar = (CastSeekBar) this.target;
                // getClass() on b throws NullPointerException if the seek bar's b field is null,
                // before any event data is set.
                castSeekBar.b.getClass();
                event.setItemCount(1);
                event.setCurrentItemIndex(castSeekBar.getProgress());
                break;
            default:
                super.onInitializeAccessibilityEvent(view, event);
                break;
        }
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View view, AccessibilityNodeInfo info) {
        switch (this.kind) {
            case 0:
                super.onInitializeAccessibilityNodeInfo(view, info);
                // getEditText() may return null, in which case the node is left without a label.
                EditText editText = ((o73) this.target).h.getEditText();
                if (editText != null) {
                    info.setLabeledBy(editText);
                }
                break;
            default:
                super.onInitializeAccessibilityNodeInfo(view, info);
                info.setClassName(SeekBar.class.getName());
                // Scroll forward and backward are offered only while the view is enabled, matching
                // the enabled check in performAccessibilityAction.
                if (view.isEnabled()) {
                    info.addAction(AccessibilityNodeInfo.ACTION_SCROLL_FORWARD);
                    info.addAction(AccessibilityNodeInfo.ACTION_SCROLL_BACKWARD);
                }
                break;
        }
    }

    @Override
    public boolean performAccessibilityAction(View view, int action, Bundle arguments) {
        switch (this.kind) {
            case 1: {
                boolean enabled = view.isEnabled();
                boolean handled = false;
                // Only a successful superclass call sets handled, so a disabled view returns false
                // without trying the action.
                if (enabled) {
                    if (super.performAccessibilityAction(view, action, arguments)) {
                        handled = true;
                    } else if (action == AccessibilityNodeInfo.ACTION_SCROLL_FORWARD || action == AccessibilityNodeInfo.ACTION_SCROLL_BACKWARD) {
                        CastSeekBar castSeekBar = (CastSeekBar) this.target;
                        SeekBarInfo seekBarInfo = castSeekBar.b;
                        int seekBarConstant = CastSeekBar.k;
                        seekBarInfo.getClass();
                        castSeekBar.getProgress();
                        seekBarInfo.getClass();
                    }
                }
                return handled;
            }
            default:
                return super.performAccessibilityAction(view, action, arguments);
        }
    }
}
