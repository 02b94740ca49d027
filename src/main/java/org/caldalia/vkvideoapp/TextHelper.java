/*
 * Prepares post text for a TextView. cropText measures the text with a shared TextPaint and splits
 * long text into a shown part and a hidden rest, held in a parcelable EllipsizeDummy whose status
 * marks it as uncropped, collapsed or expanded. bindText draws an EllipsizeDummy according to its
 * status. toggleText flips between collapsed and expanded and updates the status in place, so the
 * same object keeps the view state when the view is bound again. Both route the shown text through
 * setupLinks, which turns web addresses into links handled by LinkTouchMethod.
 */
package org.caldalia.vkvideoapp;

import android.content.ActivityNotFoundException;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;

import unnamed.AppUtils;
import android.text.util.Linkify;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

public class TextHelper {

    /**
     * Built lazily by initTextPaint and shared by every call, so a paint built for one text size
     * affects all later crops until it is rebuilt.
     */
    public static TextPaint textPaint = null;

    /**
     * Result of cropText: cropped_text plus rest_text gives back the laid-out text, and rest_text
     * is empty when status is 0.
     */
    public static class EllipsizeDummy implements Parcelable {
        public final String cropped_text;
        public final String rest_text;
        public int status;       // 0 - not cropped; 1 - collapsed; 2 - expanded;

        public EllipsizeDummy(String cropped_text, String rest_text, int status) {
            this.cropped_text = cropped_text;
            this.rest_text = rest_text;
            this.status = status;
        }

        /**
         * Reads fields in the order writeToParcel writes them, so changing one side without the
         * other scrambles the values.
         */
        public EllipsizeDummy(Parcel in) {
            cropped_text = in.readString();
            rest_text = in.readString();
            status = in.readInt();
        }

        public static final Creator<EllipsizeDummy> CREATOR = new Creator<EllipsizeDummy>() {
            @Override
            public EllipsizeDummy createFromParcel(Parcel in) {
                return new EllipsizeDummy(in);
            }

            @Override
            public EllipsizeDummy[] newArray(int size) {
                return new EllipsizeDummy[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(cropped_text);
            dest.writeString(rest_text);
            dest.writeInt(status);
        }
    }

    /**
     * Handles only taps on link spans and never calls the superclass handler. A press on a link is
     * reported as handled, the release fires the link, and any other touch is left unconsumed.
     */
    public static class LinkTouchMethod extends LinkMovementMethod {

        public LinkTouchMethod() {

        }

        @Override
        public boolean onTouchEvent(TextView widget, Spannable buffer,
                                    MotionEvent event) {
            int action = event.getAction();

            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
                int x = (int) event.getX();
                int y = (int) event.getY();

                // Converts view coordinates to layout coordinates. An event y of 26 with top
                // padding 16 and scroll 40 maps to layout y 50.
                x -= widget.getTotalPaddingLeft();
                y -= widget.getTotalPaddingTop();

                x += widget.getScrollX();
                y += widget.getScrollY();

                Layout layout = widget.getLayout();
                int line = layout.getLineForVertical(y);
                int off = layout.getOffsetForHorizontal(line, x);

                // Only the first clickable span covering the touched character is used.
                ClickableSpan[] link = buffer.getSpans(off, off + 1, ClickableSpan.class);

                if (link.length != 0) {
                    int msg_id = 0;
                    if (action == MotionEvent.ACTION_UP) {
                        try {
                            link[0].onClick(widget);
                        } catch (Exception e) {
                            if (e instanceof ActivityNotFoundException) {
                                msg_id = R.string.no_apps_perform_action;
                            } else if (e instanceof SecurityException) {
                                msg_id = R.string.no_app_access_perform_action;
                            } else {
                                msg_id = R.string.unknown_error;
                            }
                            Toast.makeText(widget.getContext(), msg_id, Toast.LENGTH_SHORT).show();
                        }
                    }
                    return true;
                } else {
                    // A touch away from any link clears the text selection and returns false.
                    Selection.removeSelection(buffer);
                }
            }

            return false;
        }
    }

