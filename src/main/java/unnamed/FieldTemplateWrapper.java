/*
 * Wraps a template field so that it can be written to JSON through the built-in serializer.
 */
package unnamed;

import com.yandex.div.internal.template.Field;
import com.yandex.div.json.JSONSerializable;
import com.yandex.div.json.JsonTemplate;
import com.yandex.div.serialization.BuiltInParserKt;
import com.yandex.div.serialization.ParsingContext;

import org.json.JSONObject;

public final class FieldTemplateWrapper implements JSONSerializable, JsonTemplate {

    public final Field template;

    public FieldTemplateWrapper(Field template) {
        this.template = template;
    }

    @Override
    public final JSONObject writeToJSON() {
        // The serializer is fetched from the built-in parser component on every call and given the
        // built-in parsing context and this wrapper; its JSONObject is returned directly.
        TemplateSerializer2 templateSerializer = (TemplateSerializer2) BuiltInParserKt
                .getBuiltInParserComponent()
                .serializer
                .getValue();
        ParsingContext env = BuiltInParserKt.getBuiltInParsingContext();
        templateSerializer.getClass();
        return TemplateSerializer2.serialize(env, this);
    }
}
