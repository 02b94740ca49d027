/*
 * Immutable holder of three values, each fixed in the constructor with no null checks.
 */
package unnamed;

public final class ThreeTuple {
    public final FirstElement first;
    public final SecondElement second;
    public final ThirdElement third;

    public ThreeTuple(FirstElement first, SecondElement second, ThirdElement third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
