/*
 * Converts validator templates between JSON and their two forms, a regex template and an
 * expression template. serialize casts to ValidatorTemplate and sends each subtype to its
 * serializer's static toJson. deserialize reads "type" and, if it names a ValidatorTemplate
 * registered in the parsing context, lets that template's subtype pick the form and supply
 * fallback field values. It then reads "pattern" as a string field or "condition" as a boolean
 * field.
 */
package unnamed;

import com.yandex.div.data.EntityTemplate;
import com.yandex.div.internal.parser.JsonFieldParser;
import com.yandex.div.internal.parser.JsonPropertyParser;
import com.yandex.div.internal.parser.ParsingConvertersKt;
import com.yandex.div.internal.parser.TypeHelpersKt;
import com.yandex.div.internal.template.Field;
import com.yandex.div.json.ParsingExceptionKt;
import com.yandex.div.serialization.Deserializer;
import com.yandex.div.serialization.ParsingContext;
import com.yandex.div.serialization.ParsingContextKt;
import com.yandex.div.serialization.Serializer;

import kotlin.NoWhenBranchMatchedException;

import org.json.JSONException;
import org.json.JSONObject;

public final class ValidatorSerializer implements Serializer, Deserializer {
    public final DivComponent templateProvider;

    public ValidatorSerializer(DivComponent templateProvider) {
        this.templateProvider = templateProvider;
    }

    public final JSONObject serializeTemplate(ParsingContext parsingContext, ValidatorTemplate vhVar) {
        JSONObject xhJson;
        if (vhVar instanceof RegexValidatorTemplate) {
            RegexValidatorSerializer xhSerializerPair = (RegexValidatorSerializer) this.templateProvider.regexValidatorSerializer.getValue();
            xhJson = RegexValidatorSerializer.toJson(parsingContext, ((RegexValidatorTemplate) vhVar).value);
        } else {
            // Any ValidatorTemplate subtype other than these two throws
            // NoWhenBranchMatchedException.
            if (!(vhVar instanceof ExpressionValidatorTemplate)) {
                throw new NoWhenBranchMatchedException();
            }
            ExpressionValidatorSerializer whSerializer = (ExpressionValidatorSerializer) this.templateProvider.expressionValidatorSerializer.getValue();
            xhJson = ExpressionValidatorSerializer.toJson(parsingContext, ((ExpressionValidatorTemplate) vhVar).value);
        }
        return xhJson;
    }

    @Override
    public final Object deserialize(ParsingContext parsingContext, Object obj) throws JSONException {
        JSONObject data = (JSONObject) obj;
        String typeValue = JsonPropertyParser.readString(parsingContext, data, "type");
        // The type can name a registered template instead of a built-in kind; e.g. "my_check"
        // registered as a RegexValidatorTemplate is rewritten to "regex" below.
        EntityTemplate template = parsingContext.getTemplates().get(typeValue);
        // A registered template that is not a ValidatorTemplate is ignored, so the raw type string
        // is then matched directly.
        ValidatorTemplate existingTemplate = template instanceof ValidatorTemplate ? (ValidatorTemplate) template : null;

        if (existingTemplate != null) {
            if (existingTemplate instanceof RegexValidatorTemplate) {
                typeValue = "regex";
            } else {
                if (!(existingTemplate instanceof ExpressionValidatorTemplate)) {
                    throw new NoWhenBranchMatchedException();
                }
                typeValue = "expression";
            }
        }

        // Because typeValue was rewritten from the template's subtype, a non-null template
        // reaching this branch is a RegexValidatorTemplate, so the cast below matches.
        if (Preconditions.areEqual(typeValue, "regex")) {
            RegexValidatorSerializer xhSerializer = (RegexValidatorSerializer) this.templateProvider.regexValidatorSerializer.getValue();
            Object templateValue;
            if (existingTemplate != null) {
                if (existingTemplate instanceof RegexValidatorTemplate) {
                    templateValue = ((RegexValidatorTemplate) existingTemplate).value;
                } else {
                    if (!(existingTemplate instanceof ExpressionValidatorTemplate)) {
                        throw new NoWhenBranchMatchedException();
                    }
                    templateValue = ((ExpressionValidatorTemplate) existingTemplate).value;
                }
            } else {
                templateValue = null;
            }
            RegexValidatorData xh = (RegexValidatorData) templateValue;
            xhSerializer.getClass();
            // The pattern is read with property override restricted in the context. The template's
            // pattern field is passed as the fallback, or null when no template matched.
            Field pattern = JsonFieldParser.readFieldWithExpression(
                ParsingContextKt.restrictPropertyOverride(parsingContext),
                data,
                "pattern",
                TypeHelpersKt.TYPE_HELPER_STRING,
                parsingContext.getAllowPropertyOverride(),
                xh != null ? xh.pattern : null);
            return new RegexValidatorTemplate(new RegexValidatorData(pattern));
        } else if (Preconditions.areEqual(typeValue, "expression")) {
            ExpressionValidatorSerializer whSerializer = (ExpressionValidatorSerializer) this.templateProvider.expressionValidatorSerializer.getValue();
            Object templateValue;
            if (existingTemplate != null) {
                if (existingTemplate instanceof RegexValidatorTemplate) {
                    templateValue = ((RegexValidatorTemplate) existingTemplate).value;
                } else {
                    if (!(existingTemplate instanceof ExpressionValidatorTemplate)) {
                        throw new NoWhenBranchMatchedException();
                    }
                    templateValue = ((ExpressionValidatorTemplate) existingTemplate).value;
                }
            } else {
                templateValue = null;
            }
            ExpressionValidatorData wh = (ExpressionValidatorData) templateValue;
            whSerializer.getClass();
            // The condition is read as a boolean, with ANY_TO_BOOLEAN converting the raw JSON
            // value and the template's condition field as the fallback.
            Field condition = JsonFieldParser.readFieldWithExpression(
                ParsingContextKt.restrictPropertyOverride(parsingContext),
                data,
                "condition",
                TypeHelpersKt.TYPE_HELPER_BOOLEAN,
                parsingContext.getAllowPropertyOverride(),
                wh != null ? wh.condition : null,
                ParsingConvertersKt.ANY_TO_BOOLEAN);
            return new ExpressionValidatorTemplate(new ExpressionValidatorData(condition));
        } else {
            // A type that is neither built-in nor a registered validator template, e.g. "length",
            // throws a type-mismatch exception naming the "type" key.
            throw ParsingExceptionKt.typeMismatch(data, "type", typeValue);
        }
    }

    @Override
    public final Object serialize(ParsingContext parsingContext, Object obj) {
        // An object that is not a ValidatorTemplate fails this cast with ClassCastException.
        ValidatorTemplate vhVar = (ValidatorTemplate) obj;
        return serializeTemplate(parsingContext, vhVar);
    }
}
