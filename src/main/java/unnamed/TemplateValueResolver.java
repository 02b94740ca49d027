/*
 * Turns a template of one of three variants, together with its JSON data, into the matching
 * resolved variant. resolve is the interface entry point and casts its inputs. resolveTemplate
 * then picks the variant with instanceof checks, gets that variant's resolver through getValue on
 * the component's matching field, and wraps the resolver's result. A template of any other type
 * throws NoWhenBranchMatchedException.
 */
package unnamed;

import com.yandex.div.data.EntityTemplate;
import com.yandex.div.serialization.ParsingContext;
import com.yandex.div.serialization.TemplateResolver;

import kotlin.NoWhenBranchMatchedException;

import org.json.JSONException;
import org.json.JSONObject;

public final class TemplateValueResolver implements TemplateResolver {
    public final ParsingComponent component;

    public TemplateValueResolver(ParsingComponent component) {
        this.component = component;
    }

    public final Variant resolveTemplate(ParsingContext parsingContext, VariantTemplate template, JSONObject jSONObject) throws JSONException {
        if (template instanceof FirstVariantTemplate) {
            FirstEntityResolver firstResolver = (FirstEntityResolver) this.component.firstVariantResolver.getValue();
            FirstEntityTemplate value = ((FirstVariantTemplate) template).value;
            // getClass dereferences the resolver, so a null resolver fails here, even though the
            // static resolveTemplate call below does not use the instance.
            firstResolver.getClass();
            return new FirstVariant(FirstEntityResolver.resolveTemplate(parsingContext, value, jSONObject));
        }
        if (template instanceof SecondVariantTemplate) {
            SecondEntity secondEntity = ((SecondEntityResolver) this.component.secondVariantResolver.getValue()).resolveTemplate(parsingContext, ((SecondVariantTemplate) template).value, jSONObject);
            return new SecondVariant(secondEntity);
        }
        if (!(template instanceof ThirdVariantTemplate)) {
            // The third variant is checked last. Any other template, including null (for which
            // every instanceof test is false), ends here.
            throw new NoWhenBranchMatchedException();
        }
        ThirdEntity thirdEntity = ((ThirdEntityResolver) this.component.thirdVariantResolver.getValue()).resolveTemplate(parsingContext, ((ThirdVariantTemplate) template).value, jSONObject);
        return new ThirdVariant(thirdEntity);
    }

    @Override // com.yandex.div.serialization.TemplateResolver
    public final Object resolve(ParsingContext parsingContext, EntityTemplate entityTemplate, Object obj) throws JSONException {
        // Casting raises ClassCastException when the template is not a VariantTemplate or the data
        // is not a JSONObject.
        return resolveTemplate(parsingContext, (VariantTemplate) entityTemplate, (JSONObject) obj);
    }
}
