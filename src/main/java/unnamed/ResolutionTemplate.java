/*
 * Serializes a resolution template into a JSONObject. writeToJSON writes the height and width
 * fields as expression fields and adds a fixed type property of "resolution", using the built-in
 * parsing context.
 */
package unnamed;

import com.yandex.div.internal.parser.JsonFieldParser;
import com.yandex.div.internal.parser.JsonPropertyParser;
import com.yandex.div.internal.template.Field;
import com.yandex.div.json.JSONSerializable;
import com.yandex.div.json.JsonTemplate;
import com.yandex.div.serialization.BuiltInParserKt;
import com.yandex.div.serialization.ParsingContext;

import org.json.JSONObject;

public final class ResolutionTemplate implements JSONSerializable, JsonTemplate {
    public final Field heightField;
    public final Field widthField;

    /**
     * The height field comes first, then the width field.
     */
    public ResolutionTemplate(Field height, Field width) {
        this.heightField = height;
        this.widthField = width;
    }

    @Override
    public final JSONObject writeToJSON() {
        ResolutionJsonParserComponent resolutionJsonParserComponent = (ResolutionJsonParserComponent) BuiltInParserKt.getBuiltInParserComponent().resolutionParser.getValue();
        ParsingContext parsingContext = BuiltInParserKt.getBuiltInParsingContext();

        JSONObject jSONObject = new JSONObject();
        JsonFieldParser.writeExpressionField(parsingContext, jSONObject, "height", this.heightField);
        // Readers tell this object from other templates by its type value.
        JsonPropertyParser.write(parsingContext, jSONObject, "type", "resolution");
        JsonFieldParser.writeExpressionField(parsingContext, jSONObject, "width", this.widthField);
        return jSONObject;
    }
}
