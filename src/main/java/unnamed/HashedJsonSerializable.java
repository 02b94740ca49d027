/*
 * JSON entity with no fields of its own. It writes only a type tag of "start", and its hash comes
 * from its class descriptor and is computed once, then cached.
 */
package unnamed;

import com.yandex.div.data.Hashable;
import com.yandex.div.internal.parser.JsonPropertyParser;
import com.yandex.div.json.JSONSerializable;
import com.yandex.div.serialization.BuiltInParserKt;
import com.yandex.div.serialization.ParsingContext;

import org.json.JSONObject;

public final class HashedJsonSerializable implements JSONSerializable, Hashable {
    public Integer cachedHash;

    @Override
    public final int hash() {
        // After the first call the cached Integer is returned, so the class hash is computed at
        // most once per object unless cachedHash is reset from outside.
        if (cachedHash != null) {
            return cachedHash.intValue();
        }
        int hashCode = ClassHasher.classOf(HashedJsonSerializable.class).hashCode();
        this.cachedHash = hashCode;
        return hashCode;
    }

    @Override
    public final JSONObject writeToJSON() {
        StartValueParser serializer = (StartValueParser) BuiltInParserKt.getBuiltInParserComponent().aa.getValue();
        ParsingContext context = BuiltInParserKt.getBuiltInParsingContext();
        serializer.getClass();
        JSONObject json = new JSONObject();
        // Only the type property is written, so the output is always an object with type "start"
        // and nothing else.
        JsonPropertyParser.write(context, json, "type", "start");
        return json;
    }
}
