/*
 * Routes a click in one of three list dialogs to its action, picking the branch by the int kind
 * set at construction. Kind 0 serves a message menu (copy text or open a delete confirmation).
 * Kind 3 serves a photo options menu (open, copy, share, report or download the photo URL). Kind 4
 * serves a video player chooser that writes or clears the "video_player" preference. The types of
 * host, argument and data differ per kind, so the creator must pass exactly what that branch casts
 * them to. Any other kind makes a click do nothing.
 */
package unnamed;

import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.widget.RadioButton;
import android.widget.SeekBar;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import org.caldalia.vkvideoapp.Application;
import org.caldalia.vkvideoapp.MainActivity;
import org.caldalia.vkvideoapp.downloads.models.DownloadsModel;
import org.caldalia.vkvideoapp.messages.models.ChatModel;
import org.caldalia.vkvideoapp.models.DownloadDataModel;
import org.caldalia.vkvideoapp.video.models.VideoModel;

public final class ActionDialogClickListener implements DialogInterface.OnClickListener {
    /**
     * Selects the switch branch in onClick; only 0, 3 and 4 have one.
     */
    public final int kind;
    /**
     * The clicked dialog: a MessageMenuDialog, PhotoOptionsDialog or ExternalPlayerDialog,
     * matching kind.
     */
    public final Object host;
    /**
     * For kinds 0 and 3 the CharSequence array of shown labels; for kind 4 an ArrayList of player
     * names; both are indexed by the clicked position.
     */
    public final Object argument;
    /**
     * A Context for kinds 0 and 3; for kind 4 a LinkedHashMap from player name to package name.
     */
    public final Object data;

    public ActionDialogClickListener(Object host, Object argument, Object data, int kind) {
        this.kind = kind;
        this.host = host;
        this.argument = argument;
        this.data = data;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.kind) {
            case 0:
                Context context = (Context) this.data;
                CharSequence[] items = (CharSequence[]) this.argument;
                MessageMenuDialog messageDialog = (MessageMenuDialog) this.host;
                // Each item is identified by comparing its label with the host's localized string,
                // so the labels must come from the same string resources; an unmatched label does
                // nothing.
                if (items[which].equals(messageDialog.getString(Strings.copy_text))) {
                    if (messageDialog.message.text != null) {
                        // Rebuilds the full text by joining the cropped part and the remainder; a
                        // message without text copies nothing.
                        AppUtils.copyText(context, messageDialog.message.text.cropped_text + messageDialog.message.text.rest_text, Strings.text_copied);
                        return;
                    }
                    return;
                } else if (items[which].equals(messageDialog.getString(Strings.delete))) {
                    ChatModel chatModel = messageDialog.message;
                    long peerId = chatModel.peer_id;
                    long messageId = chatModel.message_id;
                    long date = chatModel.date;
                    int instanceId = messageDialog.instanceId;
                    DeleteMessageDialog deleteDialog = new DeleteMessageDialog();
                    // The message's identity reaches the confirmation dialog as fragment arguments
                    // under these keys.
                    Bundle bundle = new Bundle();
                    bundle.putLong("peer_id", peerId);
                    bundle.putLong("message_id", messageId);
                    bundle.putLong("date", date);
                    bundle.putInt("instance_id", instanceId);
                    deleteDialog.setArguments(bundle);
                    AppUtils.showDialog(context, deleteDialog);
                    return;
                } else {
                    return;
                }
            case 3:
                Context context3 = (Context) this.data;
                CharSequence[] items3 = (CharSequence[]) this.argument;
                PhotoOptionsDialog photoDialog = (PhotoOptionsDialog) this.host;
                if (items3[which].equals(photoDialog.getString(Strings.open_with))) {
                    AppUtils.openUrl(context3, photoDialog.photoUrl, "image/*", true, Strings.open_with);
                    return;
                } else if (items3[which].equals(photoDialog.getString(Strings.open_with_browser))) {
                    AppUtils.openUrl(context3, photoDialog.photoUrl, null, true);
                    return;
                } else if (items3[which].equals(photoDialog.getString(Strings.copy_link))) {
                    AppUtils.copyText(context3, photoDialog.photoUrl, Strings.link_copied);
                    return;
                } else if (items3[which].equals(photoDialog.getString(Strings.share))) {
                    AppUtils.shareText(context3, photoDialog.photoUrl, photoDialog.getString(Strings.image));
                    return;
                } else if (items3[which].equals(photoDialog.getString(Strings.report))) {
                    AppUtils.showDialog(context3, ReportDialog.newInstance(photoDialog.ownerId, photoDialog.photoId, "photo"));
                    return;
                } else if (items3[which].equals(photoDialog.getString(Strings.save))) {
                    AppUtils.startDownload(context3, new DownloadDataModel(photoDialog.photoUrl, 1, photoDialog.photoTitle, null));
                    return;
                } else {
                    return;
                }
            case 4:
                String playerName = (String) ((ArrayList) this.argument).get(which);
                String playerPackage = (String) ((LinkedHashMap) this.data).get(playerName);
                // A name with no map entry, or one mapped to null, clears the stored choice
                // instead of saving a package.
                if (playerPackage == null) {
                    Application.prefs.edit().remove("video_player").apply();
                } else {
                    Application.prefs.edit().putString("video_player", playerPackage).apply();
                }
                ((ExternalPlayerDialog) this.host).dismiss();
                return;
        }
    }
}
