/*
 * Wraps a value held by one of two subclasses, PrimaryDivValue or AlternateDivValue; reading the
 * value and hashing both branch on which one this is, the hash is cached on first use, and JSON
 * output goes through the built-in parser's serializer.
 */
package unnamed;

import com.yandex.div.data.Hashable;
import com.yandex.div.json.JSONSerializable;
import com.yandex.div.serialization.BuiltInParserKt;

import kotlin.NoWhenBranchMatchedException;

import org.json.JSONObject;

public abstract class DivValue implements JSONSerializable, Hashable {

    public Integer cachedHash;

    /**
     * Returns the associated value.
     */
    public final Object getValue() {
        // Any subclass other than the two known ones throws NoWhenBranchMatchedException, here and
        // in hash().
        if (this instanceof PrimaryDivValue) {
            return ((PrimaryDivValue) this).value;
        }
        if (this instanceof AlternateDivValue) {
            return ((AlternateDivValue) this).value;
        }
        throw new NoWhenBranchMatchedException();
    }

    @Override
    public final int hash() {
        Integer cached = cachedHash;
        if (cached != null) {
            return cached;
        }

        // The hash is the class's hash plus the wrapped value's hash; e.g. 10 and 5 give 15,
        // stored in cachedHash so later calls return it directly.
        int hashCode = ClassHasher.hashOf(this.getClass()).hashCode();
        int hashCode2;
        if (this instanceof PrimaryDivValue) {
            hashCode2 = ((PrimaryDivValue) this).value.hash();
        } else if (this instanceof AlternateDivValue) {
            hashCode2 = ((AlternateDivValue) this).value.hash();
        } else {
            throw new NoWhenBranchMatchedException();
        }
        int calculated = hashCode + hashCode2;
        cachedHash = calculated;
        return calculated;
    }

    @Override
    public final JSONObject writeToJSON() {
        return ((DivValueJsonSerializer) BuiltInParserKt.getBuiltInParserComponent().t5.getValue()).serialize(
                BuiltInParserKt.getBuiltInParsingContext(), this
        );
    }
}
