package unnamed;

import android.content.Context;
import android.net.Uri;

// library-copy kinds of PostVideoClickListener, moved out of the build; nothing in the program constructs them.

/**
 * The variant of PostVideoClickListener other than 0: opens the ads SDK's help page.
 */
public final class PostVideoClickListenerLibraryKinds {
    public final int variant;
    public final Context context;

    public PostVideoClickListenerLibraryKinds(Context context, int variant) {
        this.variant = variant;
        this.context = context;
    }

    public final void onClick() {
        if (variant != 0) {
            final AdUrlOpener opener = AdServices.instance.urlOpener;
            AdUrlOpener.openUri(context, Uri.parse("https://support.google.com/dfp_premium/answer/7160685#push"));
            return;
        }
    }
}
