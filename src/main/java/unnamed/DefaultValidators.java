/*
 * Always reports a parsing context as valid, whatever it contains.
 */
package unnamed;

import com.yandex.div.serialization.ParsingContext;

public abstract class DefaultValidators {
    public static boolean isValid(ParsingContext context) {
        return true;
    }
}
