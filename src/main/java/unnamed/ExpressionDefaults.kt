/*
 * Shared constant defaults for sizes: a default size variant, a DP unit expression, a value
 * expression of 1.0, a unit type helper and a validator.
 */
package unnamed

import com.yandex.div.internal.parser.TypeHelper
import com.yandex.div.json.expressions.Expression

object ExpressionDefaults {
	val defaultsHolder: SizeVariant = SizeVariant(SizeSpec())
	val DEFAULT_UNIT: Expression<SizeUnit> = Expression.constant(SizeUnit.DP)
	val DEFAULT_VALUE: Expression<Double> = Expression.constant(1.toDouble())
	val UNIT_TYPE_HELPER: TypeHelper<SizeUnit> = TypeHelper.from(SizeUnit.DP, EnumConverters.IS_VALID)
	val DEFAULT_VALIDATOR = IndexedValidator(13)
}
