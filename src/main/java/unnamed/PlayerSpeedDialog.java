/*
 * Bottom sheet that lets the user pick a playback speed from fixed options between 0.25 and 2. The
 * current speed arrives in the fragment arguments under "speed". onCreateView marks and focuses
 * the matching option. onClick posts the chosen value back through the parent fragment manager
 * under the key "VideoPlayerFragment" and then dismisses the sheet. onCreateDialog expands the
 * sheet and caps its width at a percentage of the smaller screen side.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.caldalia.vkvideoapp.Application;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public class PlayerSpeedDialog extends BottomSheetDialogFragment implements View.OnClickListener {

    public float speed;

    @Override
    public final void onCreate(@Nullable Bundle savedInstance) {
        super.onCreate(savedInstance);
        AppUtils.logScreen("PlayerSpeedDialog");

        // getArguments() must be non-null; if the "speed" key is missing it reads as 0, which
        // matches no option, so no check mark shows.
        speed= getArguments().getFloat("speed");
    }

    @Nullable
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstance) {
        View view = inflater.inflate(LayoutRes.player_speed_dialog, parent, false);
        view.requestFocus();

        ViewGroup rootView = view.findViewById(IdRes.rootView);

        // Only direct children of rootView are scanned. Each FrameLayout is treated as one option
        // whose first child is its check mark ImageView, and children of other types are skipped.
        for (int i=0; i<rootView.getChildCount(); i++) {
            View child=rootView.getChildAt(i);
            if (child instanceof FrameLayout) {
                child.setOnClickListener(this);
                int id=child.getId();
                ImageView check = (ImageView) ((FrameLayout)child).getChildAt(0);

                if (id==IdRes.speed_025) {
                    // Exact float comparison works because 0.25, 0.5 and the other options up to 2
                    // are exactly representable in binary, so a value built from the same literals
                    // matches; any other speed leaves every check hidden.
                    if (speed==0.25f) {
                        check.setVisibility(View.VISIBLE);
                        child.requestFocus();
                    }

                } else if (id==IdRes.speed_050) {
                    if (speed==0.5f) {
                        check.setVisibility(View.VISIBLE);
                        child.requestFocus();
                    }

                } else if (id==IdRes.speed_075) {
                    if (speed==0.75f) {
                        check.setVisibility(View.VISIBLE);
                        child.requestFocus();
                    }

                } else if (id==IdRes.speed_100) {
                    if (speed==1f) {
                        check.setVisibility(View.VISIBLE);
                        child.requestFocus();
                    }

                } else if (id==IdRes.speed_125) {
                    if (speed==1.25f) {
                        check.setVisibility(View.VISIBLE);
                        child.requestFocus();
                    }

                } else if (id==IdRes.speed_150) {
                    if (speed==1.5f) {
                        check.setVisibility(View.VISIBLE);
                        child.requestFocus();
                    }

                } else if (id==IdRes.speed_175) {
                    if (speed==1.75f) {
                        check.setVisibility(View.VISIBLE);
                        child.requestFocus();
                    }

                } else if (id==IdRes.speed_200) {
                    if (speed==2f) {
                        check.setVisibility(View.VISIBLE);
                        child.requestFocus();
                    }
                }
            }
        }
        return view;
    }

    @Override
    public final void onStart() {
        super.onStart();
        AppUtils.clearScreen(getDialog());
    }

    @NonNull
    @Override
    public final Dialog onCreateDialog(@Nullable Bundle savedInstance) {
        // The integer division happens first and drops its remainder, e.g. screenMinSize 1080
        // gives w 10, and a percentage of 80 then gives width 800.
        int w=(Application.screenMinSize/100);
        int width=getResources().getInteger(IntegerRes.sheet_width_percent)*w;

        BottomSheetDialog dialog=(BottomSheetDialog) super.onCreateDialog(savedInstance);
        // 3 is BottomSheetBehavior.STATE_EXPANDED, so the sheet opens fully instead of peeking.
        dialog.getBehavior().setState(3);
        dialog.getBehavior().setMaxWidth(width);

        AppUtils.setupDialog(dialog, requireActivity());

        return dialog;
    }

    @Override
    public final void onClick(View view) {
        // Rapid repeat clicks are ignored, so only one result is posted per dismissal.
        if (AppUtils.isFastClick()) return;
        int id = view.getId();

        // Stays 1 for speed_100 and for any id not listed below.
        float speed=1;

        if (id==IdRes.speed_025) {
            speed=0.25f;
        } else if (id==IdRes.speed_050) {
            speed=0.5f;
        } else if (id==IdRes.speed_075) {
            speed=0.75f;
        } else if (id==IdRes.speed_125) {
            speed=1.25f;
        } else if (id==IdRes.speed_150) {
            speed=1.5f;
        } else if (id==IdRes.speed_175) {
            speed=1.75f;
        } else if (id==IdRes.speed_200) {
            speed=2f;
        }
        Bundle bundle = new Bundle();
        bundle.putFloat("speed", speed);
        // A listener registered with this same key on the parent fragment manager receives the
        // bundle holding "speed".
        getParentFragmentManager().setFragmentResult("VideoPlayerFragment", bundle);
        AppUtils.dismiss(this);
    }
}
