/*
 * Offers static hooks for the rebind events: first bind, rebind start and end, reuse, completion
 * and unsupported elements. Each hook ignores its arguments, so any call has no effect.
 */
package unnamed;

import com.yandex.div.core.view2.reuse.ComplexRebindReporter;
import com.yandex.div.core.view2.reuse.RebindTask;

/**
 * Does nothing.
 */
public abstract class RebindReporterNoOp {

    public static void onFirstBind(ComplexRebindReporter reportMode) {
    }

    public static void onRebindStart(ComplexRebindReporter reportMode) {
    }

    public static void onRebindEnd(ComplexRebindReporter reportMode) {
    }

    public static void onReuse(ComplexRebindReporter reportMode) {
    }

    public static void onBindComplete(ComplexRebindReporter reportMode) {
    }

    public static void onUnsupportedElement(
            ComplexRebindReporter reportMode,
            RebindTask.UnsupportedElementException error
    ) {
    }

}
