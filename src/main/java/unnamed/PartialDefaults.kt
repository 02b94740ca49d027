/*
 * Shares defaults for parsing an expression mode: a constant PARTIAL expression, a type helper
 * that falls back to PARTIAL and checks values with ModeValidators.isPartial, and an indexed
 * validator.
 */
package unnamed

import com.yandex.div.internal.parser.TypeHelper
import com.yandex.div.json.expressions.Expression

abstract class PartialDefaults {
    companion object {
        val animationSpecDefaultValue: Expression<ExpressionMode> = Expression.constant(ExpressionMode.PARTIAL)
        val TYPE_HELPER: TypeHelper<ExpressionMode> = TypeHelper.Companion.from<ExpressionMode>(ExpressionMode.PARTIAL, ModeValidators.isPartial)
        val VALIDATOR: IndexedValidator = IndexedValidator(2)
    }
}
