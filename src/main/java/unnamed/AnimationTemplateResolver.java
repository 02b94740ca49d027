/*
 * Builds a TransitionEntity of duration, interpolator and start delay from a JSON object and its
 * parsed template. Each field is resolved by JsonFieldResolver.resolveOptionalExpression from its
 * JSON key and the template's matching field. A null result is replaced by the TransitionDefaults
 * value, so the entity never receives a null expression. resolve is the TemplateResolver entry
 * point.
 */
package unnamed;

import com.yandex.div.data.EntityTemplate;
import com.yandex.div.internal.parser.JsonFieldResolver;
import com.yandex.div.internal.parser.ParsingConvertersKt;
import com.yandex.div.internal.parser.TypeHelper;
import com.yandex.div.internal.parser.TypeHelpersKt;
import com.yandex.div.json.expressions.Expression;
import com.yandex.div.serialization.ParsingContext;
import com.yandex.div.serialization.TemplateResolver;

import org.json.JSONException;
import org.json.JSONObject;

public final class AnimationTemplateResolver implements TemplateResolver {

    public static TransitionEntity parseAnimation(ParsingContext parsingContext, DataSource3 template, JSONObject json) throws JSONException {
        TypeHelper typeHelperInt = TypeHelpersKt.TYPE_HELPER_INT;
        // Duration is converted from a number to an int and checked by DURATION_VALIDATOR; the
        // default goes both to the resolver and to the null fallback below.
        Expression duration = JsonFieldResolver.resolveOptionalExpression(parsingContext, template.duration, json, "duration", typeHelperInt, ParsingConvertersKt.NUMBER_TO_INT, TransitionDefaults.DURATION_VALIDATOR, TransitionDefaults.DURATION_DEFAULT);
        if (duration == null) {
            duration = TransitionDefaults.DURATION_DEFAULT;
        }

        // The interpolator has no validator, and its string value is mapped through
        // InterpolatorConverters.FROM_STRING.
        Expression interpolator = JsonFieldResolver.resolveOptionalExpression(parsingContext, template.interpolator, json, "interpolator", TransitionDefaults.INTERPOLATOR_TYPE_HELPER, InterpolatorConverters.FROM_STRING, TransitionDefaults.INTERPOLATOR_DEFAULT);
        if (interpolator == null) {
            interpolator = TransitionDefaults.INTERPOLATOR_DEFAULT;
        }

        Expression startDelay = JsonFieldResolver.resolveOptionalExpression(parsingContext, template.startDelay, json, "start_delay", typeHelperInt, ParsingConvertersKt.NUMBER_TO_INT, TransitionDefaults.START_DELAY_VALIDATOR, TransitionDefaults.START_DELAY_DEFAULT);
        if (startDelay == null) {
            startDelay = TransitionDefaults.START_DELAY_DEFAULT;
        }
        return new TransitionEntity(duration, interpolator, startDelay);
    }

    @Override
    public Object resolve(ParsingContext parsingContext, EntityTemplate entityTemplate, Object obj) throws JSONException {
        // A template that is not a DataSource3, or a value that is not a JSONObject, fails here
        // with ClassCastException.
        return parseAnimation(parsingContext, (DataSource3) entityTemplate, (JSONObject) obj);
    }
}
