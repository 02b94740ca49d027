/*
 * Pairs a name with a Div expression, caches a content hash on first use and serializes itself to
 * JSON through the built-in parsing context.
 */
package unnamed;

import com.yandex.div.data.Hashable;
import com.yandex.div.json.JSONSerializable;
import com.yandex.div.json.expressions.Expression;
import com.yandex.div.serialization.BuiltInParserKt;
import com.yandex.div.serialization.ParsingContext;

import org.json.JSONObject;

public final class NamedExpression implements JSONSerializable, Hashable {
  public final String name;
  public final Expression expression;
  public Integer hashCache;

  public NamedExpression(Expression expression, String name) {
    this.name = name;
    this.expression = expression;
  }

  @Override
  public final int hash() {
    // The hash is computed once and then returned from hashCache; both inputs are final, so the
    // cached value stays valid.
    Integer cached = this.hashCache;
    if (cached != null) return cached.intValue();

    // The hash is the sum of the class hash, the name hash and the expression hash, so a null name
    // throws NullPointerException here.
    int hash = ClassHasher.kotlinClass(NamedExpression.class).hashCode();
    int h2 = this.name.hashCode() + hash;
    int h3 = this.expression.hashCode() + h2;
    this.hashCache = h3;
    return h3;
  }

  @Override
  public final JSONObject writeToJSON() {
    NamedExpressionSerializer serializer =
        (NamedExpressionSerializer) BuiltInParserKt.getBuiltInParserComponent().R9.getValue();
    // Serialization always uses the shared built-in parsing context, not one supplied by a caller.
    ParsingContext ctx = BuiltInParserKt.getBuiltInParsingContext();
    return NamedExpressionSerializer.serialize(ctx, this);
  }
}
