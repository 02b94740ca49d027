/*
 * Converts typed variable values to and from JSON for a Div component. serializeValue tests the
 * runtime class of the DataSource and forwards its inner value to the matching per-kind
 * serializer, fetched from the component's providers. deserialize reads the type field, dispatches
 * to the per-kind deserializer and wraps the result in the matching DataSource. A type name that
 * matches no built-in kind is looked up as a template and, if it resolves to a TemplateValue, read
 * through the template serializer; the interface methods cast and delegate to these paths.
 */
package unnamed;

import com.yandex.div.data.EntityTemplate;
import com.yandex.div.internal.parser.JsonPropertyParser;
import com.yandex.div.json.ParsingExceptionKt;
import com.yandex.div.serialization.Deserializer;
import com.yandex.div.serialization.ParsingContext;
import com.yandex.div.serialization.Serializer;

import kotlin.NoWhenBranchMatchedException;

import org.json.JSONException;
import org.json.JSONObject;

public final class ValueSerializer implements Serializer, Deserializer {
    /**
     * Supplies one provider per value kind. Each serializer is fetched with getValue on every call
     * rather than kept in this class.
     */
    public final DivComponent component;

    public ValueSerializer(DivComponent component) {
        this.component = component;
    }

    public final JSONObject serializeValue(ParsingContext context, DataSource value) {
        // Each branch unwraps the inner field of one DataSource subtype and passes it on. The nine
        // kinds here are string, number, integer, boolean, color, url, dict, array and property,
        // the same names deserialize dispatches on.
        boolean isStringValue = value instanceof StringDataSource;
        DivComponent divComponent = this.component;
        if (isStringValue) {
            return  ((StringValueSerializer) divComponent.stringProvider.getValue()).serializeValue(context, ((StringDataSource) value).value);
        }
        if (value instanceof NumberDataSource) {
            return  ((NumberValueSerializer) divComponent.numberProvider.getValue()).serializeValue(context, ((NumberDataSource) value).value);
        }
        if (value instanceof IntegerDataSource) {
            return  ((IntegerValueSerializer) divComponent.integerProvider.getValue()).serializeValue(context, ((IntegerDataSource) value).value);
        }
        if (value instanceof BooleanDataSource) {
            return  ((PropertySerializer) divComponent.booleanProvider.getValue()).serializeValue(context, ((BooleanDataSource) value).value);
        }
        if (value instanceof SourceWrapper2) {
            // Color is the one kind whose wrapper class is SourceWrapper2 and whose inner field is
            // named source rather than value.
            return  ((ColorValueSerializer) divComponent.colorProvider.getValue()).serializeValue(context, ((SourceWrapper2) value).source);
        }
        if (value instanceof UrlDataSource) {
            return  ((UrlValueSerializer) divComponent.urlProvider.getValue()).serializeValue(context, ((UrlDataSource) value).value);
        }
        if (value instanceof DictDataSource) {
            return  ((DictValueSerializer) divComponent.dictProvider.getValue()).serializeValue(context, ((DictDataSource) value).value);
        }
        if (value instanceof ArrayDataSource) {
            return  ((ArrayValueSerializer) divComponent.arrayProvider.getValue()).serializeValue(context, ((ArrayDataSource) value).value);
        }
        // A null value or any other DataSource subtype ends in NoWhenBranchMatchedException, so a
        // new kind needs a branch here as well as a case in deserialize.
        if (!(value instanceof WrappedValue)) {
            throw new NoWhenBranchMatchedException();
        }
        return  ((PropertyValueSerializer) divComponent.propertyProvider.getValue()).serializeValue(context, ((WrappedValue) value).value);
    }

    @Override
    public final Object deserialize(ParsingContext context, Object obj)
            throws JSONException {
        JSONObject json = (JSONObject) obj;
        String readString = JsonPropertyParser.readString(context, json, "type");
        // Switching on the hash and then confirming with equals keeps dispatch fast. A different
        // name that shares a hash with a known one fails the equals check, breaks out, and falls
        // through to the template lookup.
        int hashCode = readString.hashCode();
        DivComponent divComponent = this.component;
        switch (hashCode) {
            case -1034364087:
                if (readString.equals("number")) {
                    NumberValue number = ((NumberValueSerializer) divComponent.numberProvider.getValue()).deserializeValue(context, json);
                    return new NumberDataSource(number);
                }
                break;
            case -993141291:
                if (readString.equals("property")) {
                    PropertyValue property = ((PropertyValueSerializer) divComponent.propertyProvider.getValue()).deserializeValue(context, json);
                    return new WrappedValue(property);
                }
                break;
            case -891985903:
                if (readString.equals("string")) {
                    StringValue string = ((StringValueSerializer) divComponent.stringProvider.getValue()).deserializeValue(context, json);
                    return new StringDataSource(string);
                }
                break;
            case 116079:
                if (readString.equals("url")) {
                    UrlValue url = ((UrlValueSerializer) divComponent.urlProvider.getValue()).deserializeValue(context, json);
                    return new UrlDataSource(url);
                }
                break;
            case 3083190:
                if (readString.equals("dict")) {
                    DictValue dict = ((DictValueSerializer) divComponent.dictProvider.getValue()).deserializeValue(context, json);
                    return new DictDataSource(dict);
                }
                break;
            case 64711720:
                if (readString.equals("boolean")) {
                    // Boolean is the only kind whose serializer is called through deserialize
                    // rather than deserializeValue.
                    BooleanValue bool = ((PropertySerializer) divComponent.booleanProvider.getValue()).deserialize(context, json);
                    return new BooleanDataSource(bool);
                }
                break;
            case 93090393:
                if (readString.equals("array")) {
                    ArrayValue array = ((ArrayValueSerializer) divComponent.arrayProvider.getValue()).deserializeValue(context, json);
                    return new ArrayDataSource(array);
                }
                break;
            case 94842723:
                if (readString.equals("color")) {
                    ColorValue color = ((ColorValueSerializer) divComponent.colorProvider.getValue()).deserializeValue(context, json);
                    return new SourceWrapper2(color);
                }
                break;
            case 1958052158:
                if (readString.equals("integer")) {
                    IntegerValue integer = ((IntegerValueSerializer) divComponent.integerProvider.getValue()).deserializeValue(context, json);
                    return new IntegerDataSource(integer);
                }
                break;
            default:
                break;
        }

        // Unknown type: resolve it as a template reference
        EntityTemplate orThrow = context.getTemplates().getOrThrow(readString, json);
        // A template found under this name that is not a TemplateValue makes the method throw
        // typeMismatch on the type field instead of failing on a cast.
        TemplateValue templateValue = orThrow instanceof TemplateValue ? (TemplateValue) orThrow : null;
        if (templateValue != null) {
            return ((TemplateValueSerializer) divComponent.templateProvider.getValue()).deserialize(context, templateValue, json);
        }
        throw ParsingExceptionKt.typeMismatch(json, "type", readString);
    }

    @Override
    public final Object serialize(ParsingContext context, Object template) {
        // The cast means a non-DataSource argument throws ClassCastException before any dispatch.
        return serializeValue(context, (DataSource) template);
    }
}
