/*
 * Supplies one shared constant false expression, named as the clip-to-bounds default.
 */
package unnamed

import com.yandex.div.json.expressions.Expression

abstract class FalseExpressionDefaults {
    companion object {
        val clipToBoundsDefaultValue: Expression<Boolean> = Expression.constant(false)
    }
}
