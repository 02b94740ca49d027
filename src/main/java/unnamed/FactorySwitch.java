/*
 * Acts as a factory: each instance holds an owner component and a fixed index, and invoke() maps
 * that index to a new parser or resolver built around the owner. Because the index never changes,
 * every call on the same instance builds a fresh object of the same kind.
 */
package unnamed;

public final class FactorySwitch extends LambdaBase implements Producer {
    public final int index;
    public final DivComponent owner;

    public FactorySwitch(DivComponent owner, int index) {
        super(0);
        this.index = index;
        this.owner = owner;
    }

    // Creates the object selected by index for the owning component.
    @Override
    public final Object invoke() {
        int currentIndex = this.index;
        DivComponent currentOwner = this.owner;

        switch (currentIndex) {
            case 0:
                return new VideoSourceJsonParser(currentOwner);
            case 1:
                return new SourceTemplateParser(currentOwner);
            case 2:
                // The same parser type serves two indices and differs only by the second argument,
                // 3 here and 4 at index 5.
                return new ModeEntityParser(currentOwner, 3);
            case 3:
                return new EntityJsonParser(currentOwner);
            case 4:
                return new EntityTemplateParser(currentOwner);
            case 5:
                return new ModeEntityParser(currentOwner, 4);
            case 6:
                return new ValueJsonParser(currentOwner);
            case 7:
                return new ValueTemplateParser(currentOwner);
            case 8:
                return new SizeConstraintResolver(currentOwner);
            case 9:
                return new ComponentJsonParser(currentOwner);
            case 10:
                return new ComponentTemplateParser(currentOwner);
            // Any index outside 0 to 10, negatives included, falls through to this resolver rather
            // than failing.
            default:
                return new ComponentTemplateResolver(currentOwner);
        }
    }
}
