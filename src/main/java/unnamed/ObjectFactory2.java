/*
 * Factory that returns a new parser, serializer or resolver instance on each invoke, chosen by the
 * type given at construction. Nothing is cached, so repeated calls yield separate objects. Types 0
 * to 28 each map to their own case; every other value returns a DirectionsSerializer.
 */
package unnamed;

public final class ObjectFactory2 extends LambdaBase implements ValueFactory {

    public final int type;

    /**
     * The component argument is not stored; only type affects what invoke returns.
     */
    public ObjectFactory2(DivComponent component, int type) {
        super(0);
        this.type = type;
    }

    @Override
    public final Object invoke() {
        // Entries come in groups for one kind of value: a JSON parser, a template parser, and a
        // resolver. SharedTemplateResolver serves five groups, told apart by its integer argument,
        // 4 through 8.
        switch (type) {
            case 0:
                // Example: type 0 gives SharedTemplateResolver(4), while type 6 gives
                // SharedTemplateResolver(5).
                return new SharedTemplateResolver(4);
            case 1:
                return new TextJsonParser();
            case 2:
                return new TextTemplateParser();
            case 3:
                return new TextTemplateResolver();
            case 4:
                return new Mode5JsonParser();
            case 5:
                return new Mode5TemplateParser();
            case 6:
                return new SharedTemplateResolver(5);
            case 7:
                return new Mode6JsonParser();
            case 8:
                return new Mode6TemplateParser();
            case 9:
                return new SharedTemplateResolver(6);
            case 10:
                return new ParamsJsonSerializer();
            case 11:
                return new ParamsTemplateParser();
            case 12:
                return new SharedTemplateResolver(7);
            case 13:
                return new ContainerJsonParser();
            case 14:
                return new ContainerTemplateDeserializer();
            case 15:
                return new ContainerTemplateParser();
            case 16:
                return new EmptyJsonParser();
            case 17:
                return new EmptyTemplateParser();
            case 18:
                return new EmptyTemplateResolver();
            case 19:
                return new NumberJsonParser();
            case 20:
                return new NumberTemplateParser();
            // Type 21 returns the resolver that turns an int template's "value" field into an
            // IntValueEntity.
            case 21:
                return new NumberTemplateResolver();
            case 22:
                return new Mode8JsonParser();
            case 23:
                return new Mode8TemplateParser();
            case 24:
                return new SharedTemplateResolver(8);
            case 25:
                return new FixedValueJsonParser();
            case 26:
                return new FixedValueSerializer();
            case 27:
                return new UnitValueResolver();
            case 28:
                return new DirectionsJsonParser();
            // Covers type 29 and any out-of-range value, including negatives.
            default:
                return new DirectionsSerializer();
        }
    }
}
