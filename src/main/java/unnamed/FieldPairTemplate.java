/*
 * Template holding a pair of Field values. It serializes itself to JSON by passing itself, with
 * the built-in parsing context, to the FieldPairSerializer that the built-in parser component
 * supplies lazily.
 */
package unnamed;

import com.yandex.div.internal.template.Field;
import com.yandex.div.json.JSONSerializable;
import com.yandex.div.json.JsonTemplate;
import com.yandex.div.serialization.BuiltInParserKt;
import com.yandex.div.serialization.ParsingContext;

import org.json.JSONObject;

public final class FieldPairTemplate implements JSONSerializable, JsonTemplate {
    public final Field leftField;
    public final Field rightField;

    public FieldPairTemplate(Field leftField, Field rightField) {
        this.leftField = leftField;
        this.rightField = rightField;
    }

    @Override
    public final JSONObject writeToJSON() {
        FieldPairSerializer serializer = (FieldPairSerializer) BuiltInParserKt.getBuiltInParserComponent().U.getValue();
        ParsingContext builtInParsingContext = BuiltInParserKt.getBuiltInParsingContext();
        // The getClass() call fails with a NullPointerException if the lazy value is null, even
        // though writeTemplate is static.
        serializer.getClass();
        return FieldPairSerializer.writeTemplate(builtInParsingContext, this);
    }
}
