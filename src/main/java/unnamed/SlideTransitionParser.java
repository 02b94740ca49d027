/*
 * Converts a slide transition between a JSONObject and an st1 value. parseTransition reads an
 * optional distance through the component's M2 parser. It then reads four optional expressions,
 * each falling back to its wt1 default when the key is absent. writeTransition writes the same
 * five keys plus a "type" of "slide". deserialize_2 and serialize are the generic entry points and
 * cast to these two methods.
 */
package unnamed;

import com.yandex.div.internal.parser.JsonExpressionParser;
import com.yandex.div.internal.parser.JsonPropertyParser;
import com.yandex.div.internal.parser.ParsingConvertersKt;
import com.yandex.div.internal.parser.TypeHelper;
import com.yandex.div.internal.parser.TypeHelpersKt;
import com.yandex.div.json.expressions.Expression;
import com.yandex.div.serialization.Deserializer;
import com.yandex.div.serialization.ParsingContext;
import com.yandex.div.serialization.Serializer;

import org.json.JSONException;
import org.json.JSONObject;

public final class SlideTransitionParser
        implements Serializer, Deserializer {
    /**
     * Supplies the M2 parser that both directions use for the nested distance object.
     */
    public final wd3 component;

    public SlideTransitionParser(wd3 component) {
        this.component = component;
    }

    public final st1 parseTransition(ParsingContext context, JSONObject object) throws JSONException {
        // Distance has no default, so st1 can receive null here.
        eb1 distance = (eb1)JsonPropertyParser.readOptional(context, object, "distance", this.component.M2);
        TypeHelper helper = TypeHelpersKt.TYPE_HELPER_INT;
        er2 converter = ParsingConvertersKt.NUMBER_TO_INT;
        rm1 durationValidator = wt1.g;
        Expression defaultDuration = wt1.a;
        // Duration is read as an int, converted with NUMBER_TO_INT and checked by wt1.g. A missing
        // key yields the default.
        Expression duration = JsonExpressionParser.readOptionalExpression(context, object, "duration", helper, converter, durationValidator, defaultDuration);
        // The null check makes sure the default is used even if the reader returns null.
        Expression durationValue = duration == null ? defaultDuration : duration;
        TypeHelper edgeType = wt1.e;
        pq1 edgeConverter = pq1.w;
        Expression defaultEdge = wt1.b;
        // Edge is read with converter pq1.w and no validator, while writeTransition uses pq1.x.
        // Both must change together.
        Expression edgeExpression = JsonExpressionParser.readOptionalExpression(context, object, "edge", edgeType, edgeConverter, defaultEdge);
        Expression edge = edgeExpression == null ? defaultEdge : edgeExpression;
        TypeHelper interpolatorType = wt1.f;
        o41 interpolatorConverter = o41.h;
        Expression defaultInterpolator = wt1.c;
        Expression interpolatorExpression = JsonExpressionParser.readOptionalExpression(context, object, "interpolator", interpolatorType, interpolatorConverter, defaultInterpolator);
        Expression interpolator = interpolatorExpression == null ? defaultInterpolator : interpolatorExpression;
        rm1 startDelayValidator = wt1.h;
        Expression defaultStartDelay = wt1.d;
        // start_delay uses the same int helper and converter as duration but its own validator,
        // wt1.h.
        Expression startDelayExpression = JsonExpressionParser.readOptionalExpression(context, object, "start_delay", helper, converter, startDelayValidator, defaultStartDelay);
        Expression startDelay = startDelayExpression == null ? defaultStartDelay : startDelayExpression;
        // The argument order fills the fields a to e that writeTransition reads back: distance,
        // duration, edge, interpolator, start_delay.
        return new st1(distance, durationValue, edge, interpolator, startDelay);
    }

    public final JSONObject writeTransition(ParsingContext context, st1 value) {
        JSONObject object = new JSONObject();
        JsonPropertyParser.write(context, object, "distance", value.a, component.M2);
        JsonExpressionParser.writeExpression(context, object, "duration", value.b);
        JsonExpressionParser.writeExpression(context, object, "edge", value.c, pq1.x);
        JsonExpressionParser.writeExpression(context, object, "interpolator", value.d, o41.i);
        JsonExpressionParser.writeExpression(context, object, "start_delay", value.e);
        // parseTransition never reads the "type" key.
        JsonPropertyParser.write(context, object, "type", "slide");
        return object;
    }

    @Override
    public final Object deserialize_2(ParsingContext context, Object o)
            throws JSONException {
        // Input that is not a JSONObject throws ClassCastException.
        return parseTransition(context, (JSONObject)o);
    }

    @Override
    public final Object serialize(ParsingContext context, Object o) {
        return writeTransition(context, (st1)o);
    }
}
