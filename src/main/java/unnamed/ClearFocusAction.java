/*
 * Represents an action that clears focus. Its hash depends only on the class identity and is
 * cached after the first call, and its JSON form holds only the type field set to "clear_focus".
 */
package unnamed;

import com.yandex.div.data.Hashable;
import com.yandex.div.internal.parser.JsonPropertyParser;
import com.yandex.div.json.JSONSerializable;
import com.yandex.div.serialization.BuiltInParserKt;
import com.yandex.div.serialization.ParsingContext;

import org.json.JSONObject;

public final class ClearFocusAction implements JSONSerializable, Hashable {
    public Integer cachedHash;

    @Override
    public final int hash() {
        Integer num = this.cachedHash;
        if (num != null) {
            return num.intValue();
        }
        // No instance fields feed the hash, so the cache only saves the lookup on later calls.
        int hashCode = ClassIdentity.of(ClearFocusAction.class).hashCode();
        this.cachedHash = Integer.valueOf(hashCode);
        return hashCode;
    }

    @Override
    public final JSONObject writeToJSON() {
        ClearFocusJsonParser parser = (ClearFocusJsonParser) BuiltInParserKt.getBuiltInParserComponent().Z.getValue();
        ParsingContext builtInParsingContext = BuiltInParserKt.getBuiltInParsingContext();
        // The parser is only null-checked, and the object is written here directly.
        parser.getClass();
        JSONObject jSONObject = new JSONObject();
        JsonPropertyParser.write(builtInParsingContext, jSONObject, "type", "clear_focus");
        return jSONObject;
    }
}
