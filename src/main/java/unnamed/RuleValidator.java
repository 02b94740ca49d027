/*
 * Range checks for parsed values and lists, with the rule chosen by the kind given at
 * construction. The single-value isValid casts its argument to Long or Double, as the kind
 * requires. A value of the other boxed type throws ClassCastException, and a null throws
 * NullPointerException on unboxing. The list isValid checks only a minimum size.
 */
package unnamed;

import com.yandex.div.internal.parser.ListValidator;
import com.yandex.div.internal.parser.ValueValidator;

import java.util.List;

public final class RuleValidator implements ValueValidator, ListValidator {
    public final int kind;

    public RuleValidator(int value) {
        this.kind = value;
    }

    @Override
    public final boolean isValid(Object object) {
        // For Long values, kinds 5, 7 and 8 need a positive value. Kinds 0, 3, 4, 6, 9, 16, 17, 27
        // and 28, and every unlisted kind such as 1, need a non-negative value. For Double values,
        // kinds 2, 11, 18, 20, 22, 24 and 26 must lie between 0 and 1, kind 15 must be positive,
        // and kinds 19, 21, 23 and 25 must be non-negative. Kind 12 accepts longs from 0 to 360,
        // so 361 fails.
        switch (kind) {
            case 0:
                return ((Long) object) >= 0L;
            case 2: {
                double value = (Double) object;
                return value >= 0.0D && value <= 1.0D;
            }
            case 3:
                return ((Long) object) >= 0L;
            case 4:
                return ((Long) object) >= 0L;
            case 5:
                return ((Long) object) > 0L;
            case 6:
                return ((Long) object) >= 0L;
            case 7:
                return ((Long) object) > 0L;
            case 8:
                return ((Long) object) > 0L;
            case 9:
                return ((Long) object) >= 0L;
            case 11: {
                double value = (Double) object;
                return value >= 0.0D && value <= 1.0D;
            }
            case 12: {
                long value = (Long) object;
                return value >= 0L && value <= 360L;
            }
            case 15:
                return (Double) object > 0.0D;
            case 16:
                return ((Long) object) >= 0L;
            case 17:
                return ((Long) object) >= 0L;
            case 18: {
                double d = (Double) object;
                return d >= 0.0D && d <= 1.0D;
            }
            case 19:
                return (Double) object >= 0.0D;
            case 20: {
                double value = (Double) object;
                return value >= 0.0D && value <= 1.0D;
            }
            case 21:
                return (Double) object >= 0.0D;
            case 22: {
                double value = (Double) object;
                return value >= 0.0D && value <= 1.0D;
            }
            case 23:
                return (Double) object >= 0.0D;
            case 24: {
                double value = (Double) object;
                return value >= 0.0D && value <= 1.0D;
            }
            case 25:
                return (Double) object >= 0.0D;
            case 26: {
                double value = (Double) object;
                return value >= 0.0D && value <= 1.0D;
            }
            case 27:
                return ((Long) object) >= 0L;
            case 28:
                return ((Long) object) >= 0L;
            default:
                return ((Long) object) >= 0L;
        }
    }

    @Override
    public final boolean isValid(List list) {
        // Kinds 1 and 10 need at least one element; every other kind needs two, so kind 13 with a
        // one-item list returns false.
        switch (kind) {
            case 1:
                return list.size() >= 1;
            case 10:
                return list.size() >= 1;
            case 13:
                return list.size() >= 2;
            default:
                return list.size() >= 2;
        }
    }
}
