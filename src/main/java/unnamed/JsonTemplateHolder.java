/*
 * Holds five Field values set once in the constructor, and turns itself into JSON by handing the
 * built-in parsing context and this holder to an av1 taken from the built-in parser component.
 */
package unnamed;

import com.yandex.div.internal.template.Field;
import com.yandex.div.json.JSONSerializable;
import com.yandex.div.json.JsonTemplate;
import com.yandex.div.serialization.BuiltInParserKt;

import org.json.JSONObject;

public final class JsonTemplateHolder implements JSONSerializable, JsonTemplate {
  public final Field firstField;
  public final Field secondField;
  public final Field thirdField;
  public final Field fourthField;
  public final Field fifthField;

  public JsonTemplateHolder(
      Field firstField,
      Field secondField,
      Field thirdField,
      Field fourthField,
      Field fifthField) {
    this.firstField = firstField;
    this.secondField = secondField;
    this.thirdField = thirdField;
    this.fourthField = fourthField;
    this.fifthField = fifthField;
  }

  @Override
  public final JSONObject writeToJSON() {
    // The u7 value is fetched on every call and cast to av1, so any other type there throws
    // ClassCastException.
    av1 entityTemplate =
        (av1) BuiltInParserKt.getBuiltInParserComponent().u7.getValue();
    return entityTemplate.a(BuiltInParserKt.getBuiltInParsingContext(), this);
  }
}
