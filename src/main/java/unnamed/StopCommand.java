/*
 * Shape node whose action type is "stop". It has an empty child list, ignores events, and carries
 * a public weight that is null until set.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

public final class StopCommand extends AbstractShape implements NodeList {
    public Float weight;

    @Override
    public final String getActionType() {
        return "stop";
    }

    @Override
    public final List getChildren() {
        return Collections.EMPTY_LIST;
    }

    @Override
    public final void handleEvent(ShapeBase shape) {
    }
}
