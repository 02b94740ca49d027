/*
 * Maps font-weight names to integers: normal and bold to 400 and 700, the nine numeric strings to
 * their own values, and bolder and lighter to 1 and -1, outside the 100–900 range.
 */
package unnamed;

import java.util.HashMap;

public abstract class FontWeightMap {
    public static final HashMap fontWeights = new HashMap(13);
    
    static {
        fontWeights.put("normal", 400);
        fontWeights.put("bold", 700);
        fontWeights.put("bolder", 1);
        fontWeights.put("lighter", -1);
        fontWeights.put("100", 100);
        fontWeights.put("200", 200);
        fontWeights.put("300", 300);
        fontWeights.put("400", 400);
        fontWeights.put("500", 500);
        fontWeights.put("600", 600);
        fontWeights.put("700", 700);
        fontWeights.put("800", 800);
        fontWeights.put("900", 900);
    }
}
