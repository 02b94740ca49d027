/*
 * Resolves a list template against JSON data. It reads the "items" field through the template's
 * items entry, using the component's list item resolver and parser, checks it with LIST_VALIDATOR
 * and wraps the result in ListItemsData.
 */
package unnamed;

import com.yandex.div.data.EntityTemplate;
import com.yandex.div.internal.parser.JsonFieldResolver;
import com.yandex.div.serialization.ParsingContext;
import com.yandex.div.serialization.TemplateResolver;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

public final class ListTemplateResolver implements TemplateResolver {

    public final DivComponent component;

    public ListTemplateResolver(DivComponent component) {
        this.component = component;
    }

    @Override
    public final Object resolve(ParsingContext context, EntityTemplate template, Object data) throws JSONException {
        // Data other than a JSONObject, or a template other than FieldTemplateSerializer2, fails
        // with ClassCastException.
        JSONObject json = (JSONObject) data;
        FieldTemplateSerializer2 listTemplate = (FieldTemplateSerializer2) template;
        DivComponent component = this.component;
        List items = JsonFieldResolver.resolveList(context, listTemplate.items, json, "items", component.listItemResolver, component.listItemParser, JsonUtils.LIST_VALIDATOR);
        return new ListItemsData(items);
    }
}
