/*
 * Declares nine callbacks for an implementer to supply. Five return strings built from a Context,
 * some of them also taking input text, a View or an Activity. The other four return nothing and
 * receive a view, a stack trace, three ints or a MotionEvent.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

public interface ViewEventCallbacks {
    void onViewBound(View view);

    String getReportTitle(Context context);

    void reportStackTrace(StackTraceElement[] stackTraceElementArr);

    String getErrorMessage(Context context);

    String formatMessage(Context context, String inputText, View view);

    String formatMessageWithActivity(Context context, String inputText, View view, Activity activity);

    void onDateChanged(int i, int i2, int popupReason);

    void onTouchEvent(MotionEvent motionEvent);

    String getViewDescription(Context context, View view, Activity activity);
}
