/*
 * Wraps one color expression as a serializable, hashable value. hash() computes its result once
 * and caches it in _hash. writeToJSON writes the expression under the "color" key, converting
 * color ints to strings with COLOR_INT_TO_STRING.
 */
package unnamed;

import com.yandex.div.data.Hashable;
import com.yandex.div.internal.parser.JsonExpressionParser;
import com.yandex.div.internal.parser.ParsingConvertersKt;
import com.yandex.div.json.JSONSerializable;
import com.yandex.div.json.expressions.Expression;
import com.yandex.div.serialization.BuiltInParserKt;
import com.yandex.div.serialization.ParsingContext;

import org.json.JSONObject;

public final class ColorValue implements JSONSerializable, Hashable {
    public final Expression<Integer> color;

    public Integer _hash;

    public ColorValue(Expression<Integer> color) {
        this.color = color;
    }

    @Override
    public int hash() {
        Integer hash = _hash;
        if (hash != null) {
            return hash;
        }

        // The class identity's hash is added to the expression's hash, so the class takes part in
        // the result; the int sum may wrap on overflow. Because color is final, the cached value
        // never goes stale.
        int result = ClassIdentity.of(ColorValue.class).hashCode();
        result += color.hashCode();
        _hash = result;
        return result;
    }

    @Override
    public JSONObject writeToJSON() {
        ParserComponent parser = (ParserComponent) BuiltInParserKt.getBuiltInParserComponent().J4.getValue();
        ParsingContext context = BuiltInParserKt.getBuiltInParsingContext();
        parser.getClass();
        JSONObject json = new JSONObject();
        JsonExpressionParser.writeExpression(context, json, "color", color,
                ParsingConvertersKt.COLOR_INT_TO_STRING);
        return json;
    }
}
