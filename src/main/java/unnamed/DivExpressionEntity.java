/*
 * Serializable, hashable record of an action plus alpha and delay expressions, with a cached hash
 * and JSON output through the shared built-in parser.
 */
package unnamed;

import com.yandex.div.data.Hashable;
import com.yandex.div.json.JSONSerializable;
import com.yandex.div.json.expressions.Expression;
import com.yandex.div.serialization.BuiltInParserKt;

import org.json.JSONObject;

public final class DivExpressionEntity implements JSONSerializable, Hashable {
	public final Expression alpha;
	public final DivAction shape;
	public final Expression delay;
	public Integer cachedHash;
	
	public DivExpressionEntity(DivAction shape, Expression alpha, Expression delay) {
		this.alpha = alpha;
		this.shape = shape;
		this.delay = delay;
	}
	
	@Override
	public int hash() {
		// The hash is computed once and cached; a null field makes that first computation throw
		// NullPointerException.
		Integer cached = this.cachedHash;
		if (cached != null) {
			return cached.intValue();
		} else {
			int result = ClassIdentity.hashOf(DivExpressionEntity.class).hashCode();
			result += this.alpha.hashCode();
			result += this.shape.hash();
			result += this.delay.hashCode();
			return this.cachedHash = result;
		}
	}
	
	@Override
	public JSONObject writeToJSON() {
		// JSON writing is delegated to the parser component's entity serializer with the built-in
		// parsing context.
		DivExpressionEntityJsonParser value = (DivExpressionEntityJsonParser) BuiltInParserKt.getBuiltInParserComponent().W.getValue();
		return value.toJson(BuiltInParserKt.getBuiltInParsingContext(), this);
	}
}
