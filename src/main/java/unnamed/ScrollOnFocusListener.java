package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Focus listener chosen by {@link #kind}: 0 is the account switch in MainActivity's drawer header
 * (TV mode), which scrolls the drawer's list back to its top when it gains focus, so the header
 * stays visible. 3 is an album row in TV mode, whose title scrolls while the row has focus.
 */
public final class ScrollOnFocusListener implements View.OnFocusChangeListener {
    public final int kind;
    public final Object target;

    public ScrollOnFocusListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        switch (kind) {
            case 0:
                if (hasFocus) {
                    ((RecyclerView) target).scrollToPosition(0);
                }
                break;
            case 3:
                // The album row's title runs its marquee while the row has focus.
                ((RecyclerView.ViewHolder) target).itemView.findViewById(ViewIds.videoalbum_title).setSelected(hasFocus);
                break;
            default:
                break;
        }
    }
}