    /**
     * Lays the text out at width Application.screenWidth - add_width. Text is cropped only when it has more
     * than max_line + 2 lines. With max_line 3, 6 lines are cropped after the third line, but 5
     * lines are returned whole with status 0.
     */
    public static EllipsizeDummy cropText(String text, int max_line, int add_width) {
        initTextPaint(false);

        StaticLayout staticLayout = new StaticLayout(text, textPaint, Application.screenWidth - add_width, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, true);

        int line_count = staticLayout.getLineCount();
        if (line_count - 2 > max_line) {
            int cropped_text_end = staticLayout.getLineEnd(max_line - 1);
            SpannableStringBuilder cropped_text_spanned = new SpannableStringBuilder(text.subSequence(0, cropped_text_end - 1));

            int rest_text_end = staticLayout.getLineEnd(line_count - 1);
            SpannableStringBuilder rest_text_spanned = new SpannableStringBuilder(text.subSequence(cropped_text_end - 1, rest_text_end));
            return new EllipsizeDummy(cropped_text_spanned.toString(), rest_text_spanned.toString(), 1);
        } else {
            return new EllipsizeDummy(text, "", 0);
        }
    }

    /**
     * Acts only on cropped text. Status 1 shows the full text, becomes 2 and hides the toggle
     * control. Status 2 shows the crop, becomes 1 and shows the control. Status 0 changes nothing.
     */
    public static void toggleText(EllipsizeDummy e, TextView textView, TextView toggleTextHolder) {
        if (e.status > 0) {
            textView.setText(e.status == 1 ? e.cropped_text + e.rest_text : e.cropped_text);
            setupLinks(textView);
            if (e.status == 1) {
                e.status = 2;
                toggleTextHolder.setVisibility(View.GONE);
            } else {
                e.status = 1;
                toggleTextHolder.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * The three flag calls come after setMovementMethod so they are the last applied, which keeps
     * the view itself from taking clicks, long clicks or focus.
     */
    public static void setupLinks(TextView textView) {
        Linkify.addLinks(textView, Linkify.WEB_URLS);
        textView.setMovementMethod(new LinkTouchMethod());
        textView.setClickable(false);
        textView.setLongClickable(false);
        textView.setFocusable(false);
    }

    /**
     * Empty cropped_text hides both views. Otherwise the full text shows only at status 2, and the
     * toggle control is visible only at status 1.
     */
    public static void bindText(EllipsizeDummy e, TextView textView, TextView toggleTextHolder) {
        if (android.text.TextUtils.isEmpty(e.cropped_text)) {
            textView.setVisibility(View.GONE);
            toggleTextHolder.setVisibility(View.GONE);
        } else {
            textView.setText(e.status == 2 ? e.cropped_text + e.rest_text : e.cropped_text);
            textView.setVisibility(View.VISIBLE);
            setupLinks(textView);

            if (e.status == 1) {
                toggleTextHolder.setVisibility(View.VISIBLE);
            } else {
                toggleTextHolder.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Rebuilds the paint only when none exists or forceInit is true. The text size is picked from
     * Application.tvMode at build time, so a cached paint keeps the old size until forced.
     */
    public static void initTextPaint(boolean forceInit) {
        if (textPaint == null || forceInit) {
            int dimension_res_id = !Application.tvMode ? R.dimen.text_size : R.dimen.text_size_adapt;
            int textSize = Application.instance.getResources().getDimensionPixelSize(dimension_res_id);
            textPaint = new TextPaint();
            textPaint.setAntiAlias(true);
            textPaint.setTextSize(textSize);
        }
    }


    /**
     * A web link in the app's text that opens through AppUtils.openUrl, which shows a message
     * instead of failing when no app can open it.
     */
    public static class SafeURLSpan extends URLSpan {

        public SafeURLSpan(String url) {
            super(url);
        }

        @Override
        public void onClick(View widget) {
            AppUtils.openUrl(widget.getContext(), getURL(), null, false);
        }
    }
}
