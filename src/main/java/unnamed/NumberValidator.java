/*
 * Checks parsed values against a rule chosen by type: isValid(Object) tests a single number and
 * isValid(List) tests a list's size. The boxed value must match the rule's cast, Double for types
 * 2, 18 and 24 and Long for all others, or a ClassCastException is thrown.
 */
package unnamed;

import com.yandex.div.core.DivTooltipRestrictor;
import com.yandex.div.internal.parser.ListValidator;
import com.yandex.div.internal.parser.ValueValidator;

import java.util.List;

public final class NumberValidator implements ValueValidator, ListValidator, DivTooltipRestrictor {
    // Selects which validation rule this instance applies
    public final int type;

    public NumberValidator(int type) {
        this.type = type;
    }

    /**
     * Types 5, 12, 14 and 20, and every type missing from the switch such as 10, 22 or 23, need a
     * long above zero; the other listed long types accept zero too.
     */
    @Override
    public boolean isValid(Object value) {
        switch (type) {
            case 0:
                return (Long) value >= 0L;
            case 1:
                return (Long) value >= 0L;
            case 2:
                {
                    // Both bounds are inclusive: 0.0 and 1.0 pass, while -0.01 and 1.01 fail.
                    double doubleValue = (Double) value;
                    return doubleValue >= 0.0 && doubleValue <= 1.0;
                }
            case 3:
                return (Long) value >= 0L;
            case 4:
                return (Long) value >= 0L;
            case 5:
                return (Long) value > 0L;
            case 6:
                return (Long) value >= 0L;
            case 7:
                return (Long) value >= 0L;
            case 8:
                return (Long) value >= 0L;
            case 9:
                return (Long) value >= 0L;
            case 11:
                return (Long) value >= 0L;
            case 12:
                return (Long) value > 0L;
            case 13:
                return (Long) value >= 0L;
            case 14:
                return (Long) value > 0L;
            case 15:
                return (Long) value >= 0L;
            case 16:
                return (Long) value >= 0L;
            case 17:
                return (Long) value >= 0L;
            case 18:
                {
                    double doubleValue = (Double) value;
                    // Type 18 excludes zero: 0.0 fails, while 0.0001 and 1.0 pass.
                    return doubleValue > 0.0 && doubleValue <= 1.0;
                }
            case 19:
                return (Long) value >= 0L;
            case 20:
                return (Long) value > 0L;
            case 21:
                return (Long) value >= 0L;
            case 24:
                {
                    double doubleValue = (Double) value;
                    // Same closed range as type 2.
                    return doubleValue >= 0.0 && doubleValue <= 1.0;
                }
            case 25:
                return (Long) value >= 0L;
            case 26:
                return (Long) value >= 0L;
            default:
                return (Long) value > 0L;
        }
    }

    @Override
    public boolean isValid(List list) {
        switch (type) {
            case 10:
                return list.size() >= 1;
            case 23:
                return list.size() >= 1;
            case 27:
                return list.size() >= 1;
            default:
                return list.size() >= 1;
        }
    }
}
