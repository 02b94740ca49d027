/*
 * JSON form of an "end" entity: serialization writes an object with a single type field set to
 * "end". hash computes a value from the class reference and caches it. Every instance therefore
 * hashes the same.
 */
package unnamed;

import com.yandex.div.data.Hashable;
import com.yandex.div.internal.parser.JsonPropertyParser;
import com.yandex.div.json.JSONSerializable;
import com.yandex.div.serialization.BuiltInParserKt;
import com.yandex.div.serialization.ParsingContext;

import org.json.JSONObject;

public final class EndJsonSerializable implements JSONSerializable, Hashable {

    public Integer cachedHash;

    @Override
    public final JSONObject writeToJSON() {
        EndJsonParser component = (EndJsonParser) BuiltInParserKt.getBuiltInParserComponent().C9.getValue();
        ParsingContext context = BuiltInParserKt.getBuiltInParsingContext();
        // getClass() on the looked-up parser forces an exception if the lookup returned null; the
        // parser itself is not used further.
        component.getClass();
        JSONObject json = new JSONObject();
        JsonPropertyParser.write(context, json, "type", "end");
        return json;
    }

    @Override
    public final int hash() {
        // Lazily caches the hash; concurrent first calls may both compute it but store the same
        // value.
        Integer cachedHashValue = cachedHash;
        if (cachedHashValue != null) {
            return cachedHashValue.intValue();
        }
        int newHash = ClassReferences.get(EndJsonSerializable.class).hashCode();
        cachedHash = Integer.valueOf(newHash);
        return newHash;
    }
}
