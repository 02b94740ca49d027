/*
 * Converts text block templates to and from JSON. The actions, images and ranges lists go through
 * the component's template parsers, and text is handled as an expression field. The
 * single-argument deserialize entry points route through TemplateSerializerHelper, while the
 * three-argument form reads the fields itself and can take values from a parent template.
 */
package unnamed;

import com.yandex.div.data.EntityTemplate;
import com.yandex.div.internal.parser.JsonFieldParser;
import com.yandex.div.internal.parser.TypeHelpersKt;
import com.yandex.div.serialization.ParsingContext;
import com.yandex.div.serialization.ParsingContextKt;
import com.yandex.div.serialization.Serializer;
import com.yandex.div.serialization.TemplateDeserializer;

import org.json.JSONException;
import org.json.JSONObject;

public final class TextBlockSerializer implements Serializer, TemplateDeserializer {
	public final DivComponent component;

	public TextBlockSerializer(DivComponent component) {
		this.component = component;
	}

	/**
	 * Each list is written with its own parser from the component, so element encoding stays
	 * inside those parsers; text is written as an expression so that both literal and expression
	 * values can be stored.
	 */
	public final JSONObject serializeValue(ParsingContext context, TextBlockTemplate value) {
		JSONObject jSONObject = new JSONObject();
		JsonFieldParser.writeListField(context, jSONObject, "actions", value.actions, this.component.actionTemplateParser);
		JsonFieldParser.writeListField(context, jSONObject, "images", value.images, this.component.imageTemplateParser);
		JsonFieldParser.writeListField(context, jSONObject, "ranges", value.ranges, this.component.rangeTemplateParser);
		JsonFieldParser.writeExpressionField(context, jSONObject, "text", value.text);
		return jSONObject;
	}

	@Override
	public final EntityTemplate deserialize(ParsingContext parsingContext, Object obj) throws JSONException {
		return TemplateSerializerHelper.deserializeTemplate(this, parsingContext, obj);
	}

	@Override
	public final Object serialize(ParsingContext parsingContext, Object obj) {
		// The generic entry point casts its argument, so passing anything other than a
		// TextBlockTemplate throws ClassCastException.
		return serializeValue(parsingContext, (TextBlockTemplate) obj);
	}

	@Override
	public final EntityTemplate deserialize(ParsingContext context, EntityTemplate template, Object data) throws JSONException {
		// parent may be null, and then every field read receives null in place of the parent's
		// value.
		TextBlockTemplate parent = (TextBlockTemplate) template;
		JSONObject json = (JSONObject) data;
		// The override flag is read from the incoming context before the restricted copy is made;
		// each field read then gets the restricted context together with this flag.
		final boolean allowPropertyOverride = context.getAllowPropertyOverride();
		final ParsingContext restrictPropertyOverride = ParsingContextKt.restrictPropertyOverride(context);
		return new TextBlockTemplate(JsonFieldParser.readOptionalListField(restrictPropertyOverride, json, "actions", allowPropertyOverride, parent != null ? parent.actions : null, this.component.actionTemplateParser), JsonFieldParser.readOptionalListField(restrictPropertyOverride, json, "images", allowPropertyOverride, parent != null ? parent.images : null, this.component.imageTemplateParser), JsonFieldParser.readOptionalListField(restrictPropertyOverride, json, "ranges", allowPropertyOverride, parent != null ? parent.ranges : null, this.component.rangeTemplateParser), JsonFieldParser.readFieldWithExpression(restrictPropertyOverride, json, "text", TypeHelpersKt.TYPE_HELPER_STRING, allowPropertyOverride, parent != null ? parent.text : null));
	}

	@Override
	public final Object deserialize_2(ParsingContext parsingContext, Object obj) throws JSONException {
		return TemplateSerializerHelper.deserializeValue(this, parsingContext, obj);
	}
}
