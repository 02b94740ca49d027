/*
 * Tests whether an element's sibling position, counted from the start or the end and optionally
 * among one tag only, fits step*k+offset.
 */
package unnamed;

import java.util.List;

public final class NthChildEvaluator implements ItemMatcher {
    public final boolean fromStart;
    public final boolean ofType;
    public final int step;
    public final int offset;
    public final String typeName;

    /**
     * @param step Evaluate if element matches <code>step*k+offset</code> for some variable
     *             <code>k</code>.
     * @param offset Evaluate if element matches <code>step*k+offset</code> for some variable
     *               <code>k</code>
     */
    public NthChildEvaluator(String typeName, int step, int offset, boolean fromStart, boolean ofType) {
        this.step = step;
        this.offset = offset;
        this.fromStart = fromStart;
        this.ofType = ofType;
        this.typeName = typeName;
    }

    @Override
    public boolean matches(AbstractShape element) {
        int position;

        String name = ofType && typeName == null
            ? element.tagName()
            : typeName;
        NodeList parent = element.parent;
        if (parent != null) {
            int index = 0, count = 0;
            for (ShapeBase doc: (List<ShapeBase>) parent.children()) {
                ShapeBase e = (AbstractShape) doc;
                // index takes the count before the element itself is counted, so it is the
                // zero-based number of counted siblings ahead of it.
                if (e == element) index = count;

                if (name == null || e.tagName().equals(name)) count++;
            }
            // Example: with five counted siblings and the element fourth, index 3 and count 5 give
            // position 4 from the start or 2 from the end.
            position = fromStart ? index + 1 : count - index;
        } else position = 1;

        // Step 0 needs an exact match; otherwise position minus offset must be a multiple of step
        // and either zero or of step's sign, so step 2, offset 1 accepts 1, 3, 5 and step -1,
        // offset 3 accepts 1 to 3.
        if (step == 0) return position == offset;
        else return ((position-offset) % step == 0 && (Integer.signum(position-offset) == 0 || Integer.signum(position-offset) == Integer.signum(step)));
    }

    @Override
    public String toString() {
        String pos = fromStart ? "" : "last-";
        return ofType ? 
            String.format("nth-%schild(%dn%+d of type <%s>)", pos, step, offset, typeName) :
            String.format("nth-%schild(%dn%+d)", pos, step, offset);
    }
}
