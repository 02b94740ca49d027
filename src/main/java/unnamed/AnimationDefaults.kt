/*
 * Holds the shared defaults used when parsing an animation: constant expressions for alpha,
 * duration, interpolator and start delay, plus a type helper and three validators. Everything sits
 * in the companion, so each value is created once and read without an instance.
 */
package unnamed

import com.yandex.div.internal.parser.TypeHelper
import com.yandex.div.json.expressions.Expression

abstract class AnimationDefaults {
    companion object {
        val alphaDefaultValue: Expression<Double> = Expression.constant(0.0)
        val durationDefaultValue: Expression<Long> = Expression.constant(200L)
        val interpolatorDefaultValue: Expression<Easing> = Expression.constant(Easing.EASE_IN_OUT)
        val startDelayDefaultValue: Expression<Long> = Expression.constant(0L)
        /**
         * The helper falls back to EASE_IN_OUT, the same value as interpolatorDefaultValue, and
         * checks each parsed value with ValueValidators.IS_EASING.
         */
        val INTERPOLATOR_TYPE_HELPER: TypeHelper<Easing> = TypeHelper.Companion.from<Easing>(Easing.EASE_IN_OUT, ValueValidators.IS_EASING)
        val ALPHA_VALIDATOR: ValidatorByIndex = ValidatorByIndex(24)
        val DURATION_VALIDATOR: ValidatorByIndex = ValidatorByIndex(25)
        val START_DELAY_VALIDATOR: ValidatorByIndex = ValidatorByIndex(26)
    }
}
