package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

/**
 * library-copy kinds of DialogClickHandler, moved out of the build; nothing in the program
 * constructs them. Kind 8 shares a link from the ads SDK's in-app browser.
 */
public class DialogClickHandlerLibraryKinds {
    public int action;
    public Object owner;
    public Object extra;

    public final void onClick(DialogInterface dialog, int which) {
        switch (action) {
            case 8: {
                PermissionRequest tab = (PermissionRequest) extra;
                String url = (String) owner;
                tab.getClass();
                AdsGlobals urlSender = AppGlobals.instance.adsGlobals;
                Intent intent = new Intent("android.intent.action.SEND")
                        .setType("text/plain").
                        putExtra("android.intent.extra.TEXT", url);
                intent = Intent.createChooser(intent, "Share via");
                AdsGlobals.startActivity(tab.context, intent);
                break;
            }
        }
    }
}
