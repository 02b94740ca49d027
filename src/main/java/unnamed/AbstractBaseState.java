/*
 * Abstract base that passes null to the Binder2 constructor and fixes DEFAULT_MODE at zero.
 */
package unnamed;

public abstract class AbstractBaseState extends Binder2 implements BaseStateContract {
    public static final int DEFAULT_MODE;

    static {
        DEFAULT_MODE = 0;
    }

    protected AbstractBaseState() {
        super(null);
    }

}
