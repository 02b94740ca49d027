/*
 * Converts a template of five focus-id fields (down, forward, left, right, up) between JSON and
 * FocusIdsTemplate. serialize writes each field as an expression field. The two deserialize
 * methods that take a context and data hand off to TemplateSerializerHelper with this serializer.
 * The three-argument deserialize reads the fields one by one, passing along the matching values of
 * an optional parent template.
 */
package unnamed;

import com.yandex.div.data.EntityTemplate;
import com.yandex.div.internal.parser.JsonFieldParser;
import com.yandex.div.internal.parser.TypeHelper;
import com.yandex.div.internal.parser.TypeHelpersKt;
import com.yandex.div.serialization.ParsingContext;
import com.yandex.div.serialization.ParsingContextKt;
import com.yandex.div.serialization.Serializer;
import com.yandex.div.serialization.TemplateDeserializer;

import org.json.JSONException;
import org.json.JSONObject;

public final class DirectionsSerializer implements Serializer, TemplateDeserializer
{
	/**
	 * Writes the five keys in a fixed order. How an absent field is written is left to
	 * writeExpressionField.
	 */
	public static JSONObject writeDirections(ParsingContext context, FocusIdsTemplate value)
	{
		JSONObject json = new JSONObject();
		JsonFieldParser.writeExpressionField(context, json, "down", value.down);
		JsonFieldParser.writeExpressionField(context, json, "forward", value.forward);
		JsonFieldParser.writeExpressionField(context, json, "left", value.left);
		JsonFieldParser.writeExpressionField(context, json, "right", value.right);
		JsonFieldParser.writeExpressionField(context, json, "up", value.up);
		return json;
	}

	@Override
	public final EntityTemplate deserialize(ParsingContext context, Object data) throws JSONException
	{
		return TemplateSerializerHelper.deserializeTemplate(this, context, data);
	}

	@Override
	public final Object serialize(ParsingContext context, Object value)
	{
		// The cast throws ClassCastException if the value is not a FocusIdsTemplate.
		return writeDirections(context, (FocusIdsTemplate)value);
	}

	@Override
	public final Object deserialize_2(ParsingContext context, Object jsonObject) throws JSONException
	{
		return TemplateSerializerHelper.deserializeObject(this, context, jsonObject);
	}

	@Override
	public final EntityTemplate deserialize(ParsingContext context, EntityTemplate template, Object data) throws JSONException
	{
		FocusIdsTemplate parent = (FocusIdsTemplate)template;
		JSONObject json = (JSONObject)data;
		// The override flag is read from the caller's context before that context is restricted.
		// The field reads therefore receive the original flag, while the context they parse with
		// has property override restricted.
		boolean canOverride = context.getAllowPropertyOverride();
		ParsingContext restrictedContext = ParsingContextKt.restrictPropertyOverride(context);
		TypeHelper stringHelper = TypeHelpersKt.TYPE_HELPER_STRING;
		// Each field is read as an optional string expression. The parent's field of the same name
		// is passed along, or null when there is no parent template.
		FocusIdsTemplate entityTemplate = new FocusIdsTemplate(
			JsonFieldParser.readOptionalFieldWithExpression(restrictedContext, json, "down", stringHelper, canOverride, parent != null ? parent.down : null),
			JsonFieldParser.readOptionalFieldWithExpression(restrictedContext, json, "forward", stringHelper, canOverride, parent != null ? parent.forward : null),
			JsonFieldParser.readOptionalFieldWithExpression(restrictedContext, json, "left", stringHelper, canOverride, parent != null ? parent.left : null),
			JsonFieldParser.readOptionalFieldWithExpression(restrictedContext, json, "right", stringHelper, canOverride, parent != null ? parent.right : null),
			JsonFieldParser.readOptionalFieldWithExpression(restrictedContext, json, "up", stringHelper, canOverride, parent != null ? parent.up : null));
		return entityTemplate;
	}
}
