package unnamed;

import android.content.Context;
import android.content.DialogInterface;

/**
 * kinds of SpinnerPopup for screens that the first commit does not hold and that nothing in the
 * program opens; moved out of the build unchanged. The default branch served DiscussionFragment
 * (item menus of a discussions list).
 */
public final class SpinnerPopupUnreachedKinds implements DialogInterface.OnClickListener {
    public Object state;
    public Object adapter;
    public Object title;
    public final int mode;
    public final Object host;

    public SpinnerPopupUnreachedKinds(Object host, CharSequence[] state, Context adapter, String title, int mode) {
        this.mode = mode;
        this.host = host;
        this.state = state;
        this.adapter = adapter;
        this.title = title;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch(mode) {
        default: {
            // Every mode other than 0 to 5 lands here and needs a DiscussionFragment host.
            String url = (String) this.title;
            Context context = (Context) this.adapter;
            CharSequence[] items = (CharSequence[]) this.state;
            CharSequence item = items[which];

            DiscussionFragment host = (DiscussionFragment) this.host;

            if (item.equals(host.getString(StringResourceIds.open_with_browser))) {
                AppUtils.openInBrowser(context, url, null, true);
            } else if (items[which].equals(host.getString(StringResourceIds.copy_link))) {
                AppUtils.copyText(context, url, StringResourceIds.link_copied);
            } else if (items[which].equals(host.getString(StringResourceIds.share))) {
                AppUtils.shareText(context, url, host.getString(StringResourceIds.discussion));
            } else if (items[which].equals(host.getString(StringResourceIds.source))) {
                AppUtils.showDialog(context, SourceInfoDialog.newInstance(-host.ownerId, null));
            }
            break;
        }
        }
    }
}
