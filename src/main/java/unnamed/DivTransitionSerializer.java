/*
 * Converts transitions between JSON and four template kinds. ListTemplate pairs with type "set",
 * ContainerTemplate with "fade", TextTemplate with "scale" and CustomTemplate with "slide".
 * Writing dispatches on the runtime class to the matching per-kind serializer, taken from the
 * shared component. Reading takes the "type" string and lets a registered template of that name
 * decide the kind and supply parent data. The per-kind serializer then resolves the JSON against
 * that parent. A value or type outside the four kinds ends in an exception.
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

public final class DivTransitionSerializer implements Serializer, Deserializer {

    /**
     * Holder of the four per-kind serializers, each fetched through getValue() at the point of
     * use.
     */
    public final DivComponent component;

    public DivTransitionSerializer(DivComponent component) {
        this.component = component;
    }

    /**
     * Checks the four kinds in turn and hands the kind's data to its writer; any other
     * DivValueUnion subtype throws NoWhenBranchMatchedException.
     */
    public JSONObject serializeTransition(ParsingContext context, DivValueUnion value) {
        if (value instanceof ListTemplate) {
            DivSetTransitionSerializer valueSerializer = (DivSetTransitionSerializer) component.setTransitionSerializer.getValue();
            return valueSerializer.writeJson(context, ((ListTemplate)value).data);
        }
        if (value instanceof ContainerTemplate) {
            DivFadeTransitionSerializer valueSerializer = (DivFadeTransitionSerializer) component.fadeTransitionSerializer.getValue();
            return DivFadeTransitionSerializer.writeJson(context, ((ContainerTemplate)value).data);
        }
        if (value instanceof TextTemplate) {
            DivScaleTransitionSerializer valueSerializer = (DivScaleTransitionSerializer) component.scaleTransitionSerializer.getValue();
            return DivScaleTransitionSerializer.writeJson(context, ((TextTemplate)value).data);
        }
        if (value instanceof CustomTemplate) {
            DivSlideTransitionSerializer valueSerializer = (DivSlideTransitionSerializer) component.slideTransitionSerializer.getValue();
            return valueSerializer.writeJson(context, ((CustomTemplate)value).data);
        }
        throw new NoWhenBranchMatchedException();
    }

    @Override
    public Object deserialize(ParsingContext context, Object value2) throws JSONException {
        JSONObject value = (JSONObject) value2;
        // The type is either a literal kind name or the name of a template registered in the
        // context.
        String transitionTypeStr = JsonPropertyParser.readString(context, value, "type");
        String templateTypeStr = transitionTypeStr;
        // If the name maps to a registered DivValueUnion, its class overrides the kind: type
        // "myFade" naming a ContainerTemplate becomes "fade", and its data becomes the parent. An
        // unregistered name, or a template of another class, leaves parent null and the string
        // used as is.
        EntityTemplate _parentDivTemplate = context.getTemplates().get(transitionTypeStr);
        DivValueUnion parentDivTemplate = _parentDivTemplate instanceof DivValueUnion ? (DivValueUnion) _parentDivTemplate : null;
        if (parentDivTemplate != null) {
            if (parentDivTemplate instanceof ListTemplate) {
                templateTypeStr = "set";
            } else if (parentDivTemplate instanceof ContainerTemplate) {
                templateTypeStr = "fade";
            } else if (parentDivTemplate instanceof TextTemplate) {
                templateTypeStr = "scale";
            } else if (parentDivTemplate instanceof CustomTemplate) {
                templateTypeStr = "slide";
            } else throw new NoWhenBranchMatchedException();
        }

        // The hash picks a candidate and equals confirms it, since different strings can share a
        // hash; a mismatch breaks out to the error below.
        switch (templateTypeStr.hashCode()) {
            case 3135100:
                if (templateTypeStr.equals("fade")) {
                    DivFadeTransitionSerializer valueSerializer = (DivFadeTransitionSerializer) component.fadeTransitionSerializer.getValue();
                    // Parent data is cast to this kind's data class, or is null when no template
                    // was found, so resolve then works from the JSON alone.
                    ContainerTemplateData template = (ContainerTemplateData) (parentDivTemplate != null ? parentDivTemplate.getValue(): null);
                    return new ContainerTemplate(
                        DivFadeTransitionSerializer.resolve(context, template, value));
                }
                break;
            case 109526449:
                if (templateTypeStr.equals("slide")) {
                    DivSlideTransitionSerializer valueSerializer = (DivSlideTransitionSerializer) component.slideTransitionSerializer.getValue();
                    SlideTemplateData template = (SlideTemplateData) (parentDivTemplate != null ? parentDivTemplate.getValue(): null);
                    return new CustomTemplate(
                    valueSerializer.resolve(context, template, value));
                }
                break;
            case 113762:
                if (templateTypeStr.equals("set")) {
                    DivSetTransitionSerializer valueSerializer = (DivSetTransitionSerializer) component.setTransitionSerializer.getValue();
                    ListTemplateData template = (ListTemplateData) (parentDivTemplate != null ? parentDivTemplate.getValue(): null);
                    return new ListTemplate(
                            valueSerializer.resolve(context, template, value));
                }
                break;
            case 109250890:
                if (templateTypeStr.equals("scale")) {
                    DivScaleTransitionSerializer valueSerializer = (DivScaleTransitionSerializer) component.scaleTransitionSerializer.getValue();
                    TextTemplateData template = (TextTemplateData) (parentDivTemplate != null ? parentDivTemplate.getValue(): null);
                    return new TextTemplate(
                    DivScaleTransitionSerializer.resolve(context, template, value));
                }
                break;
        }
        // Reports the type as read from JSON, not the kind derived from a template.
        throw ParsingExceptionKt.typeMismatch(value, "type", transitionTypeStr);
    }

    @Override
    public Object serialize(ParsingContext context, Object value) {
        // Expects a DivValueUnion; anything else throws ClassCastException here.
        DivValueUnion out = (DivValueUnion)value;
        return serializeTransition(context, (DivValueUnion)out);
    }

}
