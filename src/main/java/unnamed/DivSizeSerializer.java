/*
 * Converts between JSON and a size value that is either fixed or relative, handing each kind to
 * its own serializer taken lazily from the component. Deserialization chooses a branch by the
 * "type" string: "fixed" and "relative" are parsed directly, and any other name is looked up among
 * the parsing context's templates. serialize casts its argument and forwards it to serializeSize.
 * Holders of any other kind, and templates that are not TemplateSize, end in an exception.
 */
package unnamed;

import com.yandex.div.data.EntityTemplate;
import com.yandex.div.internal.parser.JsonExpressionParser;
import com.yandex.div.internal.parser.JsonPropertyParser;
import com.yandex.div.internal.parser.ParsingConvertersKt;
import com.yandex.div.internal.parser.TypeHelpersKt;
import com.yandex.div.json.ParsingExceptionKt;
import com.yandex.div.json.expressions.Expression;
import com.yandex.div.serialization.Deserializer;
import com.yandex.div.serialization.ParsingContext;
import com.yandex.div.serialization.Serializer;

import kotlin.NoWhenBranchMatchedException;

import org.json.JSONException;
import org.json.JSONObject;

public final class DivSizeSerializer implements Serializer, Deserializer {
    public final ComponentProvider component;

    public DivSizeSerializer(ComponentProvider component) {
        this.component = component;
    }

    /**
     * The lazy serializer value is only dereferenced through getClass, which throws if it is null.
     * The static method does the actual writing.
     */
    public final JSONObject serializeSize(ParsingContext parsingContext, BaseHolder track) {
        JSONObject serialize;
        if (track instanceof FixedSizeHolder) {
            FixedSizeSerializer value = (FixedSizeSerializer) this.component.fixedSizeSerializer.getValue();
            ExpressionPair2 fixedSize = ((FixedSizeHolder) track).value;
            value.getClass();
            serialize = FixedSizeSerializer.serializeFixed(parsingContext, fixedSize);
        } else {
            // Any holder that is neither fixed nor relative reaches this throw.
            if (!(track instanceof RelativeSizeHolder)) {
                throw new NoWhenBranchMatchedException();
            }
            RelativeSizeSerializer value2 = (RelativeSizeSerializer) this.component.relativeSizeSerializer.getValue();
            RelativeSizeValue relativeSize = ((RelativeSizeHolder) track).value;
            value2.getClass();
            serialize = RelativeSizeSerializer.serializeRelative(parsingContext, relativeSize);
        }
        return serialize;
    }

    @Override
    public final Object deserialize(ParsingContext parsingContext, Object o) throws JSONException {
        JSONObject data = (JSONObject) o;
        String string = JsonPropertyParser.readString(parsingContext, data, "type");
        if (EqualityUtils.areEqual(string, "fixed")) {
            ((FixedSizeSerializer) this.component.fixedSizeSerializer.getValue()).getClass();
            return new FixedSizeHolder(FixedSizeSerializer.deserializeFixed(parsingContext, data));
        }
        if (EqualityUtils.areEqual(string, "relative")) {
            ((RelativeSizeSerializer) this.component.relativeSizeSerializer.getValue()).getClass();
            // The relative value is read from the "value" key as a double expression, with numbers
            // converted to double.
            Expression expression = JsonExpressionParser.readExpression(parsingContext, data, "value",
                    TypeHelpersKt.TYPE_HELPER_DOUBLE, ParsingConvertersKt.NUMBER_TO_DOUBLE);
            return new RelativeSizeHolder(new RelativeSizeValue(expression));
        }
        // For an unknown type the template with that name is fetched, and only a TemplateSize is
        // resolved against the same JSON data.
        EntityTemplate orThrow = parsingContext.getTemplates().getOrThrow(string, data);
        TemplateSize templateSize = orThrow instanceof TemplateSize ? (TemplateSize) orThrow : null;
        if (templateSize != null) {
            TemplateSizeResolver value = (TemplateSizeResolver) this.component.templateSizeResolver.getValue();
            return value.resolve(parsingContext, templateSize, data);
        }
        // typeMismatch returns the exception, which is thrown here and reports the "type" key and
        // its value.
        throw ParsingExceptionKt.typeMismatch(data, "type", string);
    }

    @Override
    public final Object serialize(ParsingContext parsingContext, Object o) {
        return serializeSize(parsingContext, (BaseHolder) o);
    }
}
