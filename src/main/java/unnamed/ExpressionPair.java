/*
 * Pairs two expressions into a value that can be hashed and written as JSON. hash() adds a
 * class-identity hash to both expressions' hash codes and keeps the total in cachedHash.
 * writeToJSON() passes the pair to a serializer taken from the built-in parser component.
 */
package unnamed;

import com.yandex.div.data.Hashable;
import com.yandex.div.json.JSONSerializable;
import com.yandex.div.json.expressions.Expression;
import com.yandex.div.serialization.BuiltInParserKt;

import org.json.JSONObject;

public final class ExpressionPair implements JSONSerializable, Hashable {

  public final Expression first;
  public final Expression second;

  public ExpressionPair(Expression first, Expression second) {
    this.first = first;
    this.second = second;
  }

  /**
   * Null until the first hash() call, after which that result is returned unchanged.
   */
  public Integer cachedHash;

  @Override public int hash() {
    Integer hash = cachedHash;
    if (hash != null) {
      return hash;
    }

    int resultantHash = ClassIdentity.of(ExpressionPair.class).hashCode();
    resultantHash = first.hashCode() + resultantHash;
    resultantHash = second.hashCode() + resultantHash;

    cachedHash = resultantHash;
    return resultantHash;
  }

  @Override
  public JSONObject writeToJSON() {
    return
      ((ExpressionPairSerializer) BuiltInParserKt.getBuiltInParserComponent().T.getValue())
          .serialize(BuiltInParserKt.getBuiltInParsingContext(), this);
  }
}
