package unnamed;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import org.caldalia.vkvideoapp.Application;

/**
 * The video search's filter: the order video.search returns videos in, by relevance (2), by date
 * (0) or by length (1), kept in "video_search_sort". Saving hands the video search screen a
 * "reload" result, so the search runs again in the new order.
 */
public class VideoSearchFilterDialog extends DialogFragment {
    private static final int[] SORT_VALUES = {2, 0, 1};
    public int sortIndex;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils.logScreen("VideoSearchFilterDialog");
        int sort = Application.prefs.getInt("video_search_sort", 2);
        sortIndex = sort == 0 ? 1 : sort == 1 ? 2 : 0;
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
        builder.setTitle(StringResourceIds.filters);
        String[] items = {getString(StringResourceIds.sort_by_relevant), getString(StringResourceIds.sort_by_date),
                getString(StringResourceIds.sort_by_length)};
        builder.setSingleChoiceItems(items, sortIndex, (dialog, which) -> sortIndex = which);
        builder.setPositiveButton(getString(StringResourceIds.save), (dialog, which) -> {
            Application.prefs.edit().putInt("video_search_sort", SORT_VALUES[sortIndex]).apply();
            Bundle bundle = new Bundle();
            bundle.putBoolean("reload", true);
            getParentFragmentManager().setFragmentResult("VideoSearchFragment", bundle);
        });
        builder.setNegativeButton(getString(StringResourceIds.cancel), null);
        return builder.create();
    }
}
