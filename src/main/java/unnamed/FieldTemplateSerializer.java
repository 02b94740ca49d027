/*
 * Serializes a wrapped Field template to JSON through the static FieldTemplateParser.write, using
 * the built-in parsing context.
 */
package unnamed;

import com.yandex.div.internal.template.Field;
import com.yandex.div.json.JSONSerializable;
import com.yandex.div.json.JsonTemplate;
import com.yandex.div.serialization.BuiltInParserKt;
import com.yandex.div.serialization.ParsingContext;

import org.json.JSONObject;

public final class FieldTemplateSerializer implements JSONSerializable, JsonTemplate {
	public final Field field;

	public FieldTemplateSerializer(Field field) {
		this.field = field;
	}

	@Override
	public final JSONObject writeToJSON() {
		FieldTemplateParser converter = (FieldTemplateParser) BuiltInParserKt.getBuiltInParserComponent().ea.getValue();
		ParsingContext context = BuiltInParserKt.getBuiltInParsingContext();
		// getClass() throws a NullPointerException if the component value is null, before the
		// write starts.
		converter.getClass();
		return FieldTemplateParser.write(context, this);
	}
}
