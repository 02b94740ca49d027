package unnamed;

import android.content.Context;

/**
 * Result of a report request (video.report, photos.report, wall.reportPost, users.report …) and,
 * with kind 1, of account.ban/account.unban: a report tells the user that it was sent; any
 * failure shows the error.
 */
public final class ReportCallback extends CommonUtils {
    public final Context context;
    public final int kind;

    public ReportCallback(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public void applyState(ErrorInfo2 errorInfo) {
        if (context != null) {
            AppUtils.showError(context, errorInfo);
        }
    }

    @Override
    public void dispatchEvent(ApiResponse response) {
        if (context == null) return;
        if (!AppUtils.isSuccessful(response)) {
            AppUtils.showToast(context, null, StringResourceIds.this_action_failed);
        } else if (kind == 0) {
            AppUtils.showToast(context, null, StringResourceIds.report_submitted);
        }
    }
}
