/*
 * Resolves a JSON value template into a resolved value according to the template's concrete type.
 * Constant and source templates read an integer expression under the key "value", using the
 * number-to-int converter and a validator, then wrap it. The other two known kinds yield fresh
 * empty or unknown values without reading any JSON. resolve is the TemplateResolver entry point;
 * it casts its arguments and delegates to parseValue.
 */
package unnamed;

import com.yandex.div.data.EntityTemplate;
import com.yandex.div.internal.parser.JsonFieldResolver;
import com.yandex.div.internal.parser.ParsingConvertersKt;
import com.yandex.div.internal.parser.TypeHelpersKt;
import com.yandex.div.json.expressions.Expression;
import com.yandex.div.serialization.ParsingContext;
import com.yandex.div.serialization.TemplateResolver;

import kotlin.NoWhenBranchMatchedException;

import org.json.JSONException;
import org.json.JSONObject;

public final class TemplateResolverImpl implements TemplateResolver {

    public final DivComponent components;

    public TemplateResolverImpl(DivComponent components) {
        this.components = components;
    }

    /**
     * Expression resolution can throw JSONException; a template of any other subtype throws
     * NoWhenBranchMatchedException.
     */
    public final ResolvedValue parseValue(ParsingContext context, ValueTemplate2 template, JSONObject data) throws JSONException {
        if (template instanceof ConstantTemplate) {
            ConstantParser parser = (ConstantParser) components.constantParser.getValue();
            ConstantData templateData = ((ConstantTemplate) template).data;
            parser.getClass();
            // The constant's own value field is passed with the JSON data and the key "value"; the
            // result must be an int that passes JsonResponseCallback.valueValidator.
            Expression resolve = JsonFieldResolver.resolveExpression(
                    context,
                    templateData.value,
                    data,
                    "value",
                    TypeHelpersKt.TYPE_HELPER_INT,
                    ParsingConvertersKt.NUMBER_TO_INT,
                    JsonResponseCallback.valueValidator
            );
            HashableExpression handler = new HashableExpression(resolve);
            return new ConstantValue(handler);
        } else if (template instanceof SourceWrapper) {
            ValueTemplateResolver2 parser2 = (ValueTemplateResolver2) components.valueTemplateResolver.getValue();
            TemplateHolder templateData2 = ((SourceWrapper) template).source;
            parser2.getClass();
            // Source templates take the same path with their field, but validate with
            // ValidatorHolder.valueValidator and wrap the result in an ArrayBinder inside an
            // ArrayValue.
            Expression resolve2 = JsonFieldResolver.resolveExpression(
                    context,
                    templateData2.field,
                    data,
                    "value",
                    TypeHelpersKt.TYPE_HELPER_INT,
                    ParsingConvertersKt.NUMBER_TO_INT,
                    ValidatorHolder.valueValidator
            );
            ArrayBinder action = new ArrayBinder(resolve2);
            return new ArrayValue(action);
        } else if (template instanceof ValueHolder) {
            ((EmptyParser) components.emptyParser.getValue()).getClass();
            // This branch and the unknown-template branch ignore context and data and return a new
            // value on every call.
            HashedJsonSerializable emptyValue = new HashedJsonSerializable();
            return new EmptyValue(emptyValue);
        } else if (template instanceof UnknownTemplate) {
            ((EntityTemplateResolver) components.entityTemplateResolver.getValue()).getClass();
            EndJsonSerializable unknownValue = new EndJsonSerializable();
            return new UnknownValue(unknownValue);
        } else {
            throw new NoWhenBranchMatchedException();
        }
    }

    @Override
    public final Object resolve(ParsingContext context, EntityTemplate template, Object data) throws JSONException {
        // The casts throw ClassCastException when the template is not a ValueTemplate2 or the data
        // is not a JSONObject.
        return parseValue(context, (ValueTemplate2) template, (JSONObject) data);
    }
}
