/*
 * Builds a RadiusEntity from JSON by resolving its "radius" field against the template as an
 * integer expression.
 */
package unnamed;

import com.yandex.div.data.EntityTemplate;
import com.yandex.div.internal.parser.JsonFieldResolver;
import com.yandex.div.internal.parser.ParsingConvertersKt;
import com.yandex.div.internal.parser.TypeHelpersKt;
import com.yandex.div.serialization.ParsingContext;
import com.yandex.div.serialization.TemplateResolver;

import org.json.JSONException;
import org.json.JSONObject;

public final class RadiusTemplateResolver implements TemplateResolver {

    @Override
    public final Object resolve(ParsingContext parsingContext, EntityTemplate entityTemplate, Object obj) throws JSONException {
        FieldJsonWrapper template = (FieldJsonWrapper) entityTemplate;
        JSONObject json = (JSONObject) obj;
        // The field may hold an expression; numbers are converted to int and checked by
        // RADIUS_VALIDATOR before the value is wrapped. The casts require a FieldJsonWrapper
        // template and a JSONObject.
        return new RadiusEntity(JsonFieldResolver.resolveExpression(parsingContext, template.radius, json, "radius",
                TypeHelpersKt.TYPE_HELPER_INT, ParsingConvertersKt.NUMBER_TO_INT, RadiusValidators.RADIUS_VALIDATOR));
    }
}
