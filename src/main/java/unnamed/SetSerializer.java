/*
 * Writes and reads set templates that hold a list of items. writeJson writes the items list with
 * the component's setItemParser and adds type "set". resolve reads items back under a context that
 * restricts property override, and it falls back to the parent template's items. The deserialize
 * and serialize overrides cast their arguments and route to these two methods or to
 * TemplateSerializerHelper.
 */
package unnamed;

import com.yandex.div.data.EntityTemplate;
import com.yandex.div.internal.parser.JsonFieldParser;
import com.yandex.div.internal.parser.JsonPropertyParser;
import com.yandex.div.serialization.ParsingContext;
import com.yandex.div.serialization.ParsingContextKt;
import com.yandex.div.serialization.Serializer;
import com.yandex.div.serialization.TemplateDeserializer;

import org.json.JSONException;
import org.json.JSONObject;

public final class SetSerializer implements Serializer, TemplateDeserializer {

    public final DivComponent component;

    public SetSerializer(DivComponent divComponent) {
        this.component = divComponent;
    }

    public final JSONObject writeJson(ParsingContext parsingContext, ListTemplateData listTemplateData) {
        JSONObject jSONObject = new JSONObject();
        JsonFieldParser.writeListField(parsingContext, jSONObject, "items", listTemplateData.items, this.component.setItemParser);
        JsonPropertyParser.write(parsingContext, jSONObject, "type", "set");
        return jSONObject;
    }

    public final ListTemplateData resolve(ParsingContext parsingContext, ListTemplateData listFieldDefinition, JSONObject jSONObject) throws JSONException {
        // The override flag is read before the context is restricted, so this level keeps its own
        // setting while nested parsing gets the restricted context.
        boolean allowPropertyOverride = parsingContext.getAllowPropertyOverride();
        ParsingContext restrictedContext = ParsingContextKt.restrictPropertyOverride(parsingContext);
        // With no parent template the fallback is null. Items are checked with
        // ColorResources.LIST_VALIDATOR.
        return new ListTemplateData(JsonFieldParser.readListField(restrictedContext, jSONObject, "items", allowPropertyOverride, listFieldDefinition != null ? listFieldDefinition.items : null, this.component.setItemParser, ColorResources.LIST_VALIDATOR));
    }

    @Override
    public final EntityTemplate deserialize(ParsingContext context, EntityTemplate template, Object data) throws JSONException {
        // The casts raise ClassCastException when template is not a ListTemplateData or data is
        // not a JSONObject.
        return resolve(context, (ListTemplateData) template, (JSONObject) data);
    }

    @Override
    public final Object serialize(ParsingContext parsingContext, Object obj) {
        return writeJson(parsingContext, (ListTemplateData) obj);
    }

    @Override
    public final EntityTemplate deserialize(ParsingContext context, Object data) throws JSONException {
        // Passes this serializer to the helper as the template deserializer.
        return TemplateSerializerHelper.deserializeTemplate(this, context, data);
    }

    @Override
    public final Object deserialize_2(ParsingContext context, Object data) throws JSONException {
        return TemplateSerializerHelper.deserializeValue(this, context, data);
    }
}
