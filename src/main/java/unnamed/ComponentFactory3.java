/*
 * Produces a new component bound to one ComponentProvider and picks its class by the type given at
 * construction. Each call to invoke builds a new instance and nothing is cached, so a caller that
 * wants to share one component must keep the result.
 */
package unnamed;

public final class ComponentFactory3 extends LambdaBase implements ValueProducer {
    /**
     * Selects the branch in invoke: values 0 to 28 each have their own case, and every other
     * value, negatives included, takes the default.
     */
    public final int type;
    public final ComponentProvider source;

    public ComponentFactory3(ComponentProvider provider, int type) {
        super(0);
        this.type = type;
        this.source = provider;
    }

    /**
     * Switches on type and passes source to the chosen constructor. Types 8, 11, 17 and 20 reuse
     * shared classes with an extra int: IndexedComponent with 29, and VariantComponent with 0, 1
     * and 2 in that order. For example, type 17 yields a VariantComponent built with 1, while type
     * 42 yields a ComponentTwentyNine.
     */
    @Override // unnamed.ValueProducer
    public final Object invoke() {
        switch (this.type) {
            case 0:
                return new ComponentZero(this.source);
            case 1:
                return new ComponentOne(this.source);
            case 2:
                return new ComponentTwo(this.source);
            case 3:
                return new ComponentThree(this.source);
            case 4:
                return new ComponentFour(this.source);
            case 5:
                return new ComponentFive(this.source);
            case 6:
                return new ComponentSix(this.source);
            case 7:
                return new ComponentSeven(this.source);
            case 8:
                return new IndexedComponent(this.source, 29);
            case 9:
                return new ComponentNine(this.source);
            case 10:
                return new ComponentTen(this.source);
            case 11:
                return new VariantComponent(this.source, 0);
            case 12:
                return new ComponentTwelve(this.source);
            case 13:
                return new ComponentThirteen(this.source);
            case 14:
                return new ComponentFourteen(this.source);
            case 15:
                return new ComponentFifteen(this.source);
            case 16:
                return new ComponentSixteen(this.source);
            case 17:
                return new VariantComponent(this.source, 1);
            case 18:
                return new ComponentEighteen(this.source);
            case 19:
                return new ComponentNineteen(this.source);
            case 20:
                return new VariantComponent(this.source, 2);
            case 21:
                return new ComponentTwentyOne(this.source);
            case 22:
                return new ComponentTwentyTwo(this.source);
            case 23:
                return new ComponentTwentyThree(this.source);
            case 24:
                return new ComponentTwentyFour(this.source);
            case 25:
                return new ComponentTwentyFive(this.source);
            case 26:
                return new ComponentTwentySix(this.source);
            case 27:
                return new ComponentTwentySeven(this.source);
            case 28:
                return new ComponentTwentyEight(this.source);
            // Type 29 also lands here, so this class serves both type 29 and every out-of-range
            // type.
            default:
                return new ComponentTwentyNine(this.source);
        }
    }
}
