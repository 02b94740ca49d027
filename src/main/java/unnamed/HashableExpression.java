/*
 * Wraps a div Expression so it can be hashed and serialized. The hash is computed once and cached,
 * and JSON output goes through a parser from the built-in parser component.
 */
package unnamed;

import com.yandex.div.data.Hashable;
import com.yandex.div.json.JSONSerializable;
import com.yandex.div.json.expressions.Expression;
import com.yandex.div.serialization.BuiltInParserKt;

import org.json.JSONObject;

public final class HashableExpression implements JSONSerializable, Hashable {

    public final Expression expression;
    /**
     * Null until the first hash() call; later calls return the stored value without reading the
     * expression again.
     */
    public Integer cachedHash;

    public HashableExpression(Expression expression) {
        this.expression = expression;
    }

    @Override
    public final int hash() {
        if (cachedHash != null) {
            return cachedHash;
        }

        // The class identity hash plus the expression's hash; int addition wraps silently on
        // overflow.
        int hashCode = ClassIdentity.of(HashableExpression.class).hashCode();
        hashCode += expression.hashCode();
        cachedHash = hashCode;
        return hashCode;
    }

    @Override
    public final JSONObject writeToJSON() {
        // The component's value must be a HashableExpressionParser, or the cast throws.
        var parser = (HashableExpressionParser) BuiltInParserKt.getBuiltInParserComponent().U9.getValue();
        var parsingContext = BuiltInParserKt.getBuiltInParsingContext();
        return parser.serialize(parsingContext, this);
    }
}
