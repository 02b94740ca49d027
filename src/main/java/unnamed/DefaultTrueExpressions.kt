/*
 * Provides one shared constant expression that evaluates to true.
 */
package unnamed

import com.yandex.div.json.expressions.Expression

abstract class DefaultTrueExpressions {
    companion object {
        val defaultDefaultValue: Expression<Boolean> = Expression.constant(true)
    }
}
