/*
 * Rectangle shape element reporting type "rect", with public dimension fields for offset, stroke,
 * size and corners.
 */
package unnamed;

public final class RectShape extends ShapeElement {
    public Dimension offsetX;
    public Dimension offsetY;
    public Dimension strokeWidth;
    public Dimension width;
    public Dimension height;
    public Dimension cornerRadius;

    @Override
    public final String getShapeType() {
        return "rect";
    }
}
