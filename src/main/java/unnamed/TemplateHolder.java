/*
 * Immutable wrapper around one template Field. It serializes itself with the holder serializer
 * from the shared built-in parser component, run against the built-in parsing context.
 */
package unnamed;

import com.yandex.div.internal.template.Field;
import com.yandex.div.json.JSONSerializable;
import com.yandex.div.json.JsonTemplate;
import com.yandex.div.serialization.BuiltInParserKt;

import org.json.JSONObject;

public final class TemplateHolder implements JSONSerializable, JsonTemplate {
    public final Field field;

    public TemplateHolder(Field field) {
        this.field = field;
    }

    @Override
    public final JSONObject writeToJSON() {
        return ((TemplateHolderSerializer) BuiltInParserKt.getBuiltInParserComponent().templateHolderSerializer.getValue()).serialize(BuiltInParserKt.getBuiltInParsingContext(), this);
    }
}
