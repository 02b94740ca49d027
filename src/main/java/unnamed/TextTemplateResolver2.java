/*
 * Turns a mask template plus its JSON data into a concrete mask, choosing the branch by the
 * template's runtime class. A fixed template goes through the fixed-mask parser, while locale and
 * raw-text templates read their fields directly from the JSON. The generic resolve entry point
 * casts its arguments, so it accepts only MaskTemplate templates with JSONObject data. Any other
 * template subclass ends in NoWhenBranchMatchedException.
 */
package unnamed;

import com.yandex.div.data.EntityTemplate;
import com.yandex.div.internal.parser.JsonFieldResolver;
import com.yandex.div.internal.parser.TypeHelpersKt;
import com.yandex.div.json.expressions.Expression;
import com.yandex.div.serialization.ParsingContext;
import com.yandex.div.serialization.TemplateResolver;

import kotlin.NoWhenBranchMatchedException;

import org.json.JSONException;
import org.json.JSONObject;

public final class TextTemplateResolver2 implements TemplateResolver {

    public final DivComponent components;

    public TextTemplateResolver2(DivComponent components) {
        this.components = components;
    }

    @Override
    public Object resolve(ParsingContext context, EntityTemplate template, Object data) throws JSONException {
        // Any other template or data type fails these casts with ClassCastException.
        return resolveTemplate(context, (MaskTemplate) template, (JSONObject) data);
    }

    public final Mask resolveTemplate(ParsingContext context, MaskTemplate template, JSONObject data) throws JSONException {
        FixedMaskData core;
        LocaleMaskData settings;

        if (template instanceof FixedMaskTemplate) {
            // The fixed-mask parser is obtained from the component holder and given the template's
            // value together with the raw data.
            core = ((FixedMaskParser) components.fixedMaskParser.getValue()).resolve(context, ((FixedMaskTemplate) template).value, data);
            return new FixedMask(core);
        }

        if (template instanceof SettingsHolder2) {
            // Initialises the lazily created parser before the fields are read
            components.localeMaskParser.getValue();
            LocaleMaskFields fields = ((SettingsHolder2) template).settings;
            // locale is optional and typed as a string expression. raw_text_variable is resolved
            // without a type helper and then cast to String.
            Expression locale = JsonFieldResolver.resolveOptionalExpression(context, fields.locale, data, "locale",
                    TypeHelpersKt.TYPE_HELPER_STRING);
            String rawTextVariable = (String) JsonFieldResolver.resolve(context, fields.rawTextVariable, data, "raw_text_variable");
            settings = new LocaleMaskData(locale, rawTextVariable);
            return new LocaleMask(settings);
        }

        if (template instanceof RawTextMaskTemplate) {
            // Initialises the lazily created parser before the fields are read
            components.rawTextMaskParser.getValue();
            RawTextMaskFields fields = ((RawTextMaskTemplate) template).value;
            // Uses the same raw_text_variable lookup as the locale branch, but the result is
            // wrapped alone, without a locale.
            String rawTextVariable = (String) JsonFieldResolver.resolve(context, fields.rawTextVariable, data, "raw_text_variable");
            RawTextMaskData core2 = new RawTextMaskData(rawTextVariable);
            return new RawTextMask(core2);
        }

        // Reached only by a MaskTemplate subclass that matches none of the three checks above.
        throw new NoWhenBranchMatchedException();
    }
}
