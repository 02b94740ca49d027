/*
 * Bottom-sheet menu of video player settings for quality, speed, background playback, aspect ratio
 * and repeat. onCreate loads the current values from the fragment arguments and registers a
 * "qualityListener" result listener. onCreateView then fills in each row's value text. A click
 * either opens a sub-dialog for that setting or sends a toggled value to the parent fragment
 * manager under "VideoPlayerFragment". Every click that gets past the double-click check then
 * dismisses this sheet. playerData is cleared when the view is destroyed.
 */
package unnamed;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import org.caldalia.vkvideoapp.Application;
import org.caldalia.vkvideoapp.videoplayer.models.PlayerDataModel;
import org.caldalia.vkvideoapp.videoplayer.models.QualityModel;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public class PlayerSettingsDialog extends BottomSheetDialogFragment implements View.OnClickListener {

    public PlayerDataModel playerData;
    public int aspectRatio;
    public float playbackSpeed;
    public boolean repeat;
    public int backgroundMode;
    public boolean isCast;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils.trackScreen("PlayerSettingsDialog");
        // All six values are read from the arguments, which must be set. Fragment arguments
        // survive re-creation, so the sheet shows the values it was opened with.
        playerData = (PlayerDataModel) getArguments().getParcelable("player_data");
        aspectRatio = getArguments().getInt("aspect");
        playbackSpeed = getArguments().getFloat("speed");
        repeat = getArguments().getBoolean("repeat");
        backgroundMode = getArguments().getInt("background");
        isCast = getArguments().getBoolean("is_cast");
        // The listener is tied to this fragment as its lifecycle owner, so results are delivered
        // only while it is in a valid state.
        getParentFragmentManager().setFragmentResultListener("qualityListener", this, new ResultCallback(5, this));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutRes.player_settings_dialog, container, false);
        view.requestFocus();
        ViewGroup rootView = view.findViewById(IdRes.rootView);
        // Only LinearLayout children are treated as menu rows. Each row's second child (index 1)
        // must be the TextView that shows its current value.
        for (int i = 0; i < rootView.getChildCount(); i++) {
            View menuView = rootView.getChildAt(i);
            if (menuView instanceof LinearLayout) {
                menuView.setOnClickListener(this);
                updateItemValue(menuView.getId(), menuView, (TextView) ((LinearLayout) menuView).getChildAt(1));
            }
        }
        return view;
    }

    @Override
    public final void onDestroyView() {
        // updateItemValue dereferences playerData for the quality row, so it must only run while
        // the view exists.
        playerData = null;
        super.onDestroyView();
    }

    @Override
    public final void onResume() {
        super.onResume();
        AppUtils.refreshDialog(getDialog());
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        // Integer division comes first: a screenMinSize of 1080 gives 10, and with a percent of 90
        // the width is 900, not 972.
        int buildState = (Application.screenMinSize / 100);
        int width = buildState * getResources().getInteger(IntegerRes.sheet_width_percent);
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        // 3 is BottomSheetBehavior's expanded state, so the sheet opens fully expanded.
        dialog.getBehavior().setState(3);
        dialog.getBehavior().setMaxWidth(width);
        AppUtils.setupDialog(dialog, requireContext());
        return dialog;
    }

    public final void updateItemValue(int id, View view, TextView textView) {
        String text;
        if (id == IdRes.quality) {
            String autoLabel = view.getContext().getString(StringRes.auto);
            ArrayList<QualityModel> qualities = new ArrayList<>();
            // For HLS a zero-quality entry is placed first as the automatic choice before the HLS
            // qualities. For MP4 only the listed qualities are used.
            if (playerData.isHLS) {
                qualities.add(new QualityModel(0, 0, 0, 0));
                qualities.addAll(new ArrayList<>(playerData.qualityListHLS));
            } else if (!playerData.qualityListMP4.isEmpty()) {
                qualities.addAll(new ArrayList<>(playerData.qualityListMP4));
            }
            text = QualityModel.getQualityFromList(qualities, playerData.selectedQuality);
            // An HLS stream with no quality list but a positive selection shows the automatic
            // label with the formatted quality in parentheses. Otherwise, for auto HLS or HLS
            // while casting, the plain automatic label is shown when nothing is selected
            // (selectedQuality <= 0) or when casting. In any other case it is the automatic label
            // plus the looked-up name, e.g. "Auto (720p)".
            if ((playerData.isHLS && playerData.qualityListHLS.isEmpty()) && playerData.selectedQuality > 0) {
                text = BufferBridge.join(autoLabel, " (", AppUtils.formatQuality(playerData.selectedQuality, true), ")");
            } else if (playerData.autoHLS || (playerData.isHLS && isCast)) {
                if (playerData.selectedQuality <= 0 || isCast) {
                    text = JsonBuilder.concat(autoLabel, "");
                } else {
                    text = BufferBridge.join(autoLabel, " (", text, ")");
                }
            }
            view.requestFocus();
        } else if (id == IdRes.playback_speed) {
            double speed = (double) playbackSpeed;
            // These speeds are exact binary fractions, so comparing them exactly is reliable. The
            // labels use a comma decimal separator, and 1.0 or any unlisted speed shows the
            // default label.
            if (speed == 0.25d) {
                text = "0,25";
            } else if (speed == 0.5d) {
                text = "0,50";
            } else if (speed == 0.75d) {
                text = "0,75";
            } else if (speed == 1.25d) {
                text = "1,25";
            } else if (speed == 1.5d) {
                text = "1,50";
            } else if (speed == 1.75d) {
                text = "1,75";
            } else if (speed == 2.0d) {
                text = "2,00";
            } else {
                text = getString(StringRes.default_);
            }
            // A speed of -1 hides the row, while its text is still set.
            if (playbackSpeed == -1.0f) {
                view.setVisibility(View.GONE);
            }
        } else if (id == IdRes.background_playback) {
            // Only mode 1 counts as enabled, and -1 hides the row.
            text = getString(backgroundMode == 1 ? StringRes.enabled : StringRes.disabled);
            if (backgroundMode == -1) {
                view.setVisibility(View.GONE);
            }
        } else if (id == IdRes.aspect_ratio) {
            // Codes 1, 4 and 3 map to width, crop and stretch. Every other code, including 0,
            // shows the default label.
            text = getString(aspectRatio == 1 ? StringRes.scale_width : aspectRatio == 4 ? StringRes.scale_crop : aspectRatio == 3 ? StringRes.stretch_fullscreen : StringRes.default_);
        } else if (id == IdRes.repeat_playback) {
            text = getString(repeat ? StringRes.enabled : StringRes.disabled);
        } else {
            // A row with an unknown id gets null text.
            text = null;
        }
        textView.setText(text);
    }

    @Override
    public final void onClick(View view) {
        // A rapid second click returns early, so it neither acts nor dismisses.
        if (AppUtils.isDoubleClick()) return;
        int id = view.getId();
        Context context = view.getContext();
        if (id == IdRes.quality) {
            PlayerDataModel playerData = this.playerData;
            boolean cast = isCast;
            PlayerQualityDialog fragment = new PlayerQualityDialog();
            Bundle args = new Bundle();
            args.putParcelable("player_data", playerData);
            args.putBoolean("cast", cast);
            fragment.setArguments(args);
            AppUtils.showDialog(context, fragment);
        } else if (id == IdRes.playback_speed) {
            float speed = playbackSpeed;
            PlayerSpeedDialog fragment = new PlayerSpeedDialog();
            Bundle args = new Bundle();
            args.putFloat("speed", speed);
            fragment.setArguments(args);
            AppUtils.showDialog(context, fragment);
        } else if (id == IdRes.background_playback) {
            Bundle bundle = new Bundle();
            // Sends the opposite of the current setting: true whenever the mode is not 1,
            // including -1.
            bundle.putBoolean("background", backgroundMode != 1);
            getParentFragmentManager().setFragmentResult("VideoPlayerFragment", bundle);
        } else if (id == IdRes.aspect_ratio) {
            int aspectRatio = this.aspectRatio;
            PlayerScaleDialog fragment = new PlayerScaleDialog();
            Bundle args = new Bundle();
            args.putInt("aspect", aspectRatio);
            fragment.setArguments(args);
            AppUtils.showDialog(context, fragment);
        } else if (id == IdRes.repeat_playback) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("repeat", !repeat);
            getParentFragmentManager().setFragmentResult("VideoPlayerFragment", bundle);
        }
        // Reached for every handled id and for unknown ids, so the sheet closes after any accepted
        // click.
        AppUtils.dismissDialog(this);
    }
}
