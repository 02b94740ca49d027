/*
 * Provides one shared constant false expression, the horizontal-alignment default, and one shared
 * validator.
 */
package unnamed

import com.yandex.div.json.expressions.Expression

abstract class DefaultFalseExpressions {
    companion object {
        val alignHorizontalDefaultValue: Expression<Boolean> = Expression.constant(false)
        val VALIDATOR: ValidatorByIndex = ValidatorByIndex(28)
    }
}
