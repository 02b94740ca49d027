/*
 * Pairs a description expression with a value type, offering a cached hash and a JSON form. The
 * hash is summed from the class identity and both fields, stored on first use and returned
 * unchanged afterwards.
 */
package unnamed;

import com.yandex.div.data.Hashable;
import com.yandex.div.internal.parser.JsonExpressionParser;
import com.yandex.div.internal.parser.JsonPropertyParser;
import com.yandex.div.json.JSONSerializable;
import com.yandex.div.json.expressions.Expression;
import com.yandex.div.serialization.BuiltInParserKt;
import com.yandex.div.serialization.ParsingContext;

import org.json.JSONObject;

/**
 * A description with a value type.
 */
public final class TypedDescription implements JSONSerializable, Hashable {

    public final Expression description;
    public final ValueType type;

    /**
     * Null until hash() first runs; both fields are final, so the stored value stays valid.
     */
    public Integer cachedHash;

    public TypedDescription(Expression description, ValueType type) {
        this.description = description;
        this.type = type;
    }

    @Override
    public final int hash() {
        Integer cached = cachedHash;
        if (cached != null) return cached;

        // A null description adds 0, but type must be non-null or this line throws
        // NullPointerException.
        int result = ClassIdentity.of(TypedDescription.class).hashCode()
                + (description != null ? description.hashCode() : 0)
                + type.hashCode();
        cachedHash = result;
        return result;
    }

    @Override
    public final JSONObject writeToJSON() {
        // Forces the lazily created parser entry of the built-in component
        BuiltInParserKt.getBuiltInParserComponent().D8.getValue();
        ParsingContext context = BuiltInParserKt.getBuiltInParsingContext();
        JSONObject json = new JSONObject();
        JsonExpressionParser.writeExpression(context, json, "description", description);
        // The type is written as a string through the TYPE_TO_STRING converter, not as an object.
        JsonPropertyParser.write(context, json, "type", type, ValueTypeSerializers.TYPE_TO_STRING);
        return json;
    }
}
