/*
 * Base for a union of four template variants. getValue returns the value field of whichever
 * variant this is and throws NoWhenBranchMatchedException for any other subclass. writeToJSON
 * hands this object to the transition serializer taken from the built-in parser component.
 */
package unnamed;

import com.yandex.div.json.JSONSerializable;
import com.yandex.div.json.JsonTemplate;
import com.yandex.div.serialization.BuiltInParserKt;

import kotlin.NoWhenBranchMatchedException;

import org.json.JSONObject;

public abstract class DivValueUnion implements JSONSerializable, JsonTemplate {
    /**
     * Variants are tested in a fixed order, and the first instanceof match decides the result.
     */
    public final Object getValue() {
        if (this instanceof ListTemplate) {
            return ((ListTemplate) this).value;
        }
        if (this instanceof ContainerTemplate) {
            return ((ContainerTemplate) this).value;
        }
        if (this instanceof TextTemplate) {
            return ((TextTemplate) this).value;
        }
        if (this instanceof CustomTemplate) {
            return ((CustomTemplate) this).value;
        }
        throw new NoWhenBranchMatchedException();
    }

    @Override
    public final JSONObject writeToJSON() {
        return ((DivTransitionSerializer) BuiltInParserKt.getBuiltInParserComponent().A1.getValue()).serializeTransition(BuiltInParserKt.getBuiltInParsingContext(), this);
    }
}
