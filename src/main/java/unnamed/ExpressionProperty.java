/*
 * Holds a named Expression, computes its hash lazily and serializes it to JSON through the
 * built-in DivKit parser component.
 */
package unnamed;

import com.yandex.div.data.Hashable;
import com.yandex.div.json.JSONSerializable;
import com.yandex.div.json.expressions.Expression;
import com.yandex.div.serialization.BuiltInParserKt;
import com.yandex.div.serialization.ParsingContext;

import org.json.JSONObject;

public final class ExpressionProperty implements JSONSerializable, Hashable {
    /**
     * Null until hash first runs, then holds the result for later calls; the name and expression
     * references are final, so the value is kept rather than recomputed.
     */
    public Integer cachedHash;
    public final String name;
    public final Expression expression;

    public ExpressionProperty(Expression expression, String name) {
        this.name = name;
        this.expression = expression;
    }

    @Override // com.yandex.div.data.Hashable
    public final int hash() {
        Integer num = this.cachedHash;
        if (num != null) {
            return num.intValue();
        }
        // The hash is the sum of the class identity hash, the name hash and the expression hash.
        // With the name a (hash 97), the result is classHash + 97 + expression.hashCode(),
        // wrapping around on int overflow.
        int classHash = ClassIdentity.of(ExpressionProperty.class).hashCode();
        int nameHash = this.name.hashCode() + classHash;
        Expression expression = this.expression;
        int result = expression.hashCode() + nameHash;
        this.cachedHash = Integer.valueOf(result);
        return result;
    }

    @Override // com.yandex.div.json.JSONSerializable
    public final JSONObject writeToJSON() {
        ExpressionPropertySerializer serializer = (ExpressionPropertySerializer) BuiltInParserKt.getBuiltInParserComponent().d.getValue();
        ParsingContext context = BuiltInParserKt.getBuiltInParsingContext();
        serializer.getClass();
        return ExpressionPropertySerializer.serialize(context, this);
    }
}
