/*
 * Splits a long text into a shown part and a hidden part by measuring it, then shows one or the
 * other and wires up its links. ellipsize measures the text with a StaticLayout as wide as the
 * screen minus a reserved amount, and returns an EllipsizeModel with cropped_text, rest_text and a
 * status. bindText draws a model in its current state, and toggleText flips the state on each
 * call. Status 0 means nothing was cut, 1 means only cropped_text is shown, and 2 means the whole
 * text is shown. Both methods pass the result through setupLinks, which adds web and timestamp
 * spans.
 */
package org.caldalia.vkvideoapp;

import android.os.Build;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.URLSpan;
import android.text.util.Linkify;
import android.view.View;
import android.widget.TextView;

import java.util.Objects;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.caldalia.vkvideoapp.models.EllipsizeModel;

import unnamed.TimestampSpan;
import unnamed.ThreadLocalFactory;

public abstract class CollapsibleText {

    /**
     * Supplies the TextPaint used to measure; ellipsize casts what get returns, and requireNonNull
     * fails at once if it is null.
     */
    public static final ThreadLocalFactory paintLocal = new ThreadLocalFactory(4);

    /**
     * Splits at a line end, so cropped_text + rest_text always equals whole_text. The status is 1
     * when a cut was made and 0 when it was not.
     */
    public static EllipsizeModel ellipsize(int lines, int reserved, String whole_text) {
        // Null or empty input gives an empty model with status 0, which bindText hides completely.
        if (TextUtils.isEmpty(whole_text)) {
            return new EllipsizeModel("", "", 0);
        }

        // The available width is Application.screenWidth minus the reserved space, so a reserved
        // value at least as large yields no measuring.
        int width = Application.screenWidth - reserved;
        if (width <= 0) {
            // The text is kept whole with status 0, so no "show more" control ever appears for it.
            return new EllipsizeModel(whole_text, "", 0);
        }

        StaticLayout staticLayout;
        // Both branches build the same layout (spacing multiplier 1, extra 0, padding included);
        // API 23 and later use the builder, which can also turn hyphenation off.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            staticLayout = new StaticLayout(whole_text,
                    Objects.requireNonNull((TextPaint) paintLocal.get()),
                    width, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0f, true);
        } else {
            StaticLayout.Builder builder = StaticLayout.Builder.obtain(whole_text, 0,
                    whole_text.length(), Objects.requireNonNull((TextPaint) paintLocal.get()),
                    width).setAlignment(Layout.Alignment.ALIGN_NORMAL)
                    .setLineSpacing(0f, 1.0f)
                    .setIncludePad(true)
                    .setHyphenationFrequency(Layout.HYPHENATION_FREQUENCY_NONE);
            // The simple break strategy can be set on the builder only on API 29 and later; older
            // builders keep their default.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                builder.setBreakStrategy(Layout.BREAK_STRATEGY_SIMPLE);
            }
            staticLayout = builder.build();
        }
        // Crop only when the text runs more than two lines past the limit
        if ((staticLayout.getLineCount() - 2) > lines) {
            // getLineEnd takes a zero-based line index, so lines - 1 is the end of the last kept
            // line. With lines = 3 and 6 measured lines, 6 - 2 = 4 > 3, so the cut falls at the
            // end of the third line; with 5 lines, 3 > 3 is false and nothing is cut.
            int bottom_start = staticLayout.getLineEnd(lines - 1);
            String cropped_text = whole_text.substring(0, bottom_start);
            String rest_text = whole_text.substring(bottom_start);
            return new EllipsizeModel(cropped_text, rest_text, 1);
        }

        return new EllipsizeModel(whole_text, "", 0);
    }

    public static void toggleText(EllipsizeModel model, TextView textView, TextView showMore, boolean hasTimeLinks) {
        // Status 0 means nothing was cut, so nothing happens.
        if (model.status > 0) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    textView.setBreakStrategy(Layout.BREAK_STRATEGY_SIMPLE);
                }
                textView.setHyphenationFrequency(Layout.HYPHENATION_FREQUENCY_NONE);
            }
            // Status 1 shows the joined text and moves to 2. Any higher status shows only the
            // cropped part and goes back to 1, so the button reappears.
            String full_text = model.status == 1 ? model.cropped_text + model.rest_text : model.cropped_text;
            textView.setText(full_text.trim());
            setupLinks(textView, false, hasTimeLinks);
            if (model.status == 1) {
                model.status = 2;
                showMore.setVisibility(View.GONE);
            } else {
                model.status = 1;
                showMore.setVisibility(View.VISIBLE);
            }
        }
    }

    public static void setupLinks(TextView textView, boolean is_selecting, boolean hasTimeLinks) {
        textView.setMovementMethod(new TextHelper.LinkTouchMethod());
        textView.setClickable(false);
        textView.setLongClickable(is_selecting);
        textView.setTextIsSelectable(is_selecting);
        textView.setFocusable(is_selecting);

        // Linkify attaches URLSpans to the TextView's own text, so the cast to Spannable below
        // relies on this call having made the text spannable.
        Linkify.addLinks(textView, Linkify.WEB_URLS);

        Spannable spannable = (Spannable) textView.getText();
        SpannableStringBuilder ssb = new SpannableStringBuilder(spannable);

        if (hasTimeLinks) {
            // Matches two digits, a colon and two digits, with an optional third pair: "05:30" and
            // "1:05:30" both match, the latter as "05:30", since find also matches inside longer
            // digit runs.
            Pattern timePattern = Pattern.compile("\\d{2}:\\d{2}(:\\d{2})?");
            Matcher matcher = timePattern.matcher(ssb);
            while (matcher.find()) {
                String timeText = matcher.group();
                ssb.setSpan(new TimestampSpan(timeText), matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        // getSpans returns an array, so removing spans while looping is fine. Each web link keeps
        // its range and URL but gets the SafeURLSpan type.
        for (URLSpan urlSpan : ssb.getSpans(0, ssb.length(), URLSpan.class)) {
            int start = ssb.getSpanStart(urlSpan);
            int end = ssb.getSpanEnd(urlSpan);
            String url = urlSpan.getURL();
            ssb.removeSpan(urlSpan);
            ssb.setSpan(new TextHelper.SafeURLSpan(url), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        textView.setText(ssb);
    }

    public static void bindText(EllipsizeModel model, TextView stub_text, TextView show_more, boolean hasTimeLinks) {
        if (TextUtils.isEmpty(model.cropped_text)) {
            stub_text.setVisibility(View.GONE);
            show_more.setVisibility(View.GONE);
        } else {
            // Unlike toggleText, this draws the current state without changing it: status 2 shows
            // the joined text, and status 0 or 1 shows cropped_text. The button is visible only
            // for status 1.
            String full_text = model.status == 2 ? model.cropped_text + model.rest_text : model.cropped_text;
            stub_text.setText(full_text.trim());
            stub_text.setVisibility(View.VISIBLE);
            setupLinks(stub_text, false, hasTimeLinks);
            if (model.status == 1) {
                show_more.setVisibility(View.VISIBLE);
            } else {
                show_more.setVisibility(View.GONE);
            }
        }
    }

}
