/*
 * Wraps a fixed set of inputs (an expression, a binding context, a DivActionBinder, a view and an
 * action list) so that a click hands all of them to DivActionBinder.c.
 */
package unnamed;

import android.view.View;

import com.yandex.div.core.view2.BindingContext;
import com.yandex.div.core.view2.divs.DivActionBinder;
import com.yandex.div.json.expressions.Expression;

import java.util.List;

public final class ActionClickListener implements View.OnClickListener {

    public final View view;
    public final List actions;
    public final Expression expression;
    public final BindingContext bindingContext;
    public final DivActionBinder actionBinder;

    public ActionClickListener(View view, Expression expression, BindingContext bindingContext, DivActionBinder actionBinder, List actions) {
        this.expression = expression;
        this.bindingContext = bindingContext;
        this.actionBinder = actionBinder;
        this.view = view;
        this.actions = actions;
    }

    @Override
    public final void onClick(View view) 
    {
        // The view captured at construction and the view reported by the click are passed as
        // separate arguments, so the call receives both even when they differ.
        DivActionBinder.c(this.expression, this.bindingContext, this.actionBinder, this.view, this.actions, view);
    }
}
