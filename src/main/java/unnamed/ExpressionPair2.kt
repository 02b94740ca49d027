/*
 * Pairs two expressions into one JSON-serializable, hashable value with a hash computed on first
 * use and cached. Serialization goes through the built-in parser component with the built-in
 * parsing context.
 */
package unnamed

import com.yandex.div.data.Hashable
import com.yandex.div.json.JSONSerializable
import com.yandex.div.json.expressions.Expression
import com.yandex.div.serialization.getBuiltInParserComponent
import com.yandex.div.serialization.getBuiltInParsingContext
import org.json.JSONObject

class ExpressionPair2 (
    val firstExpression: Expression<*>,
    val secondExpression: Expression<*>
) : JSONSerializable, Hashable
{
    var cachedHash: Int? = null

    companion object {

        val sizeUnitDefaultValue: Expression<DimensionUnit> = Expression.constant(DimensionUnit.DP)
    }

    // The hash is the class hash plus both expressions' hashes, computed on the first call and
    // then returned from cachedHash. Setting cachedHash back to null forces a new computation.
    override fun hash(): Int {
        cachedHash?.let {
            return it
        }
        val hash = ExpressionPair2::class.hashCode() + firstExpression.hashCode() + secondExpression.hashCode()
        cachedHash = hash
        return hash
    }

    override fun writeToJSON(): JSONObject {
        val value = getBuiltInParserComponent().c6.value
        return value.toJson(getBuiltInParsingContext(), this)
    }
}
