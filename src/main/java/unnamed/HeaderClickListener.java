package unnamed;

import android.view.View;

import org.caldalia.vkvideoapp.MainActivity;

/**
 * Clicks on the drawer header of the main screen. Kind 0 (the photo) closes the drawer and opens
 * the signed-in account's profile; kind 1 (the page link) copies the account's page address.
 */
public final class HeaderClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final Account2 session;
    public final int kind;

    public HeaderClickListener(MainActivity activity, Account2 session, int kind) {
        this.activity = activity;
        this.session = session;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        switch (this.kind) {
            case 0:
                activity.closeDrawer(false);
                activity.showFragment(ProfileFragment.newInstance(session.userId, null));
                return;
            case 1: {
                String url = session.pageUrl != null ? session.pageUrl : MainThread.buildUrl(null, null, false);
                AppUtils.copyText(activity, url, StringResourceIds.link_copied);
                return;
            }
            default:
                return;
        }
    }
}
