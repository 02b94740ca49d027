/*
 * Immutable description of a transition: two n41 ends, a tv0 interpolator, a type string and a
 * list of items. writeToJSON hands the object to the t7 serializer of the built-in parser
 * component. hash() builds a structural hash once and caches it.
 */
package unnamed;

import com.yandex.div.data.Hashable;
import com.yandex.div.json.JSONSerializable;
import com.yandex.div.serialization.BuiltInParserKt;

import java.util.List;

import org.json.JSONObject;

public final class TransitionDefinition implements JSONSerializable, Hashable {
    public final n41 start;
    public final n41 end;
    public final tv0 interpolator;
    public final String type;
    public final List items;
    /**
     * Null until the first hash() call, then reused. The fields are final references, so later
     * changes inside the referenced objects do not update it.
     */
    public Integer cachedHash;

    public TransitionDefinition(n41 start, n41 end, tv0 interpolator, String type, List items) {
        this.start = start;
        this.end = end;
        this.interpolator = interpolator;
        this.type = type;
        this.items = items;
    }

    @Override
    public final JSONObject writeToJSON() {
        return ((zu1)BuiltInParserKt.getBuiltInParserComponent().t7.getValue()).a(BuiltInParserKt.getBuiltInParsingContext(), this);
    }

    @Override
    public final int hash() {
        int result;
        Integer cachedHash = this.cachedHash;
        if (cachedHash != null) {
            result = cachedHash;
        }
        else {
            // Seeds the sum with the hash of what as4.a returns for this class.
            int hash = as4.a(TransitionDefinition.class).hashCode();
            // Each null part adds 0 to the sum.
            int hashCode = hash + ((this.start != null) ? this.start.hash() : 0);
            final n41 end = this.end;
            final int withEnd = hashCode + ((end != null) ? end.hash() : 0);
            final tv0 interpolator = this.interpolator;
            final int withInterpolator = withEnd + ((interpolator != null) ? interpolator.hash() : 0);
            // type is not null-checked, so a null type throws here.
            final int withType = this.type.hashCode() + withInterpolator;
            final List items = this.items;
            int itemsHash = 0;
            if (items != null) {
                // Items are added together, so their order does not change the result: hashes 5
                // and 7 give 12 either way. Every element must be a jw0.
                for (final jw0 item : (List<jw0>) items) {
                    itemsHash += item.hash();
                }
            }
            final int total = withType + itemsHash;
            // Without locking, two threads calling first may both compute the value, and each
            // stores the same total.
            this.cachedHash = total;
            result = total;
        }
        return result;
    }
}
