package unnamed;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

import org.caldalia.vkvideoapp.Application;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.vk.sdk.api.model.VKApiVideo;

/**
 * Bottom-sheet picker for the subtitles of a video: "off" first, then one option per language
 * under "subtitles"; the language saved under the "subtitles" preference is checked (none saved:
 * off). A tap sends "off" or the language to the player under "subtitles". The last row opens the
 * subtitle settings.
 */
public class SubtitlesDialog extends BottomSheetDialogFragment implements View.OnClickListener {

    public ArrayList<VKApiVideo.Subtitles> subtitles;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils.logScreen("SubtitlesDialog");

        subtitles = getArguments().getParcelableArrayList("subtitles");
        if (subtitles == null) {
            subtitles = new ArrayList<>();
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(Layouts.sheet_dialog, container, false);
        ViewGroup rootView = view.findViewById(Ids.rootView);
        String selected = Application.prefs.getString("subtitles", null);

        addItem(inflater, rootView, "off", getString(StringResourceIds.disabled), selected == null);
        for (VKApiVideo.Subtitles subtitle : subtitles) {
            String name = TextUtils.isEmpty(subtitle.name) ? subtitle.lang : subtitle.name;
            addItem(inflater, rootView, subtitle.lang, name, subtitle.lang != null && subtitle.lang.equals(selected));
        }
        // Last, the subtitle settings: the app's own or the system's, as "sub_settings" says.
        View settings = inflater.inflate(Layouts.sheet_dialog_checkbox_item, rootView, false);
        settings.setId(ViewIds.sub_settings);
        ((TextView) settings.findViewById(Ids.text)).setText(StringResourceIds.subtitle_settings);
        settings.setOnClickListener(new ClickDispatcher(18, this));
        rootView.addView(settings);
        return view;
    }

    /** One option: the value it sends as its tag, its text, and a check mark when it is current. */
    public final void addItem(LayoutInflater inflater, ViewGroup rootView, String value, String text, boolean checked) {
        View item = inflater.inflate(Layouts.sheet_dialog_checkbox_item, rootView, false);
        item.setTag(value);
        ((TextView) item.findViewById(Ids.text)).setText(text);
        if (checked) {
            item.findViewById(Ids.checking).setVisibility(View.VISIBLE);
            item.requestFocus();
        }
        item.setOnClickListener(this);
        rootView.addView(item);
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
    public final void onClick(View view) {
        if (AppUtils.isFastClick()) return;

        Bundle bundle = new Bundle();
        bundle.putString("subtitles", (String) view.getTag());
        getParentFragmentManager().setFragmentResult("VideoPlayerFragment", bundle);
        AppUtils.dismiss(this);
    }
}
