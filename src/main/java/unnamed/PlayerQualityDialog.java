/*
 * Bottom-sheet fragment that lists video qualities from a PlayerDataModel in its arguments and
 * reports the tapped one to the parent fragment manager. onCreate reads the arguments and builds
 * qualityModels: an automatic entry with quality 0 ahead of the HLS list, or else the MP4 list. It
 * dismisses when there is no data or nothing to list. onCreateView turns each model into a
 * checkbox row tagged with its quality, and onClick sends that tag as a fragment result.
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
import org.caldalia.vkvideoapp.videoplayer.models.PlayerDataModel;
import org.caldalia.vkvideoapp.videoplayer.models.QualityModel;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public class PlayerQualityDialog extends BottomSheetDialogFragment implements View.OnClickListener {

    /**
     * Filled in onCreate, read in onCreateView, emptied in onDestroyView.
     */
    public final ArrayList<QualityModel> qualityModels = new ArrayList<>();
    public PlayerDataModel playerData;
    /**
     * Read from the "cast" argument; when true, the automatic row is checked for HLS and the list
     * can shrink to that row.
     */
    public boolean cast;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AppUtils.trackScreen("PlayerQualityDialog");

        // Arguments must be present, since nothing here checks them for null.
        Bundle args = getArguments();
        playerData = args.getParcelable("player_data");
        cast = args.getBoolean("cast");

        if (playerData == null) {
            dismiss();
            return;
        }

        if (playerData.isHLS) {
            // An all-zero model stands for automatic selection; onCreateView recognises it by
            // quality == 0.
            qualityModels.add(new QualityModel(0, 0, 0, 0));
            qualityModels.addAll(new ArrayList<>(playerData.qualityListHLS));
        } else if (!playerData.qualityListMP4.isEmpty()) qualityModels.addAll(new ArrayList<>(playerData.qualityListMP4));

        // A non-HLS player with an empty MP4 list leaves nothing to pick, so the sheet closes.
        if (qualityModels.isEmpty()) {
            dismiss();
            return;
        }

        getParentFragmentManager().setFragmentResultListener("qualityListener", this, new TaggedDelegate(5, this));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(Layouts.sheet_dialog, container, false);

        ViewGroup rootView = view.findViewById(Ids.rootView);

        String auto = view.getContext().getString(Strings.auto);
        boolean setFocus = false;
        boolean onlyAuto = false;
        for (QualityModel quality : qualityModels) {
            View checkboxItem = getLayoutInflater().inflate(Layouts.sheet_dialog_checkbox_item, null);
            checkboxItem.setTag(quality.quality);

            String value;
            if (quality.quality == 0) {
                // The automatic row's label starts as the name of the currently selected quality,
                // looked up in the same list.
                value = QualityModel.getQualityFromList(qualityModels, playerData.selectedQuality);
                // For HLS with an empty HLS list, the label stays that looked-up name.
                if (!playerData.isHLS || !playerData.qualityListHLS.isEmpty()) {
                    // In automatic mode with, say, selectedQuality 720 and no casting, the row
                    // reads the auto text with the selected name in brackets; otherwise it reads
                    // the bare auto text.
                    if (playerData.autoHLS && playerData.selectedQuality > 0 && !cast)
                        value = "" + auto + " (" + value + ")";
                    else {
                        value = "" + auto + "";
                        // While casting, only the automatic entry is listed
                        if (cast) onlyAuto = true;
                    }
                }

                // The automatic row takes focus and the check mark in automatic mode, or for HLS
                // while casting.
                if (playerData.autoHLS || (playerData.isHLS && cast)) {
                    checkboxItem.requestFocus();
                    setFocus = true;
                    checkboxItem.findViewById(Ids.checking).setVisibility(View.VISIBLE);
                }
            } else {
                value = quality.getQuality();
                // setFocus means only the first matching row is marked, and none when the
                // automatic row already was.
                if (!setFocus && quality.quality == playerData.selectedQuality) {
                    checkboxItem.requestFocus();
                    setFocus = true;
                    checkboxItem.findViewById(Ids.checking).setVisibility(View.VISIBLE);
                }
            }

            ((TextView) checkboxItem.findViewById(Ids.text)).setText(value);
            checkboxItem.setOnClickListener(this);
            rootView.addView(checkboxItem);

            // Stopping after the first row leaves only the automatic entry, which is first in the
            // HLS list.
            if (onlyAuto) break;
        }

        // With no row marked, focus goes to the sheet's root view.
        if (!setFocus) view.requestFocus();
        return view;
    }

    @Override
    public final void onDestroyView() {
        playerData = null;
        qualityModels.clear();
        super.onDestroyView();
    }

    @Override
    public final void onStop() {
        super.onStop();
        AppUtils.adjustDialogWindow(getDialog());
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        // Integer division: a screenWidth of 1080 gives a factor of 10, so a percent of 90 yields
        // 900 px.
        int factor = Application.screenWidth / 100;
        int width = getResources().getInteger(IntegerRes.sheet_width_percent) * factor;

        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        // 3: expanded state
        dialog.getBehavior().setState(3);

        dialog.getBehavior().setMaxWidth(width);
        AppUtils.applyDimBehindToDialog(dialog, requireContext());

        return dialog;
    }

    @Override
    public final void onClick(View v) {
        // Repeated taps that isDoubleClick reports are ignored.
        if (AppUtils.isDoubleClick()) return;

        // The tag holds the row's quality value set in onCreateView, with 0 meaning automatic.
        Integer quality = (Integer) v.getTag();
        Bundle result = BundleFactory.bundleOf(quality, "quality");

        getParentFragmentManager().setFragmentResult("VideoPlayerFragment", result);

        AppUtils.dismissDialog(this);
    }
}
