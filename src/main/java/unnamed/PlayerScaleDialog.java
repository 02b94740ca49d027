/*
 * Bottom sheet listing video scale choices. It marks the current choice with its check icon and
 * focus, and on a click it posts the chosen value to the parent fragment manager under the
 * "VideoPlayerFragment" key, then dismisses. Codes are default 0, width 1, stretch 3 and crop 4.
 */
package unnamed;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import org.caldalia.vkvideoapp.Application;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public class PlayerScaleDialog extends BottomSheetDialogFragment implements View.OnClickListener{
    public float aspectRatio;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils.logScreen("PlayerScaleDialog");

        // Arguments must be set, or getArguments() returns null and this throws; a missing
        // "aspect" reads as 0, the default choice.
        aspectRatio = getArguments().getInt("aspect");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View dialog = inflater.inflate(LayoutRes.player_scale_dialog, container, false);
        dialog.requestFocus();

        ViewGroup rootView = dialog.findViewById(ViewIds.rootView);

        // Only FrameLayout children are options, and each one's first child is cast to ImageView
        // as its check icon, so any other view there throws ClassCastException.
        for(int i = 0; i < rootView.getChildCount(); i++){
            View v = rootView.getChildAt(i);
            if(!(v instanceof FrameLayout))continue;

            v.setOnClickListener(this);

            int id = v.getId();
            ImageView icon = (ImageView) ((FrameLayout)v).getChildAt(0);

            if (id == ViewIds.scale_default) {
                if (aspectRatio == 0) {
                    icon.setVisibility(View.VISIBLE);
                    v.requestFocus();
                }
            } else if (id == ViewIds.scale_width) {
                if (aspectRatio == 1) {
                    icon.setVisibility(View.VISIBLE);
                    v.requestFocus();
                }
            } else if (id == ViewIds.scale_crop) {
                if (aspectRatio == 4) {
                    icon.setVisibility(View.VISIBLE);
                    v.requestFocus();
                }
            } else if (id == ViewIds.scale_stretch) {
                if (aspectRatio == 3) {
                    icon.setVisibility(View.VISIBLE);
                    v.requestFocus();
                }
            }
        }

        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        AppUtils.adjustDialogWindow(getDialog());
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Integer division runs first: a screenMinSize of 1080 with a 90 percent setting gives 10
        // * 90 = 900, and 1099 gives the same.
        int width = (Application.screenMinSize / 100) * getResources().getInteger(IntegerRes.sheet_width_percent);
        BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        // State 3 is BottomSheetBehavior.STATE_EXPANDED, so the sheet opens fully expanded, capped
        // at the computed width.
        bottomSheetDialog.getBehavior().setState(3);
        bottomSheetDialog.getBehavior().setMaxWidth(width);

        AppUtils.applySheetStyle(bottomSheetDialog, requireContext());
        return bottomSheetDialog;
    }

    @Override
    public void onClick(View v) {
        // Returns early while AppUtils.isClickBlocked() is true, leaving the dialog open and
        // posting nothing.
        if(AppUtils.isClickBlocked())return;

        int scale;
        int id = v.getId();

        if(id == ViewIds.scale_default){
            scale = 0;
        } else if(id == ViewIds.scale_width){
            scale = 1;
        } else if(id == ViewIds.scale_crop){
            scale = 4;
        } else if(id == ViewIds.scale_stretch){
            scale = 3;
        } else {
            // An unknown view id falls back to 0, the same as the default choice.
            scale = 0;
        }

        Bundle result = BundleFactory.ofInt(scale, "scale");
        getParentFragmentManager().setFragmentResult("VideoPlayerFragment", result);

        AppUtils.dismiss(this);
    }
}
