/*
 * Long-click listener that reports every long click as consumed: both switch branches return true,
 * so kind never changes the result.
 */
package unnamed;

import android.view.View;

public final class ConsumingLongClickListener implements View.OnLongClickListener {
    public final int kind;

    public ConsumingLongClickListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final boolean onLongClick(View view) {
        switch (this.kind) {
            case 0:
                return true;
            default:
                return true;
        }
    }
}
