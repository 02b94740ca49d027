package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import java.util.concurrent.atomic.AtomicReference;

import org.caldalia.vkvideoapp.Application;
import org.caldalia.vkvideoapp.settings.BackupRestoreTask;

/**
 * Results of BackupFragment's work. Kind 0: the folder picked for an export, written as the type
 * that was asked for (kept in importRequestCode); kind 1: the file picked for an import (type kept
 * in exportRequestCode); kinds 2 and 3: the outcome of an import task or of a settings restore,
 * reported to the fragment.
 */
public final class BackupResultCallback implements ActivityResultCallback<ActivityResult>, AlbumUpdater {
    public final BackupFragment fragment;
    public final int kind;

    public BackupResultCallback(BackupFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        if (result.getResultCode() != Activity.RESULT_OK) return;
        Intent data = result.getData();
        Uri uri = data != null ? data.getData() : null;
        if (uri == null) return;
        Application application = Application.instance;
        if (kind == 0) {
            // Types 0 and 3 write through BackupWriter, 1 and 2 through startExport.
            int type = fragment.importRequestCode;
            if (type == 0) {
                AtomicReference reference = new AtomicReference<>();
                fragment.exportTask = TaskRunner.getInstance().submitTask(
                        new BackupWriter(fragment, uri, reference, application), new ResultConsumer(fragment, reference, 0));
            } else if (type == 1) {
                fragment.startExport(uri, 0);
            } else if (type == 2) {
                fragment.startExport(uri, 1);
            } else if (type == 3) {
                AtomicReference reference = new AtomicReference<>();
                fragment.exportTask = TaskRunner.getInstance().submitTask(
                        new BackupWriter(fragment, application, uri, reference), new ResultConsumer(fragment, reference, 1));
            }
        } else if (kind == 1) {
            // Type 0 restores the settings, 1 and 2 import through startImport.
            int type = fragment.exportRequestCode;
            if (type == 0) {
                fragment.exportTask = TaskRunner.getInstance().submitTask(
                        new BackupRestoreTask(fragment, application, uri), new BackupResultCallback(fragment, 3));
            } else if (type == 1) {
                fragment.startImport(uri, 0);
            } else if (type == 2) {
                fragment.startImport(uri, 1);
            }
        }
    }

    @Override
    public void onResult(Object result) {
        fragment.onExportFinished((Boolean) result, true, null);
    }
}
