/*
 * Serializable wrapper around one Expression whose hash combines the class hash with the
 * expression hash, computed once and then cached.
 */
package unnamed;

import com.yandex.div.data.Hashable;
import com.yandex.div.json.JSONSerializable;
import com.yandex.div.json.expressions.Expression;
import com.yandex.div.serialization.BuiltInParserKt;
import com.yandex.div.serialization.ParsingContext;

import org.json.JSONObject;

public final class ExpressionHolder implements JSONSerializable, Hashable {

    public Integer cachedHash;

    public final Expression value;

    public ExpressionHolder(Expression expression) {
        value = expression;
    }

    @Override
    public final int hash() {
        // value is final, so the first computed hash is reused for every later call.
        if (cachedHash != null) {
            return cachedHash.intValue();
        }
        int hash = ReflectionUtils.getKotlinClass(ExpressionHolder.class).hashCode() + value.hashCode();
        cachedHash = hash;
        return hash;
    }

    @Override
    public final JSONObject writeToJSON() {
        BuiltInParserKt.getBuiltInParserComponent().m.getValue();
        ParsingContext context = BuiltInParserKt.getBuiltInParsingContext();
        // JSON output comes from ColorJsonConverter using the built-in parsing context.
        return ColorJsonConverter.toJson(context, this);
    }
}
