/*
 * Abstract ConstraintLayout base that implements ViewContainer and is built with a null context
 * and null attribute set.
 */
package unnamed;

import androidx.constraintlayout.widget.ConstraintLayout;

public abstract class BaseConstraintContainer extends ConstraintLayout
        implements ViewContainer {

    public static final int DEFAULT_FLAG = 0;

    protected BaseConstraintContainer() {
        super(null, null);
    }
}
