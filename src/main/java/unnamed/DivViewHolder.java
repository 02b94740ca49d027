/*
 * Mutable holder for a view, its Div2View and binding state.
 */
package unnamed;

import android.view.View;

import com.yandex.div.core.view2.Div2View;

public final class DivViewHolder {
    public View view;
    public Div2View divView;
    public BindingState state;
}
