/*
 * Builds four shared lookup factories once, when the class loads, each wrapping a fixed lookup
 * function. LookupConfig.cacheEnabled decides whether each one is a CachedLookup or a plain
 * holder: TypedHolder for the two element lookups, MultiTypeHolder for the two type lookups.
 */
package unnamed;

public abstract class BackendFactories {
    public static final MultiLookupFactory startAnimator;
    public static final MultiLookupFactory endAnimator;
    public static final LookupFactory startInterpolator;
    public static final LookupFactory endInterpolator;

    static {
        MultiFunction2 lookup = MultiFunction2.ELEMENT_LOOKUP;
        // The flag is read only in this static block, so changing it after the class has loaded
        // does not affect these final fields.
        startInterpolator = LookupConfig.cacheEnabled ? new CachedLookup(lookup) : new TypedHolder(lookup);

        MultiFunction2 parentLookup = MultiFunction2.ELEMENT_LOOKUP_PARENT;
        endInterpolator = LookupConfig.cacheEnabled ? new CachedLookup(parentLookup) : new TypedHolder(parentLookup);

        OperatorFunction typeLookup = OperatorFunction.TYPE_LOOKUP;
        startAnimator = LookupConfig.cacheEnabled ? new CachedLookup(typeLookup) : new MultiTypeHolder(typeLookup);

        OperatorFunction nullableTypeLookup = OperatorFunction.TYPE_LOOKUP_NULLABLE;
        endAnimator = LookupConfig.cacheEnabled ? new CachedLookup(nullableTypeLookup) : new MultiTypeHolder(nullableTypeLookup);
    }
}
