/*
 * Base for an entity that is either a DivEntityValue or a DivEntityReference, each wrapping a
 * value. getValue and hash branch on these two subclasses and throw NoWhenBranchMatchedException
 * for any other subclass. JSON output goes through the built-in parser component's serializer.
 */
package unnamed;

import com.yandex.div.data.Hashable;
import com.yandex.div.json.JSONSerializable;
import com.yandex.div.serialization.BuiltInParserKt;

import kotlin.NoWhenBranchMatchedException;

import org.json.JSONObject;

public abstract class DivEntity implements JSONSerializable, Hashable {
    public Integer cachedHash;

    public final Object getValue() {
        if (this instanceof DivEntityValue) {
            return ((DivEntityValue) this).value;
        }
        if (!(this instanceof DivEntityReference)) {
            throw new NoWhenBranchMatchedException();
        }
        return ((DivEntityReference) this).value;
    }

    @Override
    public int hash() {
        // The hash is computed once and cached, so a change to the wrapped value after the first
        // call is not reflected.
        Number number = this.cachedHash;
        if (number != null) {
            return number.intValue();
        }
        int jvmHash = ClassIdentityProvider.of(getClass()).hashCode();
        int hash;
        if (this instanceof DivEntityValue) {
            hash = ((DivEntityValue) this).value.hash();
        } else {
            if (!(this instanceof DivEntityReference)) {
                throw new NoWhenBranchMatchedException();
            }
            hash = ((DivEntityReference) this).value.hash();
        }
        // For example, a class hash of 10 and a value hash of 5 give 15; int addition wraps
        // silently on overflow.
        int result = jvmHash + hash;
        this.cachedHash = Integer.valueOf(result);
        return result;
    }


    @Override
    public JSONObject writeToJSON() {
        return ((DivJsonEntitySerializer) BuiltInParserKt.getBuiltInParserComponent().d8.getValue()).serialize(BuiltInParserKt.getBuiltInParsingContext(), this);
    }
}
