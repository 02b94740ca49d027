/*
 * Converts ranged-text values to and from JSON. The three lists go through the parsers held by the
 * component provider, and the text goes through the expression parser. Both directions use the
 * keys actions, images, ranges and text, so deserialize can read back what serializeToJson writes.
 */
package unnamed;

import com.yandex.div.internal.parser.JsonExpressionParser;
import com.yandex.div.internal.parser.JsonPropertyParser;
import com.yandex.div.internal.parser.TypeHelpersKt;
import com.yandex.div.json.expressions.Expression;
import com.yandex.div.serialization.Deserializer;
import com.yandex.div.serialization.ParsingContext;
import com.yandex.div.serialization.Serializer;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class RangedTextSerializer implements Serializer, Deserializer {

    public final ComponentProvider component;

    public RangedTextSerializer(ComponentProvider componentProvider) {
        this.component = componentProvider;
    }

    public final JSONObject serializeToJson(ParsingContext parsingContext, RangedText rangedText) {
        JSONObject json = new JSONObject();
        JsonPropertyParser.writeList(parsingContext, json, "actions", rangedText.actions, this.component.actionParser);
        JsonPropertyParser.writeList(parsingContext, json, "images", rangedText.images, this.component.imageParser);
        JsonPropertyParser.writeList(parsingContext, json, "ranges", rangedText.ranges, this.component.rangeParser);
        JsonExpressionParser.writeExpression(parsingContext, json, "text", rangedText.text);
        return json;
    }

    @Override // com.yandex.div.serialization.Deserializer
    public final Object deserialize(ParsingContext parsingContext, Object obj) throws JSONException {
        JSONObject json = (JSONObject) obj;
        // The three lists are read as optional, while text is read as an expression typed by the
        // string type helper.
        List actions = JsonPropertyParser.readOptionalList(parsingContext, json, "actions", this.component.actionParser);
        List images = JsonPropertyParser.readOptionalList(parsingContext, json, "images", this.component.imageParser);
        List ranges = JsonPropertyParser.readOptionalList(parsingContext, json, "ranges", this.component.rangeParser);
        Expression text = JsonExpressionParser.readExpression(parsingContext, json, "text", TypeHelpersKt.TYPE_HELPER_STRING);
        // The constructor takes text first, then actions, images and ranges, which is not the
        // order the keys are read in.
        return new RangedText(text, actions, images, ranges);
    }

    @Override // com.yandex.div.serialization.Serializer
    public final Object serialize(ParsingContext parsingContext, Object obj) {
        // Any object other than a RangedText fails the cast with ClassCastException.
        return serializeToJson(parsingContext, (RangedText) obj);
    }
}
