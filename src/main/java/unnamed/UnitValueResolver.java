/*
 * Template resolver that turns a UnitValueTemplate and its JSON object into a UnitValue by
 * resolving the unit and value fields as expressions. Errors from field resolution propagate as
 * JSONException.
 */
package unnamed;

import com.yandex.div.data.EntityTemplate;
import com.yandex.div.internal.parser.JsonFieldResolver;
import com.yandex.div.internal.parser.ParsingConvertersKt;
import com.yandex.div.internal.parser.TypeHelpersKt;
import com.yandex.div.json.expressions.Expression;
import com.yandex.div.serialization.ParsingContext;
import com.yandex.div.serialization.TemplateResolver;

import org.jetbrains.annotations.NotNull;

public final class UnitValueResolver implements TemplateResolver {
    @NotNull
    @Override public final Object resolve(
            @NotNull ParsingContext context,
            @NotNull EntityTemplate template,
            Object data
    ) throws org.json.JSONException {
      // The casts throw ClassCastException when the template is not a UnitValueTemplate or the
      // data is not a JSONObject.
      return parse(context, (UnitValueTemplate) template, (org.json.JSONObject) data);
    }
    /**
     * unit is optional: if it is missing or resolves to null, UNIT_DEFAULT is used. value is
     * required, converted from a JSON number to double, and checked by VALUE_VALIDATOR.
     */
    public static UnitValue parse(@NotNull ParsingContext context, @NotNull UnitValueTemplate template, @NotNull org.json.JSONObject data) throws org.json.JSONException {
        // UNIT_DEFAULT is passed to the resolver as its fallback and is also applied below if the
        // result is still null, so the UnitValue gets UNIT_DEFAULT rather than null.
        Expression unit = JsonFieldResolver.resolveOptionalExpression(context, template.unit, data, "unit", UnitValueDefaults.UNIT_TYPE_HELPER, UnitConverters.FROM_STRING, UnitValueDefaults.UNIT_DEFAULT);
        return new UnitValue(
                unit != null ? unit : UnitValueDefaults.UNIT_DEFAULT,
                JsonFieldResolver.resolveExpression(context, template.value, data, "value", TypeHelpersKt.TYPE_HELPER_DOUBLE, ParsingConvertersKt.NUMBER_TO_DOUBLE, UnitValueDefaults.VALUE_VALIDATOR)
        );
    }
}
