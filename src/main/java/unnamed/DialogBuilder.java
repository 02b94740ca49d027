package unnamed;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Html;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

/**
 * A message dialog: an optional title, a message (plain, or HTML when the caller says so), an
 * optional extra layout under it, and a Close button. The factory methods put the values into the
 * arguments, so the dialog survives recreation.
 */
public class DialogBuilder extends DialogFragment {

    /**
     * layout is a layout resource shown in the dialog, or 0 (or below) for none; title and message
     * may be null; html makes the message read as HTML.
     */
    public static DialogBuilder newInstance(int layout, CharSequence title, CharSequence message, boolean html) {
        Bundle args = new Bundle();
        args.putInt("layout", layout);
        args.putCharSequence("title", title);
        args.putCharSequence("message", message);
        args.putBoolean("html", html);
        DialogBuilder dialog = new DialogBuilder();
        dialog.setArguments(args);
        return dialog;
    }

    /** Same as {@link #newInstance}. */
    public static DialogBuilder build(int layout, CharSequence title, CharSequence message, boolean html) {
        return newInstance(layout, title, message, html);
    }

    /** Same as {@link #newInstance}. */
    public static DialogBuilder create(int layout, CharSequence title, CharSequence message, boolean html) {
        return newInstance(layout, title, message, html);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = requireArguments();
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
        CharSequence title = args.getCharSequence("title");
        if (title != null) {
            builder.setTitle(title);
        }
        CharSequence message = args.getCharSequence("message");
        if (message != null) {
            builder.setMessage(args.getBoolean("html") ? Html.fromHtml(message.toString()) : message);
        }
        int layout = args.getInt("layout");
        if (layout > 0) {
            builder.setView(getLayoutInflater().inflate(layout, null));
        }
        builder.setPositiveButton(StringResourceIds.close, null);
        return builder.create();
    }
}
