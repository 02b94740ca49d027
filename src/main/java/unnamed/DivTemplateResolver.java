/*
 * Resolves a parsed template against raw JSON, choosing a parser from DivComponent by the
 * template's concrete kind: list, container, text or custom. Each branch unwraps the template's
 * value, runs the matching resolution and wraps the output in that kind's result type. resolve is
 * the TemplateResolver entry point and casts its arguments, so it expects a DivValueUnion template
 * and a JSONObject value.
 */
package unnamed;

import com.yandex.div.data.EntityTemplate;
import com.yandex.div.internal.parser.JsonFieldResolver;
import com.yandex.div.internal.template.Field;
import com.yandex.div.serialization.ParsingContext;
import com.yandex.div.serialization.TemplateResolver;

import java.util.List;

import kotlin.NoWhenBranchMatchedException;

import org.json.JSONException;
import org.json.JSONObject;

public final class DivTemplateResolver
        implements TemplateResolver {

    public final DivComponent components;

    public DivTemplateResolver(DivComponent components) {

        this.components = components;
    }


    @Override
    public final Object resolve(
            ParsingContext parsingContext,
            EntityTemplate entityTemplate,
            Object value) throws JSONException {
        // A template that is not a DivValueUnion, or a value that is not a JSONObject, throws
        // ClassCastException here.
        return resolveValue(parsingContext, (DivValueUnion) entityTemplate, (JSONObject) value);
    }


    public final ResolvedValue resolveValue(
            ParsingContext parsingContext,
            DivValueUnion divValueUnion,
            JSONObject rawData) throws JSONException {

        if (divValueUnion instanceof ListTemplate) {
            // The list parser comes from the component holder, and its own components supply the
            // item template resolver and the entity parser.
            ListTemplateParser component = (ListTemplateParser) components.listTemplateParser.getValue();
            ListTemplateData template = ((ListTemplate) divValueUnion).value;
            // The unused getClass call throws NullPointerException if the parser is null, before
            // any JSON is read.
            component.getClass();
            Field items = template.items;
            DivComponent parserComponents = component.components;
            // Reads the "items" field of rawData, resolves each element through the item resolver
            // and parser, and checks it with ListValidators.items.
            List list = JsonFieldResolver.resolveList(
                    parsingContext, items, rawData, "items",
                    parserComponents.listItemTemplateResolver,
                    parserComponents.listItemEntityParser,
                    ListValidators.items);
            return new ListResult(new ListValue(list));
        } else if (divValueUnion instanceof ContainerTemplate) {
            ContainerTemplateParser component = (ContainerTemplateParser) components.containerTemplateParser.getValue();
            ContainerTemplateData template = ((ContainerTemplate) divValueUnion).value;
            // Container and text resolution call static methods, so the fetched instance serves
            // only the null check.
            component.getClass();
            return new ContainerResult(
                    ContainerTemplateParser.resolveTemplate(
                            parsingContext, template, rawData));
        } else if (divValueUnion instanceof TextTemplate) {
            TextTemplateParser component = (TextTemplateParser) components.textTemplateParser.getValue();
            TextTemplateData template = ((TextTemplate) divValueUnion).value;
            component.getClass();
            return new TextResult(
                    TextTemplateParser.resolveTemplate(
                            parsingContext, template, rawData));

        } else if (divValueUnion instanceof CustomTemplate) {
            CustomTemplateParser component = (CustomTemplateParser) components.customTemplateParser.getValue();
            return new CustomResult(
                    component.resolveTemplate(
                            parsingContext, ((CustomTemplate) divValueUnion).value, rawData));
        }
        // Reached for any other DivValueUnion subtype, which the four branches do not cover.
        throw new NoWhenBranchMatchedException();
    }

}
