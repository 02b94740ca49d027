/*
 * Handler that, on message code 1, asks ServicesChecker for the status at the client version and
 * shows an error notification when that status is 1, 2, 3 or 9.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Looper;
import android.os.Message;

public final class ErrorNotificationHandler extends EventHandler {

    public final ServicesChecker availability;
    public final Context appContext;

    public ErrorNotificationHandler(ServicesChecker checker, Context context) {
        // Binds to the calling thread's looper, or to the main looper when that thread has none.
        super(Looper.myLooper() == null ? Looper.getMainLooper() : Looper.myLooper(), 1);
        this.availability = checker;
        this.appContext = context.getApplicationContext();
    }

    @Override // android.os.Handler
    public final void handleMessage(Message message) {
        if (message.what == 1) {
            ServicesChecker checker = this.availability;
            Context context = this.appContext;
            int version = AvailabilityHelper.CLIENT_VERSION;
            int status = checker.getStatus(context, version);
            int mode = GmsAvailability.DEFAULT_MODE;
            if (status == 1 || status == 2 || status == 3 || status == 9) {
                Intent errorIntent = checker.getErrorIntent(context, "n", status);
                // A null error intent is passed on as a null PendingIntent; otherwise the intent
                // is wrapped as an activity PendingIntent with request code 0 and flags chosen by
                // whether the SDK level is 23 or higher.
                checker.showErrorNotification(context, status, errorIntent == null ? null : PendingIntent.getActivity(context, 0, errorIntent, Build.VERSION.SDK_INT >= 23 ? 201326592 : 134217728));
            }
        }
    }
}
