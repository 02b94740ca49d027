/*
 * Holds a single color field and serializes it as a JSON object with one "color" entry. Color ints
 * are turned into strings through the built-in parsing context.
 */
package unnamed;

import com.yandex.div.internal.parser.JsonFieldParser;
import com.yandex.div.internal.parser.ParsingConvertersKt;
import com.yandex.div.internal.template.Field;
import com.yandex.div.json.JSONSerializable;
import com.yandex.div.json.JsonTemplate;
import com.yandex.div.serialization.BuiltInParserKt;
import com.yandex.div.serialization.ParsingContext;

import org.json.JSONObject;

public final class ColorTemplate implements JSONSerializable, JsonTemplate {
    public final Field colorField;

    public ColorTemplate(Field colorField) {
        this.colorField = colorField;
    }

    @Override
    public final JSONObject writeToJSON() {
        // The serializer comes from the shared built-in parser component. The getClass call below
        // only makes a null serializer fail with a NullPointerException before any JSON is
        // written.
        ColorTemplateSerializer serializer = (ColorTemplateSerializer) BuiltInParserKt.getBuiltInParserComponent().K4.getValue();

        ParsingContext context = BuiltInParserKt.getBuiltInParsingContext();
        serializer.getClass();
        JSONObject json = new JSONObject();
        JsonFieldParser.writeExpressionField(context, json, "color", colorField, ParsingConvertersKt.COLOR_INT_TO_STRING);
        return json;
    }
}
