/*
 * Resolves an action template and its raw JSON object into an ExpressionListHolder. The holder
 * carries two optional action lists and one URL expression. The generic resolve entry point casts
 * its arguments and hands them to resolveAction, which takes every nested resolver and parser from
 * the shared ComponentProvider held in parsers.
 */
package unnamed;

import com.yandex.div.data.EntityTemplate;
import com.yandex.div.internal.parser.JsonFieldResolver;
import com.yandex.div.internal.parser.ParsingConvertersKt;
import com.yandex.div.internal.parser.TypeHelpersKt;
import com.yandex.div.serialization.ParsingContext;
import com.yandex.div.serialization.TemplateResolver;

import org.json.JSONException;
import org.json.JSONObject;

public final class ActionTemplateResolver implements TemplateResolver {
    public final ComponentProvider parsers;

    public ActionTemplateResolver(ComponentProvider componentProvider) {
        this.parsers = componentProvider;
    }

    /**
     * Fills the holder in a fixed order: fail actions, success actions, then the url field
     * converted to a Uri. Both list fields use the same action resolver and parser pair from the
     * provider.
     */
    public final ExpressionListHolder resolveAction(ParsingContext parsingContext, ActionTemplate template, JSONObject jsonObject) throws JSONException {
        ComponentProvider componentProviderVar = this.parsers;
        return new ExpressionListHolder(
                JsonFieldResolver.resolveOptionalList(
                        parsingContext,
                        template.onFailActions,
                        jsonObject,
                        "on_fail_actions",
                        componentProviderVar.actionResolver,
                        componentProviderVar.actionParser
                ),
                JsonFieldResolver.resolveOptionalList(
                        parsingContext,
                        template.onSuccessActions,
                        jsonObject,
                        "on_success_actions",
                        componentProviderVar.actionResolver,
                        componentProviderVar.actionParser
                ),
                JsonFieldResolver.resolveExpression(parsingContext, template.url, jsonObject, "url", TypeHelpersKt.TYPE_HELPER_URI, ParsingConvertersKt.ANY_TO_URI));
    }

    @Override
    public final Object resolve(ParsingContext arg1, EntityTemplate arg2, Object arg3) throws JSONException {
        // These casts throw ClassCastException if the caller passes a template of another type or
        // a value that is not a JSONObject.
        return this.resolveAction(arg1, ((ActionTemplate)arg2), ((JSONObject)arg3));
    }
}
