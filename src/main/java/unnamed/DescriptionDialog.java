/*
 * Bottom sheet that shows the text passed in the "text" argument, with links set up by
 * CollapsibleText. onCreate reads the argument before onCreateView puts it into the inflated view.
 * onCreateDialog opens the sheet expanded, skips its collapsed state and caps its width. onResume
 * adjusts the dialog each time the fragment resumes.
 */
package unnamed;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.caldalia.vkvideoapp.Application;
import org.caldalia.vkvideoapp.CollapsibleText;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public class DescriptionDialog extends BottomSheetDialogFragment {

    public String text;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils.logScreen("DescriptionDialog");
        // The fragment must be created with arguments, or getArguments() returns null and this
        // line throws; a missing "text" key leaves text null.
        text = getArguments().getString("text");
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutIds.player_descr_dialog, container, false);

        TextView descTextView = view.findViewById(ViewIds.text);
        descTextView.setText(text);

        CollapsibleText.setupLinks(descTextView, true, true);

        return view;
    }

    @Override
    public final void onResume() {
        super.onResume();
        AppUtils.adjustDialog(getDialog());
    }

    @Override
    public final int getTheme() {
        return StyleIds.BottomSheetDialogAlpha;
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        // One percent of the screen width (integer division) times the sheet's width percent.
        int percent = Application.screenWidth/100;
        // Example: a screenWidth of 1080 gives 10 per percent, and a sheet_width_percent of 90
        // gives a max width of 900; a width of 1079 also gives 10, because the remainder is
        // dropped.
        int maxWidthDp = percent * getResources().getInteger(IntegerIds.sheet_width_percent);

        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        // 3 is the expanded sheet state
        dialog.getBehavior().setState(3);
        dialog.getBehavior().setMaxWidth(maxWidthDp);
        dialog.getBehavior().setSkipCollapsed(true);

        AppUtils.setupSheet(dialog, requireContext());

        return dialog;
    }

}
