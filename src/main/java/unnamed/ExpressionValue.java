/*
 * Wraps one Expression as a serializable, hashable value. hash() is worked out once, as the class
 * identity's hash plus the expression's hash, and then cached. The cache stays valid because
 * expression is final. writeToJSON hands this object to RegexSerializer with the built-in parsing
 * context.
 */
package unnamed;

import com.yandex.div.data.Hashable;
import com.yandex.div.json.JSONSerializable;
import com.yandex.div.json.expressions.Expression;
import com.yandex.div.serialization.BuiltInParserKt;
import com.yandex.div.serialization.ParsingContext;

import org.json.JSONObject;

public final class ExpressionValue implements JSONSerializable, Hashable {

    public final Expression expression;
    /**
     * Null until hash() runs for the first time.
     */
    public Integer cachedHash;

    public ExpressionValue(final Expression expression) {
        this.expression = expression;
    }

    @Override
    public final int hash() {
        Integer result = this.cachedHash;
        if (result != null) return result;

        int classHash = ClassIdentity.of(ExpressionValue.class).hashCode();
        int exprHash = expression.hashCode();
        result = classHash + exprHash;
        cachedHash = result;
        return result;
    }

    @Override
    public final JSONObject writeToJSON() {
        BuiltInParserKt.getBuiltInParserComponent().m4.getValue();
        final ParsingContext context = BuiltInParserKt.getBuiltInParsingContext();
        return RegexSerializer.writeRegex(context, this);
    }
}
