/*
 * Mutable float rectangle stored as origin plus size, with derived right and bottom edges, a copy
 * constructor and a bracketed text form.
 */
package unnamed;

public final class FloatRect {
    /** x-coordinate */
    public float left;

    /** y-coordinate */
    public float top;

    /**
     * Horizontal extent; the class does not check it, so it can be negative.
     */
    public float width;

    /** height */
    public float height;

    public FloatRect(float boundsX, float boundsY, float boundsW, float boundsH) {
        this.left = boundsX;
        this.top = boundsY;
        this.width  = boundsW;
        this.height = boundsH;
    }

    /** The right side of the rectangle (left+width)*/
    public final float getRight() {
        return left+width;
    }

    /** The bottom of the rectangle (top+height) */
    public final float getBottom() {
        return top+height;
    }

    @Override
    public final String toString() {
        // Prints origin and size rather than the right and bottom edges, for example [1.0 2.0 3.0
        // 4.0].
        return "["+left+" "+top+" "+width+" "+height+"]";
    }

    /**
     * Copies the four fields; a null argument throws NullPointerException.
     */
    public FloatRect(FloatRect rectangle) {
        left = rectangle.left;
        top = rectangle.top;
        width = rectangle.width;
        height = rectangle.height;
    }
}
