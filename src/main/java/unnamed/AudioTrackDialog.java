/*
 * Builds the sheet from its arguments, one checkbox row per audio track, and sends the tapped
 * track's id back as a fragment result before closing. onCreate fills the fields that onCreateView
 * then reads to lay out the rows.
 */
package unnamed;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

import org.caldalia.vkvideoapp.Application;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.vk.sdk.api.model.VKApiVideo;

/**
 * Bottom-sheet picker for the audio track of an HLS video: one option per track under
 * "audiotracks", the one whose id is "selected" checked. A tap sends the track id to the player
 * under "audiotrack".
 */
public class AudioTrackDialog extends BottomSheetDialogFragment implements View.OnClickListener {

    public ArrayList<VKApiVideo.AudioTrack> audioTracks;
    public String selected;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils.logScreen("AudioTrackDialog");

        Bundle args = getArguments();
        audioTracks = args.getParcelableArrayList("audiotracks");
        selected = args.getString("selected");
        // With no tracks there is nothing to pick, so the sheet dismisses itself at once.
        if (audioTracks == null || audioTracks.isEmpty()) {
            AppUtils.dismissDialog(this);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(Layouts.sheet_dialog, container, false);
        ViewGroup rootView = view.findViewById(Ids.rootView);

        boolean setFocus = false;
        if (audioTracks != null) {
            for (VKApiVideo.AudioTrack track : audioTracks) {
                View item = inflater.inflate(Layouts.sheet_dialog_checkbox_item, rootView, false);
                // The tag carries the track id that onClick reads back and sends.
                item.setTag(track.id);
                ((TextView) item.findViewById(Ids.text)).setText(track.label);
                // A null track id or a null selected id marks no row. The checked row takes focus,
                // and when no row matches, the root view is focused instead.
                if (track.id != null && track.id.equals(selected)) {
                    item.findViewById(Ids.checking).setVisibility(View.VISIBLE);
                    item.requestFocus();
                    setFocus = true;
                }
                item.setOnClickListener(this);
                rootView.addView(item);
            }
        }

        if (!setFocus) view.requestFocus();
        return view;
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        // The division runs first and truncates: a screenMinSize of 1080 at 60 percent gives 10 *
        // 60 = 600 px, and 1099 also gives 600.
        int width = (Application.screenMinSize / 100) * getResources().getInteger(IntegerRes.sheet_width_percent);
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        // 3 is BottomSheetBehavior.STATE_EXPANDED, so the sheet opens fully instead of peeking.
        dialog.getBehavior().setState(3);
        dialog.getBehavior().setMaxWidth(width);
        AppUtils.setupDialog(dialog, requireActivity());
        return dialog;
    }

    @Override
    public final void onClick(View view) {
        // Quick repeated taps are dropped, so a burst of taps does not post the result several
        // times.
        if (AppUtils.isFastClick()) return;

        Bundle bundle = new Bundle();
        bundle.putString("audiotrack", (String) view.getTag());
        // The result goes to whatever listener the parent's fragment manager holds under the
        // "VideoPlayerFragment" key.
        getParentFragmentManager().setFragmentResult("VideoPlayerFragment", bundle);
        AppUtils.dismiss(this);
    }
}
