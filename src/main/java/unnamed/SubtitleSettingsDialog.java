package unnamed;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Spinner;

import org.caldalia.vkvideoapp.Application;
import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * Bottom sheet of the app's own subtitle settings, used while "sub_settings" is "0": text size, text
 * color, outline and background, each a spinner over the indexes that PlayerDataModel maps. A change
 * goes to the player under "subSize", "subColor", "subOutline" or "subBackground"; the player applies
 * it to its subtitle view and stores it.
 */
public class SubtitleSettingsDialog extends BottomSheetDialogFragment implements AdapterView.OnItemSelectedListener {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils.logScreen("SubtitleSettingsDialog");
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutRes.subtitle_settings_dialog, container, false);
        // The defaults are the ones the player reads: size "2", color "0", outline "0", background "2".
        bind(view.findViewById(ViewIds.sub_size), "sub_size", "2");
        bind(view.findViewById(ViewIds.sub_color), "sub_color", "0");
        bind(view.findViewById(ViewIds.sub_outline), "sub_outline", "0");
        bind(view.findViewById(ViewIds.sub_background), "sub_background", "2");
        return view;
    }

    /** Shows the stored index of key on the spinner and listens for the user's choice. */
    public final void bind(Spinner spinner, String key, String defValue) {
        spinner.setTag(key);
        spinner.setSelection(stored(key, defValue), false);
        spinner.setOnItemSelectedListener(this);
    }

    private static int stored(String key, String defValue) {
        return Integer.parseInt(Application.prefs.getString(key, defValue));
    }

    @Override
    public final void onStart() {
        super.onStart();
        AppUtils.clearScreen(getDialog());
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        int width = (Application.screenMinSize / 100) * getResources().getInteger(IntegerRes.sheet_width_percent);
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        dialog.getBehavior().setState(3);
        dialog.getBehavior().setMaxWidth(width);
        AppUtils.setupDialog(dialog, requireActivity());
        return dialog;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        String command;
        String defValue;
        int viewId = parent.getId();
        if (viewId == ViewIds.sub_size) {
            command = "subSize";
            defValue = "2";
        } else if (viewId == ViewIds.sub_color) {
            command = "subColor";
            defValue = "0";
        } else if (viewId == ViewIds.sub_outline) {
            command = "subOutline";
            defValue = "0";
        } else {
            command = "subBackground";
            defValue = "2";
        }
        // The spinner also reports the stored index it was set to; only a new choice is sent.
        if (position == stored((String) parent.getTag(), defValue)) return;
        Bundle bundle = new Bundle();
        bundle.putInt(command, position);
        getParentFragmentManager().setFragmentResult("VideoPlayerFragment", bundle);
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }
}
