/*
 * Wraps a div template Field and serializes it to JSON with a parser from the built-in parser
 * component and the built-in parsing context.
 */
package unnamed;

import com.yandex.div.internal.template.Field;
import com.yandex.div.json.JSONSerializable;
import com.yandex.div.json.JsonTemplate;
import com.yandex.div.serialization.BuiltInParserKt;

import org.json.JSONObject;

public final class FieldJsonWrapper implements JSONSerializable, JsonTemplate {
    
    public final Field field;
    
    public FieldJsonWrapper(Field field) {
        this.field = field;
    }
    
    @Override
    public final JSONObject writeToJSON() {
        // The component's value must be a FieldJsonWrapperParser, or the cast throws.
        var parser = (FieldJsonWrapperParser) BuiltInParserKt.getBuiltInParserComponent().J1.getValue();
        var parsingContext = BuiltInParserKt.getBuiltInParsingContext();
        return parser.serialize(parsingContext, this);
    }

}
