/*
 * Holds a list of items and can be written to JSON and hashed. hash() adds the hashes of all items
 * to a per-class hash and caches both results, and writeToJSON hands the object to a serializer
 * taken from the built-in parser component.
 */
package unnamed;

import com.yandex.div.data.Hashable;
import com.yandex.div.json.JSONSerializable;
import com.yandex.div.serialization.BuiltInParserKt;

import java.util.List;

import org.json.JSONObject;

public final class ItemListData implements JSONSerializable, Hashable {
    public final List items;
    public Integer classHash;
    public Integer cachedHash;

    public ItemListData(List items) {
        this.items = items;
    }

    @Override
    public final int hash() {
        // The cached result is never cleared, so items must not change after the first hash()
        // call.
        Integer hashValue = this.cachedHash;
        if(hashValue != null) {
            return hashValue;
        }
        Integer hash = this.classHash;
        int classHash;
        if(hash != null) {
            classHash = hash;
        } else {
            classHash = ClassIdentity.forClass(ItemListData.class).hashCode();
            this.classHash = classHash;
        }
        int val = 0;
        for(ListItemData item : (List<ListItemData>) this.items) {
            val += item.hash();
        }
        // Example: a class hash of 7 and item hashes 3 and 4 give 14; int addition wraps on
        // overflow.
        int result = classHash + val;
        this.cachedHash = result;
        return result;
    }

    @Override
    public final JSONObject writeToJSON() {
        return ((ItemListDataSerializer) BuiltInParserKt.getBuiltInParserComponent().w1
                .getValue()).toJson(BuiltInParserKt.getBuiltInParsingContext(), this);
    }
}
