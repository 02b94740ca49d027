/*
 * An immutable pair of template Fields that writes itself to JSON through the built-in parser.
 * writeToJSON casts a value from the built-in parser component to FieldPairTemplateSerializer,
 * then its static writeTemplate writes this pair using the built-in parsing context.
 */
package unnamed;

import com.yandex.div.internal.template.Field;
import com.yandex.div.json.JSONSerializable;
import com.yandex.div.json.JsonTemplate;
import com.yandex.div.serialization.BuiltInParserKt;
import com.yandex.div.serialization.ParsingContext;

import org.json.JSONObject;

public final class FieldPairTemplate2 implements JSONSerializable, JsonTemplate {
    public final Field primaryField;
    public final Field secondaryField;

    public FieldPairTemplate2(Field field, Field field2) {
        this.primaryField = field;
        this.secondaryField = field2;
    }

    @Override
    public final JSONObject writeToJSON() {
        FieldPairTemplateSerializer serializer = (FieldPairTemplateSerializer) BuiltInParserKt.getBuiltInParserComponent().ha.getValue();
        ParsingContext builtInParsingContext = BuiltInParserKt.getBuiltInParsingContext();
        // This is only a null check: getClass throws NullPointerException if no serializer was
        // obtained.
        serializer.getClass();
        return FieldPairTemplateSerializer.writeTemplate(builtInParsingContext, this);
    }
}
