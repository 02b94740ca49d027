/*
 * Wraps a single string for Div serialization. hash() computes its value once and caches it, and
 * writeToJSON passes the object to the DivEntityParser taken from the built-in parser component,
 * together with the built-in parsing context.
 */
package unnamed;

import com.yandex.div.data.Hashable;
import com.yandex.div.json.JSONSerializable;
import com.yandex.div.serialization.BuiltInParserKt;
import com.yandex.div.serialization.ParsingContext;

import org.json.JSONObject;

public final class HashedSerializable implements JSONSerializable, Hashable {
    public Integer cachedHash;
    public final String value;

    public HashedSerializable(String value) {
        this.value = value;
    }

    @Override
    public final int hash() {
        Integer cachedHash = this.cachedHash;
        if (cachedHash != null) {
            return cachedHash.intValue();
        }
        // The hash is the sum of the class key's hash and the string's hash. A null value throws
        // NullPointerException here.
        int hashCode = ClassHasher.classKey(HashedSerializable.class).hashCode() + this.value.hashCode();
        this.cachedHash = Integer.valueOf(hashCode);
        return hashCode;
    }

    @Override
    public final JSONObject writeToJSON() {
        DivEntityParser parser = (DivEntityParser) BuiltInParserKt.getBuiltInParserComponent().N.getValue();
        ParsingContext context = BuiltInParserKt.getBuiltInParsingContext();
        parser.getClass();
        return DivEntityParser.serialize(context, this);
    }
}
