/*
 * Gives each template entity one shared writeToJSON: it takes the parser from the built-in
 * component, casts it to JSONTemplateEntityParser and serializes this with the built-in context.
 */
package unnamed;

import com.yandex.div.json.JSONSerializable;
import com.yandex.div.json.JsonTemplate;
import com.yandex.div.serialization.BuiltInParserKt;

import org.json.JSONObject;

public abstract class JsonTemplateEntity implements JSONSerializable, JsonTemplate {
    @Override
    public final JSONObject writeToJSON() {
        return ((JSONTemplateEntityParser) BuiltInParserKt.getBuiltInParserComponent().l3.getValue())
                .serialize(BuiltInParserKt.getBuiltInParsingContext(), this);
    }
}
