/*
 * Static lookup from CSS font-size keywords to a Dimension value. The seven absolute keywords use
 * unit code 7, and the two relative ones use code 9 with values around 100.
 */
package unnamed;

import java.util.HashMap;

public abstract class FontSizeTable {
    public static final HashMap sizes;

    static {
        HashMap hashMap = new HashMap(9);
        sizes = hashMap;
        // Each absolute step is about 1.2 times the one before it: medium 12.0, large 14.4,
        // x-large 17.3.
        hashMap.put("xx-small", new Dimension(6.94f, 7));
        hashMap.put("x-small", new Dimension(8.33f, 7));
        hashMap.put("small", new Dimension(10.0f, 7));
        hashMap.put("medium", new Dimension(12.0f, 7));
        hashMap.put("large", new Dimension(14.4f, 7));
        hashMap.put("x-large", new Dimension(17.3f, 7));
        hashMap.put("xx-large", new Dimension(20.7f, 7));
        hashMap.put("smaller", new Dimension(83.33f, 9));
        hashMap.put("larger", new Dimension(120.0f, 9));
    }
}
