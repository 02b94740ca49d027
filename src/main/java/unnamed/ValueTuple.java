/*
 * Three-slot record of a count and two flags, written to a HashMap under Integer keys 0, 1 and 2.
 * The no-argument constructor sets kind 0, where the flags hold Long values. The String
 * constructor sets kind 1, fills the fields from MapSerializable.parseMap, and there the flags
 * hold Boolean values.
 */
package unnamed;

import java.util.HashMap;

public final class ValueTuple extends MapSerializable {
    public Long count;
    public final int kind;
    public Object flagA; // Long when kind is 0, Boolean when kind is 1
    public Object flagB; // Long when kind is 0, Boolean when kind is 1

    public ValueTuple() {
        super();
        kind = 0;
    }

    @Override
    public final HashMap toMap() {
        // kind selects the cast, so a flag of the other type throws ClassCastException when toMap
        // runs.
        switch (kind) {
            case 0: {
                HashMap map = new HashMap();
                map.put(0, count);
                map.put(1, (Long)flagA);
                map.put(2, (Long)flagB);
                return map;
            }
            // Every kind other than 0 takes the Boolean layout.
            default: {
                HashMap map = new HashMap();
                map.put(0, count);
                map.put(1, (Boolean)flagA);
                map.put(2, (Boolean)flagB);
                return map;
            }
        }
    }

    public ValueTuple(String value) {
        super();
        kind = 1;
        HashMap map = MapSerializable.parseMap(value);
        // A null map leaves all three fields null.
        if (map != null) {
            // A value of another type under key 0, 1 or 2 throws ClassCastException.
            count = (Long) map.get(0);
            flagA = (Boolean) map.get(1);
            flagB = (Boolean) map.get(2);
        }
    }
}
