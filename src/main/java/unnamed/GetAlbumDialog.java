/*
 * A dialog fragment that shows an overlay while it prepares a video.getAlbumById call for the
 * owner and album ids passed in its arguments. onCreate reads the ids, so it must run before
 * onCreateDialog builds the call. The call gets a listener that holds this fragment and is stored
 * for onDestroy, which passes it to runRequest and then drops the reference. showError shows a
 * toast when the fragment is attached and dismisses the dialog in every case.
 */
package unnamed;

import androidx.fragment.app.DialogFragment;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;
import androidx.appcompat.app.AlertDialog;

public class GetAlbumDialog extends DialogFragment {

    public long ownerId;
    public long albumId;
    public VKApiCall albumRequest;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils.logScreen("GetAlbumDialog");
        // Bundle.getLong returns 0 when a key is missing, so a missing id becomes 0 instead of
        // failing.
        ownerId = getArguments().getLong("owner_id");
        albumId = getArguments().getLong("album_id");
    }

    @Override
    public final void onDestroy() {
        if (albumRequest != null) {
            albumRequest.runRequest();
        }
        albumRequest = null;
        super.onDestroy();
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {

        Context context = requireContext();

        AlertDialog alertDialog = new AlertDialog.Builder(context).create();
        // Touching outside the dialog does not close it, so it stays open until code such as
        // showError dismisses it.
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.setView(getLayoutInflater().inflate(LayoutRes.dialog_overlay, null));

        RequestParams requestParams = RequestParams.of(
                "owner_id", ownerId, "album_id", albumId);

        // The call is only created and given its listener here; this method does not start it.
        VKApiCall apiCall = new VKApiCall("video.getAlbumById", requestParams, null);
        apiCall.setListener(new AlbumResponseListener(this, context));
        albumRequest = apiCall;

        return alertDialog;
    }


    public final void showError(String errorMsg) {
        // requireContext throws when the fragment is not attached, so the toast is shown only
        // while it is added. Dismissal below still runs either way.
        if (isAdded()) {
            // TextUtils.isEmpty is true for both null and an empty string, so either one is
            // replaced by the loading_error text.
            if (TextUtils.isEmpty(errorMsg)) {
                errorMsg = getString(StringResourceIds.loading_error);
            }
            AppUtils.showToast(requireContext(), errorMsg, Toast.LENGTH_SHORT);
        }
        AppUtils.dismissDialog(this);
    }
}
