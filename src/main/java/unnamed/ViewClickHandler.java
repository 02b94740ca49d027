package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

/**
 * Click listeners of RestoreCredentialsDialog's buttons; kind selects the button. Kind 0, Continue:
 * the sign-in data in the data field (what the account backup wrote: the account's entry of the
 * "vkid" preferences) is added back as an account, its entry stored again under its user id. Kind 1,
 * From file: picks the backup file through the system picker, or the in-app FilePickerDialog where
 * none can be used, as the backup settings import does.
 */
public final class ViewClickHandler implements View.OnClickListener {
    public final RestoreCredentialsDialog dialog;
    public final int kind;

    public ViewClickHandler(RestoreCredentialsDialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        Context context = dialog.getContext();
        if (!dialog.isAdded() || context == null) {
            return;
        }
        if (kind == 0) {
            String data = dialog.dataField != null ? dialog.dataField.getText().toString().trim() : "";
            String userId = RestoreCredentialsDialog.extractGroup(data, "\"user_id\"\\s*:\\s*\"?(\\d+)");
            String accessToken = RestoreCredentialsDialog.extractGroup(data, "\"access_token\"\\s*:\\s*\"([^\"]+)\"");
            String refreshToken = RestoreCredentialsDialog.extractGroup(data, "\"refresh_token\"\\s*:\\s*\"([^\"]+)\"");
            // Data without a user id, or without any token to sign in with, is not an account.
            if (userId == null || (TextUtils.isEmpty(accessToken) && TextUtils.isEmpty(refreshToken))) {
                AppUtils.showToast(context, StringResourceIds.wrong_format, null);
                return;
            }
            long id;
            try {
                id = Long.parseLong(userId);
            } catch (NumberFormatException e) {
                AppUtils.showToast(context, StringResourceIds.wrong_format, null);
                return;
            }
            Account2 account = AccountStore.getInstance().loadPreference(id);
            account.userId = id;
            account.accessToken = accessToken;
            account.refreshToken = refreshToken;
            account.authTime = System.currentTimeMillis();
            account.save(true);
            context.getSharedPreferences("vkid", Context.MODE_PRIVATE).edit()
                    .putString(String.valueOf(id), data).apply();
            dialog.dismiss();
        } else if (kind == 1) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("*/*");
            // The system picker is used only when some activity resolves GET_CONTENT. Otherwise the
            // in-app FilePickerDialog answers under "file_picker".
            if (!AppUtils.isPickerRestricted() && intent.resolveActivity(context.getPackageManager()) != null) {
                try {
                    dialog.fileLauncher.launch(intent);
                    return;
                } catch (Exception ignored) {
                }
            }
            FilePickerDialog filePickerDialog = new FilePickerDialog();
            Bundle arguments = new Bundle();
            arguments.putString("result_fragment", "RestoreCredentialsDialog");
            filePickerDialog.setArguments(arguments);
            AppUtils.showDialog(context, filePickerDialog);
        }
    }
}
