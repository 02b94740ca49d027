/*
 * JSON template holding one field. It serializes itself by taking the serializer held in the
 * built-in parser component's S1 entry and passing it the built-in parsing context and this
 * object.
 */
package unnamed;

import com.yandex.div.internal.template.Field;
import com.yandex.div.json.JSONSerializable;
import com.yandex.div.json.JsonTemplate;
import com.yandex.div.serialization.BuiltInParserKt;

import org.json.JSONObject;

public final class FieldTemplateSerializer2 implements JSONSerializable, JsonTemplate {
    public final Field templateField;

    public FieldTemplateSerializer2(Field field) {
        this.templateField = field;
    }

    @Override
    public final JSONObject writeToJSON() {
        return ((FieldTemplateSerializer) BuiltInParserKt.getBuiltInParserComponent().S1.getValue()).serialize(BuiltInParserKt.getBuiltInParsingContext(), this);
    }
}
