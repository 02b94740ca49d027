package unnamed;

import android.content.Context;
import android.view.View;

/**
 * Opens the URL held by the dialog's string resource given as position when the view is clicked.
 */
public final class UrlClickListener implements View.OnClickListener {

    public final AboutAppDialog adapter;
    public final Context context;
    public final int position;

    public UrlClickListener(AboutAppDialog adapter, Context context, int position) {
        this.adapter = adapter;

        this.context = context;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        String curUrl = this.adapter.getString(this.position);
        AppUtils.openUrl(context, curUrl, null, false, new int[0]);
    }
}
