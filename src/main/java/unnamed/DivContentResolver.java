/*
 * Turns a ContentTemplate and its JSON data into a ResolvedContent by resolving the single
 * "content" field with the parser and validator held by the given DivComponent.
 */
package unnamed;

import com.yandex.div.data.EntityTemplate;
import com.yandex.div.internal.parser.JsonFieldResolver;
import com.yandex.div.serialization.ParsingContext;
import com.yandex.div.serialization.TemplateResolver;

import org.json.JSONException;
import org.json.JSONObject;

/** Resolves `content` fields of ContentTemplate into ResolvedContent. */
public final class DivContentResolver implements TemplateResolver {

    public final DivComponent parsers;

    public DivContentResolver(DivComponent parsers) {
        this.parsers = parsers;
    }

    @Override
    public final Object resolve(ParsingContext context, EntityTemplate template, Object data) throws JSONException {
        // The template must be a ContentTemplate and the data a JSONObject; any other type throws
        // ClassCastException.
        ContentTemplate parentTemplate = (ContentTemplate) template;

        return new ResolvedContent(
                JsonFieldResolver.resolve(context, parentTemplate.contentField, (JSONObject) data, "content", parsers.parser, parsers.validator)
        );
    }
}
