package unnamed;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Lists the installed apps that play video; the picked app's package is stored as
 * "video_player" (by ActionDialogClickListener, kind 4), the first entry clears it so the system
 * asks each time.
 */
public class ExternalPlayerDialog extends DialogFragment {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils.logScreen("ExternalPlayerDialog");
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        PackageManager pm = requireContext().getPackageManager();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setType("video/*");
        // Flags 0 do not restrict the query to activities in the default category.
        List<ResolveInfo> players = pm.queryIntentActivities(intent, 0);

        // Insertion order keeps the default entry first and the item indexes in step with names;
        // two apps with the same label collapse into one entry keeping its first position, with
        // the later package stored.
        LinkedHashMap<String, String> packages = new LinkedHashMap<>();
        packages.put(getString(StringResourceIds.default_), null);
        for (ResolveInfo info : players) {
            packages.put(String.valueOf(info.loadLabel(pm)), info.activityInfo.packageName);
        }
        ArrayList<String> names = new ArrayList<>(packages.keySet());

        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
        builder.setTitle(StringResourceIds.external_player);
        builder.setItems(names.toArray(new String[0]), new ActionDialogClickListener(this, names, packages, 4));
        return builder.create();
    }
}
