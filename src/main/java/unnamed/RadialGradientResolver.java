/*
 * Resolves a radial gradient (dp1) for the div parser from a template plus JSON data. center_x,
 * center_y and radius come from the component's parsers and fall back to yp1 defaults when
 * unresolved. color_map and colors are read as optional lists. resolve only casts its arguments
 * and delegates to parseRadialGradient.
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

public final class RadialGradientResolver implements TemplateResolver {

  public RadialGradientResolver(wd3 component)
  {
    this.templateParsers = component;
  }

  public final dp1 parseRadialGradient(ParsingContext context, wq1 template, JSONObject data) throws JSONException
  {
    wd3 component = this.templateParsers;
    gp1 centerX;
    gp1 centerY;
    bq1 radius;
    // Each field is resolved from its template entry and JSON key, and a null result picks the yp1
    // default, e.g. an unresolved "radius" yields yp1.c. The "colors" strings are converted with
    // STRING_TO_COLOR_INT under the color type helper.
    return new dp1(
      (centerX = (gp1)JsonFieldResolver.resolveOptional(context, template.a, data, "center_x", component.b6, component.Z5)) == null ?
        yp1.a : centerX,

      (centerY = (gp1)JsonFieldResolver.resolveOptional(context, template.b, data, "center_y", component.b6, component.Z5)) == null ?
        yp1.b : centerY,

      JsonFieldResolver.resolveOptionalList(context, template.c, data, "color_map", component.t6, component.r6, yp1.e),

      JsonFieldResolver.resolveOptionalExpressionList(context, template.d, data,
        "colors", TypeHelpersKt.TYPE_HELPER_COLOR, ParsingConvertersKt.STRING_TO_COLOR_INT, yp1.d
      ),

      (radius = (bq1)JsonFieldResolver.resolveOptional(context, template.e, data, "radius", component.h6, component.f6)) == null ?
        yp1.c : radius
    );
  }

  @Override
  public final Object resolve(ParsingContext context, EntityTemplate template, Object objRawData) throws JSONException {
    // A template that is not a wq1, or data that is not a JSONObject, fails here with
    // ClassCastException.
    return parseRadialGradient(context, (wq1) template, (JSONObject) objRawData);
  }

  public final wd3 templateParsers;
}
