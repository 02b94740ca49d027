/*
 * Reads a TextView's horizontal-scrolling flag through a reflectively found
 * getHorizontallyScrolling method, and reports false if the lookup or the invocation throws.
 */
package unnamed;

import android.text.StaticLayout;
import android.widget.TextView;

public class TextViewHelper {

    public boolean isHorizontallyScrolling(TextView tv) {
        Object r = Boolean.FALSE;
        try {
            r = TextViewMethods.find("getHorizontallyScrolling").invoke(tv);
        } catch (Exception ignored) {
        }
        return (Boolean) r;
    }
    public void configureBuilder(StaticLayout.Builder builder, TextView tv) {
    }
}
