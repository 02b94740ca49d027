/*
 * Holds view transform values read from a layout's Transform styleable: rotation, scale, pivot,
 * translation, elevation and pivot target. A static SparseIntArray maps each styleable index to a
 * case number, and applyAttributes visits only the attributes present, switching on that number to
 * overwrite the matching field. Each getter is given the field itself as default, so fields not
 * set in the XML keep their current values.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.SparseIntArray;

public final class TransformAttributes {
    /**
     * Maps a styleable index to a case code from 1 to 12; an unmapped index gets SparseIntArray's
     * default 0, which the switch ignores.
     */
    public static final SparseIntArray attributeMap;
    /**
     * Set only when elevation is read from XML, so an explicit elevation can be told apart from
     * the field's default.
     */
    public boolean hasElevation;
    public float elevation;
    public float rotation;
    public float rotationX;
    public float rotationY;
    public float scaleX;
    public float scaleY;
    public float transformPivotX;
    public float transformPivotY;
    public int transformPivotTarget;
    public float translationX;
    public float translationY;
    public float translationZ;

    static {
        // Keys are indices into the Transform array, not attribute IDs, which matches what
        // TypedArray.getIndex returns.
        attributeMap = new SparseIntArray();
        attributeMap.append(ConstraintStyleable.Transform_android_rotation, 1);
        attributeMap.append(ConstraintStyleable.Transform_android_rotationX, 2);
        attributeMap.append(ConstraintStyleable.Transform_android_rotationY, 3);
        attributeMap.append(ConstraintStyleable.Transform_android_scaleX, 4);
        attributeMap.append(ConstraintStyleable.Transform_android_scaleY, 5);
        attributeMap.append(ConstraintStyleable.Transform_android_transformPivotX, 6);
        attributeMap.append(ConstraintStyleable.Transform_android_transformPivotY, 7);
        attributeMap.append(ConstraintStyleable.Transform_android_translationX, 8);
        attributeMap.append(ConstraintStyleable.Transform_android_translationY, 9);
        attributeMap.append(ConstraintStyleable.Transform_android_translationZ, 10);
        attributeMap.append(ConstraintStyleable.Transform_android_elevation, 11);
        attributeMap.append(ConstraintStyleable.Transform_transformPivotTarget, 12);
    }

    public final void applyAttributes(Context context, AttributeSet attributeSet) {
        // The TypedArray is held as Object and cast at each use; it is recycled once the loop
        // ends.
        Object object = context.obtainStyledAttributes(attributeSet, ConstraintStyleable.Transform);
        // getIndexCount counts only attributes that have values, so absent ones are never visited.
        int n = ((TypedArray)object).getIndexCount();
        for (int i = 0; i < n; ++i) {
            int n2 = ((TypedArray)object).getIndex(i);
            switch (attributeMap.get(n2)) {
                default: {
                    break;
                }
                case 12: {
                    // The pivot target is resolved as a view ID through lookupId, with the current
                    // value as fallback.
                    this.transformPivotTarget = ConstraintSetHelper.lookupId((TypedArray)object, n2, this.transformPivotTarget);
                    break;
                }
                case 11: {
                    this.hasElevation = true;
                    // Dimensions come back in pixels using the display density; for example 4dp at
                    // density 2.0 gives 8.0.
                    this.elevation = ((TypedArray)object).getDimension(n2, this.elevation);
                    break;
                }
                case 10: {
                    this.translationZ = ((TypedArray)object).getDimension(n2, this.translationZ);
                    break;
                }
                case 9: {
                    this.translationY = ((TypedArray)object).getDimension(n2, this.translationY);
                    break;
                }
                case 8: {
                    this.translationX = ((TypedArray)object).getDimension(n2, this.translationX);
                    break;
                }
                case 7: {
                    this.transformPivotY = ((TypedArray)object).getDimension(n2, this.transformPivotY);
                    break;
                }
                case 6: {
                    this.transformPivotX = ((TypedArray)object).getDimension(n2, this.transformPivotX);
                    break;
                }
                case 5: {
                    // Scale and rotation are read as plain floats with no unit conversion.
                    this.scaleY = ((TypedArray)object).getFloat(n2, this.scaleY);
                    break;
                }
                case 4: {
                    this.scaleX = ((TypedArray)object).getFloat(n2, this.scaleX);
                    break;
                }
                case 3: {
                    this.rotationY = ((TypedArray)object).getFloat(n2, this.rotationY);
                    break;
                }
                case 2: {
                    this.rotationX = ((TypedArray)object).getFloat(n2, this.rotationX);
                    break;
                }
                case 1: {
                    // The last case needs no break because control falls to the end of the switch.
                    this.rotation = ((TypedArray)object).getFloat(n2, this.rotation);
                }
            }
        }
        ((TypedArray)object).recycle();
    }
}
