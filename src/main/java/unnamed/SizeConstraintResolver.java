/*
 * Turns a SizeConstraintTemplate and its JSON into a SizeConstraint. It resolves an optional
 * boolean expression under "constrained" and optional sizes under "max_size" and "min_size". Both
 * sizes go through the component's size template resolver and entity parser. resolve is the
 * TemplateResolver entry point: it casts its arguments and delegates to resolveSizeConstraint.
 */
package unnamed;

import com.yandex.div.data.EntityTemplate;
import com.yandex.div.internal.parser.JsonFieldResolver;
import com.yandex.div.internal.parser.ParsingConvertersKt;
import com.yandex.div.internal.parser.TypeHelpersKt;
import com.yandex.div.internal.template.Field;
import com.yandex.div.json.expressions.Expression;
import com.yandex.div.serialization.ParsingContext;
import com.yandex.div.serialization.TemplateResolver;

import org.json.JSONException;
import org.json.JSONObject;

public final class SizeConstraintResolver implements TemplateResolver {
    public final DivComponent component;

    public SizeConstraintResolver(DivComponent divComponent) {
        this.component = divComponent;
    }

    public final SizeConstraint resolveSizeConstraint(ParsingContext parsingContext, SizeConstraintTemplate template, JSONObject json) throws JSONException {
        // The boolean uses the library's boolean type helper and ANY_TO_BOOLEAN converter, with
        // the template field and the JSON key both passed in.
        Expression resolveOptionalExpression = JsonFieldResolver.resolveOptionalExpression(parsingContext, template.constrained, json, "constrained", TypeHelpersKt.TYPE_HELPER_BOOLEAN, ParsingConvertersKt.ANY_TO_BOOLEAN);
        Field field = template.maxSize;
        DivComponent divComponent = this.component;
        // Both sizes use the same resolver and parser from the component, so max and min are
        // parsed the same way.
        ConstraintSize maxSize = (ConstraintSize) JsonFieldResolver.resolveOptional(parsingContext, field, json, "max_size", divComponent.sizeTemplateResolver, divComponent.sizeEntityParser);
        ConstraintSize minSize = (ConstraintSize) JsonFieldResolver.resolveOptional(parsingContext, template.minSize, json, "min_size", divComponent.sizeTemplateResolver, divComponent.sizeEntityParser);
        // Argument order is max, then min, then the expression.
        return new SizeConstraint(maxSize, minSize, resolveOptionalExpression);
    }

    @Override
    public final Object resolve(ParsingContext parsingContext, EntityTemplate entityTemplate, Object obj) throws JSONException {
        // The casts throw ClassCastException for any other template type or non-JSONObject data.
        return resolveSizeConstraint(parsingContext, (SizeConstraintTemplate) entityTemplate, (JSONObject) obj);
    }
}
