/*
 * Ellipse shape element given by center coordinates and two radii, reporting type name "ellipse".
 */
package unnamed;

public final class EllipseElement extends ShapeElement {

    public Dimension centerX;
    public Dimension centerY;
    public Dimension radiusX;
    public Dimension radiusY;

    @Override
    public final String typeName() {
        return "ellipse";
    }
}
