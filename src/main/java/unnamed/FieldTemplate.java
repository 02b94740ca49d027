/*
 * Wraps a Field as a JSON template. Serializing it fetches an ArrayTemplateSerializer from the
 * built-in parser component, then passes the built-in parsing context and this object to the
 * static writeArrayJson, which builds the JSONObject.
 */
package unnamed;

import com.yandex.div.internal.template.Field;
import com.yandex.div.json.JSONSerializable;
import com.yandex.div.json.JsonTemplate;
import com.yandex.div.serialization.BuiltInParserKt;
import com.yandex.div.serialization.ParsingContext;

import org.json.JSONObject;

public final class FieldTemplate implements JSONSerializable, JsonTemplate {
    public final Field field;

    public FieldTemplate(final Field field) {
        this.field = field;
    }

    @Override
    public final JSONObject writeToJSON() {
        ArrayTemplateSerializer serializer = (ArrayTemplateSerializer) BuiltInParserKt.getBuiltInParserComponent().b.getValue();
        final ParsingContext context = BuiltInParserKt.getBuiltInParsingContext();
        // getClass throws a NullPointerException if the component held no serializer, so a missing
        // one fails here even though the write below is a static call.
        serializer.getClass();
        return ArrayTemplateSerializer.writeArrayJson(context, this);
    }
}
