/*
 * JSON template holding two Field values; writeToJSON serializes it through TemplateSerializer
 * with the built-in parsing context.
 */
package unnamed;

import com.yandex.div.internal.template.Field;
import com.yandex.div.json.JSONSerializable;
import com.yandex.div.json.JsonTemplate;
import com.yandex.div.serialization.BuiltInParserKt;
import com.yandex.div.serialization.ParsingContext;

import org.json.JSONObject;

public final class SerializableTemplate implements JSONSerializable, JsonTemplate {
    public final Field firstField;
    public final Field secondField;

    public SerializableTemplate(Field firstField, Field secondField) {
        this.firstField = firstField;
        this.secondField = secondField;
    }

    @Override
    public JSONObject writeToJSON() {
        TemplateSerializer entityTemplate = (TemplateSerializer) BuiltInParserKt
                .getBuiltInParserComponent()
                .e
                .getValue();
        ParsingContext parsingContext = BuiltInParserKt.getBuiltInParsingContext();

        // Output comes wholly from the static TemplateSerializer.serialize, given the built-in
        // parsing context and this template; this class writes nothing into the JSON itself.
        return TemplateSerializer.serialize(
                parsingContext,
                this
        );
    }
}
