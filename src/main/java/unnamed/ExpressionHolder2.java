/*
 * Wraps one Expression so it can be hashed and written out as JSON. hash() computes its value once
 * from the class lookup's hash plus the expression's hash, then reuses the result stored in
 * cachedHash. writeToJSON hands this object to a serializer taken from the built-in parser
 * component, together with the built-in parsing context.
 */
package unnamed;

import com.yandex.div.data.Hashable;
import com.yandex.div.json.JSONSerializable;
import com.yandex.div.json.expressions.Expression;
import com.yandex.div.serialization.BuiltInParserKt;
import com.yandex.div.serialization.ParsingContext;

import org.json.JSONObject;

public final class ExpressionHolder2 implements JSONSerializable, Hashable {
    public final Expression expression;
    /**
     * Stays null until hash() first runs.
     */
    public Integer cachedHash;

    public ExpressionHolder2(Expression expression) {
        this.expression = expression;
    }

    @Override
    public final int hash() {
        Integer cachedHash = this.cachedHash;
        if (cachedHash != null) {
            return cachedHash;
        }

        // Summing two int hashes may overflow; Java int arithmetic wraps silently, so no error
        // results.
        int result = KotlinClassLookup.of(ExpressionHolder2.class).hashCode() + this.expression.hashCode();
        this.cachedHash = result;
        return result;
    }

    @Override
    public final JSONObject writeToJSON() {
        TemplateSerializer value = (TemplateSerializer) BuiltInParserKt.getBuiltInParserComponent().j4.getValue();
        ParsingContext builtInParsingContext = BuiltInParserKt.getBuiltInParsingContext();
        // Works only as a null check: a null serializer throws NullPointerException here, before
        // the static serialize call runs.
        value.getClass();
        return TemplateSerializer.serialize(builtInParsingContext, this);
    }
}
