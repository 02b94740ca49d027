/*
 * Maps a fixed integer index to a newly built parser, template parser, resolver or serializer,
 * creating one object per invoke call. The index is chosen once at construction, so each
 * ObjectFactory instance always produces the same kind of object, and callers that need several
 * kinds hold several instances.
 */
package unnamed;

public final class ObjectFactory extends AbstractLambda implements NoArgFunction {
    /**
     * Selects the branch in invoke: 0 to 28 name specific classes, and every other value, whether
     * negative or above 28, falls to the default.
     */
    public final int index;

    public ObjectFactory(DivComponent component, int index) {
        super(0);
        this.index = index;
    }

    @Override
    public final Object invoke() {
        // Returns a new instance on every call, so nothing is cached or shared between calls.
        // Indexes 12 and 21 both build SharedTemplateResolver and differ only in the int passed, 2
        // versus 3.
        switch (index) {
            case 0:
                return new BaseEntityParser();
            case 1:
                return new ActionJsonParser();

            case 2:
                return new ActionTemplateParser();

            case 3:
                return new ActionTemplateResolver();

            case 4:
                return new BorderJsonParser();

            case 5:
                return new BorderTemplateParser();

            case 6:
                return new BorderTemplateResolver();

            case 7:
                return new ContainerJsonParser();

            case 8:
                return new ContainerTemplateParser();

            case 9:
                return new ContainerTemplateResolver();

            case 10:
                return new DimensionJsonParser();

            case 11:
                return new DimensionTemplateParser();

            case 12:
                return new SharedTemplateResolver(2);

            case 13:
                return new TimerJsonParser();

            case 14:
                return new TimerTemplateParser();

            case 15:
                return new TimerTemplateResolver();

            case 16:
                return new VideoJsonParser();

            case 17:
                return new VideoTemplateParser();

            case 18:
                return new VideoTemplateResolver();

            case 19:
                return new RatioExpressionSerializer();

            case 20:
                return new RatioTemplateSerializer();

            case 21:
                return new SharedTemplateResolver(3);

            case 22:
                return new BlurJsonParser();

            case 23:
                return new BlurTemplateParser();

            case 24:
                return new RadiusTemplateResolver();

            case 25:
                return new AnimationJsonParser();

            case 26:
                return new AnimationTemplateParser();

            case 27:
                return new AnimationTemplateResolver();

            case 28:
                return new VariableJsonParser();

            // Catches 29 and any unlisted value, for example -1 or 40, all of which yield a
            // VariableTemplateParser rather than an error.
            default:
                return new VariableTemplateParser();
        }
    }

}
