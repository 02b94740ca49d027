/*
 * Template holding three Field values, stored as passed. To serialize itself, it fetches the
 * shared ValueTemplateSerializer from the built-in parser component and hands itself over together
 * with the built-in parsing context.
 */
package unnamed;

import com.yandex.div.internal.template.Field;
import com.yandex.div.json.JSONSerializable;
import com.yandex.div.json.JsonTemplate;
import com.yandex.div.serialization.BuiltInParserKt;

import org.json.JSONObject;

public final class ValueTemplate implements JSONSerializable, JsonTemplate {
    public final Field firstField;
    public final Field secondField;
    public final Field thirdField;

    public ValueTemplate(Field firstField, Field secondField, Field thirdField) {
        this.firstField = firstField;
        this.secondField = secondField;
        this.thirdField = thirdField;
    }

    @Override
    public final JSONObject writeToJSON() {
        // The serializer is looked up from the component on every call instead of being kept in a
        // field.
        return ((ValueTemplateSerializer) BuiltInParserKt.getBuiltInParserComponent().valueTemplateSerializer.getValue()).toJson(BuiltInParserKt.getBuiltInParsingContext(), this);
    }
}
