/*
 * Appends each distinct tag once to the comma-separated string b, under the class lock.
 */
package unnamed;

import java.util.HashSet;

public abstract class cr6 {
    public static String b = "media3.common";
    public static final HashSet a = new HashSet();
    public static synchronized void a(String tag) {
        if (a.add(tag)) {
            b = b + ", " + tag;
        }
    }
}
