package unnamed;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import org.caldalia.vkvideoapp.Application;

/**
 * Asks to confirm clearing one kind of history. On confirmation the key of that history
 * (requestKey, e.g. "clear_video_history") is sent as a fragment result to the screen named by
 * tag, which does the clearing.
 */
public class ClearHistoryDialog extends DialogFragment {
    public String message;
    public String requestKey;
    public String tag;

    public static ClearHistoryDialog newInstance(String message, String requestKey, String tag) {
        ClearHistoryDialog dialog = new ClearHistoryDialog();
        Bundle args = new Bundle();
        args.putString("message", message);
        args.putString("requestKey", requestKey);
        args.putString("tag", tag);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils.logScreen("ClearHistoryDialog");
        Bundle args = requireArguments();
        message = args.getString("message");
        requestKey = args.getString("requestKey");
        tag = args.getString("tag");
        index = args.getInt("index", -1);
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
        builder.setMessage(message);
        builder.setPositiveButton(getString(StringResourceIds.delete), new DialogActionListener(4, this));
        builder.setNegativeButton(getString(StringResourceIds.cancel), null);
        return builder.create();
    }

    /** The history that ClearHistoryListener clears (0 videos, 1 albums), or -1 for a key result. */
    public int index = -1;

    /**
     * The confirmation that ClearHistoryListener answers: on confirmation "clear_history" carries
     * index (0 the video history, 1 the album history) to the history settings screen.
     */
    public static ClearHistoryDialog newInstance(int index) {
        int messageId = index == 0 ? StringResourceIds.clear_video_history : StringResourceIds.clear_playlist_history;
        ClearHistoryDialog dialog = newInstance(Application.instance.getString(messageId), "clear_history", "HistorySettingsFragment");
        dialog.requireArguments().putInt("index", index);
        return dialog;
    }
}
