/*
 * Turns a set-variable template and its JSON object into a DivExpressionEntity. It resolves the
 * index as an int expression from "index" and the value from "value" through the component's value
 * template resolver and entity parser. The variable name comes from "variable_name" as a string
 * expression. resolve is the generic TemplateResolver entry point and casts its arguments before
 * delegating to deserialize.
 */
package unnamed;

import com.yandex.div.data.EntityTemplate;
import com.yandex.div.internal.parser.JsonFieldResolver;
import com.yandex.div.internal.parser.ParsingConvertersKt;
import com.yandex.div.internal.parser.TypeHelpersKt;
import com.yandex.div.json.expressions.Expression;
import com.yandex.div.serialization.ParsingContext;
import com.yandex.div.serialization.TemplateResolver;

import org.json.JSONException;
import org.json.JSONObject;

public final class SetVariableTemplateResolver implements TemplateResolver {
    public final DivComponent parserComponent;

    public SetVariableTemplateResolver(DivComponent component) {
        parserComponent = component;
    }

    public DivExpressionEntity deserialize(ParsingContext context, SetVariableTemplate template, JSONObject jsonObj) throws JSONException {
        // Numbers under "index" are converted to int by NUMBER_TO_INT before type checking.
        Expression index = JsonFieldResolver.resolveExpression(context, template.index, jsonObj,
                "index", TypeHelpersKt.TYPE_HELPER_INT, ParsingConvertersKt.NUMBER_TO_INT);
        // The value is resolved with the component's own resolver and parser pair, so nested value
        // templates follow the same component.
        i32 value = (i32) JsonFieldResolver.resolve(context, template.value, jsonObj,
                "value", parserComponent.valueTemplateResolver, parserComponent.valueEntityParser);
        Expression variableName = JsonFieldResolver.resolveExpression(context, template.variableName, jsonObj,
                "variable_name", TypeHelpersKt.TYPE_HELPER_STRING);
        return new DivExpressionEntity(value, index, variableName);
    }

    @Override
    public Object resolve(ParsingContext context, EntityTemplate template, Object jsonObj) throws JSONException {
        // A template or JSON argument of another type fails here with a ClassCastException.
        return deserialize(context, (SetVariableTemplate) template, (JSONObject) jsonObj);
    }
}
