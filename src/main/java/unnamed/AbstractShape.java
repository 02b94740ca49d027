/*
 * Base for shape nodes: nullable name, visibility, fill and stroke styles and child list, with
 * toString giving the subclass's typeName.
 */
package unnamed;

import java.util.ArrayList;

public abstract class AbstractShape extends ShapeBase {

    public String name = null;
    public Boolean visible = null;
    public ComponentStyle fillStyle = null;
    public ComponentStyle strokeStyle = null;
    public ArrayList children = null;

    @Override
    public final String toString() {
        return typeName();
    }
}
