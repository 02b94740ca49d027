package unnamed;

import android.content.Context;
import android.view.View;

/**
 * The filter chip of a search view: kind 0 opens the community search's filter
 * (GroupsSortDialog), kind 2 the video search's (VideoSearchFilterDialog).
 */
public final class FilterClickListener implements View.OnClickListener {
    public final int kind;
    public final Context context;

    public FilterClickListener(Context context, int kind) {
        this.kind = kind;
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                AppUtils.showDialog(this.context, new GroupsSortDialog());
                return;
            default:
                AppUtils.showDialog(this.context, new VideoSearchFilterDialog());
                return;
        }
    }
}
