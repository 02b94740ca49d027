/*
 * Composite key of five nullable strings. Both equals and hashCode use all five fields, so two
 * keys are interchangeable in maps and sets exactly when each pair of fields matches.
 */
package unnamed;

import java.util.Objects;

public final class FiveStringKey {
    public final String first;
    public final String second;
    public final String third;
    public final String fourth;
    public final String fifth;

    public FiveStringKey(String first, String second, String third, String fourth, String fifth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof FiveStringKey)) {
            return false;
        }
        FiveStringKey key = (FiveStringKey) o;
        // Objects.equals treats two nulls as equal, so keys with null in the same positions can
        // still match.
        return Objects.equals(first, key.first) &&
                Objects.equals(second, key.second) &&
                Objects.equals(third, key.third) &&
                Objects.equals(fourth, key.fourth) &&
                Objects.equals(fifth, key.fifth);
    }

    @Override
    public final int hashCode() {
        // Starts at 17 and folds in each field in order with multiplier 31, with a null field
        // adding 0. For example, five nulls give 17·31^5 = 486695567. Equal keys hash alike
        // because both methods handle null the same way.
        int result = 17;

        result = 31 * result + (first == null ? 0 : first.hashCode());
        result = 31 * result + (second == null ? 0 : second.hashCode());
        result = 31 * result + (third == null ? 0 : third.hashCode());
        result = 31 * result + (fourth == null ? 0 : fourth.hashCode());
        result = 31 * result + (fifth == null ? 0 : fifth.hashCode());

        return result;
    }
}
