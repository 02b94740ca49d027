/*
 * Holds two optional item lists and a condition expression, computes a cached content hash from
 * them, and writes itself to JSON through the built-in serializer component.
 */
package unnamed;

import com.yandex.div.data.Hashable;
import com.yandex.div.json.JSONSerializable;
import com.yandex.div.json.expressions.Expression;
import com.yandex.div.serialization.BuiltInParserKt;

import java.util.List;

import org.json.JSONObject;

public final class ExpressionListHolder implements JSONSerializable, Hashable {

    public final List items;
    public final List secondaryItems;
    public final Expression condition;
    public Integer cachedHash;

    public ExpressionListHolder(List items, List secondaryItems, Expression condition) {
        this.items = items;
        this.secondaryItems = secondaryItems;
        this.condition = condition;
    }

    @Override // com.yandex.div.data.Hashable
    public final int hash() {
        // The hash is computed only once; later calls return the stored value even if the lists'
        // contents have changed since.
        Integer num = this.cachedHash;
        if (num != null) {
            return num.intValue();
        }
        int classHash = ClassHasher.of(ExpressionListHolder.class).hashCode();
        // Item hashes are summed, so their order does not matter and a null list adds 0; int
        // overflow wraps silently. Example: class hash 10, items hashing 3 and 4, no secondary
        // list and condition hash 5 give 22.
        int itemsHash = 0;
        if (this.items != null) {
            for (HashableItem hashableItem : (List<HashableItem>) this.items) {
                itemsHash += hashableItem.hash();
            }
        }
        int secondaryHash = 0;
        if (this.secondaryItems != null) {
            for (HashableItem hashableItem : (List<HashableItem>) this.secondaryItems) {
                secondaryHash += hashableItem.hash();
            }
        }
        int partialHash = classHash + itemsHash + secondaryHash;
        // condition is dereferenced unconditionally, so a null condition throws
        // NullPointerException here.
        int result = this.condition.hashCode() + partialHash;
        this.cachedHash = Integer.valueOf(result);
        return result;
    }

    @Override // com.yandex.div.json.JSONSerializable
    public final JSONObject writeToJSON() {
        return ((ExpressionListSerializer) BuiltInParserKt.getBuiltInParserComponent().expressionListSerializer.getValue()).serializeToJson(BuiltInParserKt.getBuiltInParsingContext(), this);
    }
}
