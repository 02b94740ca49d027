/*
 * Abstract base for a three-case value template. getValue returns the value field of whichever of
 * the three case subclasses this is, and throws NoWhenBranchMatchedException for any other
 * subclass. writeToJSON serializes through a ValueTemplateParser obtained from the built-in parser
 * component, using the built-in parsing context.
 */
package unnamed;

import com.yandex.div.json.JSONSerializable;
import com.yandex.div.json.JsonTemplate;
import com.yandex.div.serialization.BuiltInParserKt;

import kotlin.NoWhenBranchMatchedException;

import org.json.JSONObject;

public abstract class ValueTemplate3 implements JSONSerializable, JsonTemplate {

    public final Object getValue() {
        if (this instanceof ValueTemplate3Case1) {
            return ((ValueTemplate3Case1) this).value;
        } else if (this instanceof ValueTemplate3Case2) {
            return ((ValueTemplate3Case2) this).value;
        } else if (this instanceof ValueTemplate3Case3) {
            return ((ValueTemplate3Case3) this).value;
        } else {
            throw new NoWhenBranchMatchedException();
        }
    }

    @Override
    public final JSONObject writeToJSON() {
        // The cast fails with ClassCastException if the component yields a different type.
        ValueTemplateParser valueparser = (ValueTemplateParser) (BuiltInParserKt.getBuiltInParserComponent().Z6.getValue());
        return valueparser.toJson(BuiltInParserKt.getBuiltInParsingContext(), this);
    }
}
