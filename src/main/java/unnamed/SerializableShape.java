/*
 * Holds alpha, shape and duration values for a div element, computing its hash lazily and caching
 * it in cachedHash after the first call. Writing JSON is handed to the ShapeEntityParser from the
 * built-in parser component, using the built-in parsing context.
 */
package unnamed;

import com.yandex.div.data.Hashable;
import com.yandex.div.json.JSONSerializable;
import com.yandex.div.json.expressions.Expression;
import com.yandex.div.serialization.BuiltInParserKt;

import org.json.JSONObject;

public final class SerializableShape implements JSONSerializable, Hashable {
    public final Expression alpha;
    public final DivAction shape;
    public final Expression duration;

    /**
     * The arguments come in a different order from the fields: shape first, then alpha, then
     * duration.
     */
    public SerializableShape(DivAction shape, Expression alpha, Expression duration) {
        this.alpha = alpha;
        this.shape = shape;
        this.duration = duration;
    }

    public Integer cachedHash;

    @Override public final int hash() {
        Integer cachedHash = this.cachedHash;
        // A cached hash is returned as-is, so later changes inside the referenced objects do not
        // affect it.
        if (cachedHash != null) {
            return cachedHash.intValue();
        }

        int result = ClassIdentity.of(SerializableShape.class).hashCode();

        // The parts are summed, so swapping the alpha and duration values gives the same hash.
        result += alpha.hashCode();
        result += shape.hash();
        result += duration.hashCode();

        this.cachedHash = result;
        return result;
    }

    @Override public final JSONObject writeToJSON() {
        return ((ShapeEntityParser) BuiltInParserKt.getBuiltInParserComponent().e1.getValue())
                .serialize(BuiltInParserKt.getBuiltInParsingContext(), this);
    }
}
