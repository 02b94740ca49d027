/*
 * Deferred computation chosen by kind and run when invoke is called. Kind 0 builds a value
 * serializer through the owning cache's factory and wraps it in a CachedSerializer. Kind 1 returns
 * the enum serializer's overriding descriptor if one exists, or else builds one from the enum
 * constants. Any other kind builds a map from alternative JSON names to element indices for a
 * descriptor, rejecting clashes.
 */
package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlinx.serialization.json.internal.JsonException;

public final class LazyResolver extends Lambda implements Function0 {
    public final int kind;
    public final Object owner;
    public final Object argument;

    public LazyResolver(Object i, Object j, int k) {
        super(0);
        this.kind = k;
        this.owner = i;
        argument = j;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // The factory is applied to the type argument, and its serializer is wrapped so
                // the cache can store it.
                ValueSerializer invoke = (ValueSerializer) ((Function1) ((SerializerCache) owner).factory).invoke((TypeClass) argument);
                return new CachedSerializer(invoke);
            case 1:
                EnumValuesSerializer enumSerializer = (EnumValuesSerializer) owner;
                GeneratedSerialDescriptor overridden = enumSerializer.overriddenDescriptor;
                if (overridden != null) {
                    return overridden;
                }
                String str = (String) argument;
                Enum[] values = enumSerializer.values;
                // The descriptor gets one element per constant, in the array's order, named by
                // Enum.name().
                EnumSerialDescriptor enumDescriptor = new EnumSerialDescriptor(str, values.length);
                for (Enum value : values) {
                    enumDescriptor.addElement(value.name(), false);
                }
                return enumDescriptor;
            default:
                SerialDescriptor serialDescriptor = (SerialDescriptor) owner;
                JsonFormat json = (JsonFormat) argument;
                Map map = new LinkedHashMap<>();
                JsonNamingHelper.resolveNamingStrategy(json, serialDescriptor);
                int f = serialDescriptor.getElementsCount();
                // Walks every element of the descriptor by index; the indices become the map
                // values.
                for (int i = 0; i < f; i++) {
                    Iterable annotations = (Iterable) serialDescriptor.getElementAnnotations(i);
                    ArrayList collection = new ArrayList<>();
                    for (Object obj : annotations) {
                        if (obj instanceof JsonNames) {
                            collection.add(obj);
                        }
                    }
                    // Names are taken only from a lone JsonNames annotation. An element with zero
                    // or several such annotations contributes no alternative names.
                    JsonNames jsonNames = (JsonNames) (collection.size() == 1 ? collection.get(0) : null);
                    if (jsonNames != null) {
                        String[] names = jsonNames.names();
                        if (names != null) {
                            for (String str2 : names) {
                                // A name that is already mapped is rejected. For example, if
                                // element 2 suggests a name that element 0 already claims, a
                                // JsonException names both properties and the descriptor. A name
                                // repeated within one element's own list is rejected the same way.
                                if (map.containsKey(str2)) {
                                    StringBuilder append3 = JsonBuilder.builderOf("The suggested name '", str2, "' for property ");
                                    append3.append(serialDescriptor.getElementName(i));
                                    append3.append(" is already one of the names for property ");
                                    append3.append(serialDescriptor.getElementName(((Number) MapUtils.getValue(str2, map)).intValue()));
                                    append3.append("");
                                    append3.append(serialDescriptor);
                                    String message3 = append3.toString();
                                    throw new JsonException(message3);
                                }
                                map.put(str2, i);
                            }
                        }
                    }
                }
                // An empty result is replaced by the shared EmptyMap instance instead of the new
                // LinkedHashMap.
                return map.isEmpty() ? EmptyMap.INSTANCE : map;
        }
    }
}
