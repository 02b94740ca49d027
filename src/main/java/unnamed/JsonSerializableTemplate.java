/*
 * Base for JSON templates whose writeToJSON passes the built-in parsing context and this template
 * to the built-in component's lazily obtained TemplateSerializer.
 */
package unnamed;

import com.yandex.div.json.JSONSerializable;
import com.yandex.div.json.JsonTemplate;
import com.yandex.div.serialization.BuiltInParserKt;

import org.json.JSONObject;

public abstract class JsonSerializableTemplate implements JSONSerializable, JsonTemplate {

    @Override
    public final JSONObject writeToJSON() {
        return ((TemplateSerializer)BuiltInParserKt.getBuiltInParserComponent().templateSerializer.getValue()).toJson(BuiltInParserKt.getBuiltInParsingContext(), this);
    }
}
