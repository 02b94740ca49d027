/*
 * Turns a shape drawable template plus its JSON data into a ShapeDrawableValue. resolve casts its
 * arguments and defers to buildShape. buildShape resolves the color, the shape and the stroke in
 * that order, using the resolvers and parsers held by the provider component for the nested
 * entries.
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

public final class ShapeTemplateResolver implements TemplateResolver {
    public final DivComponent provider;

    public ShapeTemplateResolver(DivComponent provider){
        this.provider = provider;
    }
    @Override
    public final Object resolve(ParsingContext context, EntityTemplate template, Object data) throws JSONException {
        // If the template or the data has the wrong type, this fails with a ClassCastException
        // before any field is parsed.
        ShapeDrawableTemplate castedTemplate = (ShapeDrawableTemplate) template;
        JSONObject castedData = (JSONObject) data;
        return buildShape(context, castedTemplate, castedData);
    }
    public final ShapeDrawableValue buildShape(ParsingContext context, ShapeDrawableTemplate template, JSONObject data) throws JSONException{
        // The color is resolved as an expression whose string form is converted to a color int.
        // The shape goes through resolve, while the stroke goes through resolveOptional, so only
        // the stroke may be absent from the data.
        return new ShapeDrawableValue(
                JsonFieldResolver.resolveExpression(
                        context,
                        template.color,
                        data,
                        "color",
                        TypeHelpersKt.TYPE_HELPER_COLOR,
                        ParsingConvertersKt.STRING_TO_COLOR_INT
                ),
                (ShapeValue) JsonFieldResolver.resolve(
                        context,
                        template.shape,
                        data,
                        "shape",
                        this.provider.shapeTemplateResolver,
                        this.provider.shapeParser
                ),
                (StrokeValue) JsonFieldResolver.resolveOptional (
                        context,
                        template.stroke,
                        data,
                        "stroke",
                        this.provider.strokeTemplateResolver,
                        provider.strokeParser
                )
        );
    }
}
