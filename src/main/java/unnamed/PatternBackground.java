/*
 * Holds the settings of a pattern background: an id, four Dimension-typed color slots, a Matrix
 * transform and nullable mirror flags, with the fixed type tag "pattern".
 */
package unnamed;

import android.graphics.Matrix;

public final class PatternBackground extends ShapeDrawableBase implements BackgroundType {
    public String patternId;

    public Dimension firstColor;
    public Dimension secondColor;
    public Dimension thirdColor;
    public Dimension fourthColor;

    public Matrix transform;

    public Boolean mirrorX;
    public Boolean mirrorY;

    @Override
    public String getType() {
        return "pattern";
    }
}
