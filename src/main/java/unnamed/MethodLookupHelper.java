/*
 * Concrete MethodLookupBase for a class; construction can throw NoSuchMethodException.
 */
package unnamed;

public final class MethodLookupHelper extends MethodLookupBase {
    public MethodLookupHelper(Class cls) throws NoSuchMethodException {
        super(cls);
    }
}
