package unnamed;

import com.yandex.div.data.Hashable;
import com.yandex.div.internal.parser.JsonPropertyParser;
import com.yandex.div.json.JSONSerializable;
import com.yandex.div.serialization.BuiltInParserKt;
import com.yandex.div.serialization.ParsingContext;

import org.json.JSONObject;

/**
 * A div element with no properties of its own: serialising it writes only type "modal", and its
 * hash is derived from the class alone, with no instance fields.
 */
public final class ModalDiv implements JSONSerializable, Hashable {

  public Integer hashCache;

  @Override public final int hash() {
    Integer hashCache = this.hashCache;
    // Cached after the first call; the field is not synchronized, so concurrent first calls may
    // each compute the hash.
    if (hashCache != null) return hashCache.intValue();

    int hash = ClassIdentity.of(ModalDiv.class).hashCode();

    this.hashCache = hash;
    return hash;
  }

  @Override
  public final JSONObject writeToJSON() {
    ModalDivComponent component = (ModalDivComponent) BuiltInParserKt.getBuiltInParserComponent().M8.getValue();
    ParsingContext builtInParsingContext = BuiltInParserKt.getBuiltInParsingContext();
    component.getClass();

    JSONObject obj = new JSONObject();

    JsonPropertyParser.write(builtInParsingContext, obj, "type", "modal");
    return obj;
  }
}
