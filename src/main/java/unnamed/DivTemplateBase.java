/*
 * Base for templates whose final writeToJSON hands the instance to the built-in parser component's
 * TemplateSerializer with the built-in parsing context.
 */
package unnamed;

import com.yandex.div.json.JSONSerializable;
import com.yandex.div.json.JsonTemplate;
import com.yandex.div.serialization.BuiltInParserKt;

import org.json.JSONObject;

public abstract class DivTemplateBase implements JSONSerializable, JsonTemplate {


	@Override
	public final JSONObject writeToJSON() {
		TemplateSerializer value = (TemplateSerializer) BuiltInParserKt.getBuiltInParserComponent().d0.getValue();
		return value.serialize(BuiltInParserKt.getBuiltInParsingContext(), this);
	}
}
