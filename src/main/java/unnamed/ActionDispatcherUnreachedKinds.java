/*
 * Runs one of four callback bodies, picked by kind, on the result of a lookup, with primary and
 * secondary holding that kind's context objects. Kinds 0 and 10 continue an album flow: a found
 * album row or a known owner name each queue an AlbumTask on TaskRunner, and otherwise the owner's
 * user or group record is requested from the web API and handed to OwnerInfoListener. Kind 8 opens
 * a downloaded video through a chooser, or shows a missing-download dialog when no file Uri came
 * back. Kind 14 queues a SourceTask whose mode depends on whether a stored group row was found.
 */
package unnamed;

import android.animation.Animator;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.os.Trace;
import android.text.TextUtils;

import androidx.media3.session.legacy.MediaDescriptionCompat;

import com.vk.sdk.api.model.VKApiCommunityArray;
import com.vk.sdk.api.model.VKApiVideo;
import com.yandex.div.core.expression.local.ExpressionsRuntimeProvider;
import com.yandex.div.core.view2.errors.ErrorCollector;
import com.yandex.div.evaluable.StoredValueProvider;
import com.yandex.div.internal.widget.tabs.TabTitlesLayoutView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.ListIterator;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

import org.caldalia.vkvideoapp.Application;
import org.caldalia.vkvideoapp.groups.models.GroupsDBModel;
import org.caldalia.vkvideoapp.models.SourceModel;
import org.caldalia.vkvideoapp.posts.models.PostDBModel;
import org.caldalia.vkvideoapp.posts.models.PostModel;
import org.caldalia.vkvideoapp.video.models.VideoAlbumModel;
import org.caldalia.vkvideoapp.video.models.VideoDBModel;
import org.caldalia.vkvideoapp.video.models.VideoModel;
import org.caldalia.vkvideoapp.videoplayer.models.PlayerDataModel;

// kinds of ActionDispatcher for screens that the first commit does not hold and that nothing in the program opens; moved out of the build unchanged.

/**
 * The onResult kinds 0, 8, 10 and 14 of ActionDispatcher (album owner lookups, opening a
 * download), which no caller constructs.
 */
public final class ActionDispatcherUnreachedKinds implements AlbumUpdater {
    // Selects which of the merged callback bodies runs.
    public final int kind;
    /**
     * Cast per kind: AlbumOwnerLoader for 0, DownloadOpener for 8, AlbumMenuLoader for 10,
     * SourceMenuLoader for 14.
     */
    public final Object primary;
    /**
     * Cast per kind: VideoAlbumModel for 0 and 10, Context for 8, SourceModel for 14.
     */
    public final Object secondary;

    public ActionDispatcherUnreachedKinds(int kind, Object primary, Object secondary) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
    }

    @Override
    public void onResult(Object obj) {
        int mode = this.kind;
        Object second = this.secondary;
        Object first = this.primary;

        // A kind outside 0, 8, 10 and 14 matches no case, so the result is dropped without effect.
        switch (mode) {
            case 0: {
                AlbumOwnerLoader loader = (AlbumOwnerLoader) first;
                VideoAlbumModel model = (VideoAlbumModel) second;
                // A non-null result runs AlbumTask mode 1 with callback mode 0; only when it is
                // null do the owner name and the web API come into play.
                if ((VideoAlbumModel) obj != null) {
                    TaskRunner.get().enqueue(new AlbumTask(loader, model, 1), new AlbumTaskCallback(model, 0));
                } else if (model.owner_name != null) {
                    TaskRunner.get().enqueue(new AlbumTask(loader, model, 2), new AlbumTaskCallback(model, 1));
                } else {
                    // For example, owner_id -123 sends groups.getById with group_ids 123 and reads
                    // the "groups" section, while 456 sends users.get with user_ids 456 and reads
                    // "profiles".
                    long ownerId = model.owner_id;
                    VKApiCall request;
                    String section;
                    // Negative owner ids belong to communities, positive ones to users.
                    if (ownerId < 0L) {
                        // The id is made positive because the sign only marks the owner as a
                        // community.
                        RequestParams params = RequestParams.of("group_ids", Math.abs(ownerId), "fields", "photo_100");
                        Locale locale = Locale.US;
                        String method = TextJoiner.join("groups", ".", "getById");
                        request = new VKApiCall(method, params, VKApiCommunityArray.class);
                        section = "groups";
                    } else {
                        RequestParams params = RequestParams.of("user_ids", ownerId, "fields", "photo_100");
                        ResponseParser parser = new ResponseParser(10);
                        Locale locale = Locale.US;
                        request = new VKApiCall("users.get", params, null);
                        request.callback = parser;
                        request.hasResponseClass = true;
                        section = "profiles";
                    }
                    // OwnerInfoListener gets the section to read and mode 0; kind 10 passes the
                    // same arguments with mode 1.
                    request.send(new OwnerInfoListener(loader, section, ownerId, model, 0));
                }
                return;
            }
            case 8: {
                DownloadOpener opener = (DownloadOpener) first;
                Context context = (Context) second;
                Uri uri = (Uri) obj;
                // The item leaves pendingIds before the Uri is checked, so it stops being pending
                // whether or not a file was found.
                opener.pendingIds.remove(opener.item.id);
                // A null Uri means no downloaded file: the dialog is shown with the item's id
                // under "id", and nothing is launched.
                if (uri == null) {
                    String itemId = opener.item.id;
                    DownloadMissingDialog dialog = new DownloadMissingDialog();
                    Bundle bundle = new Bundle();
                    bundle.putString("id", itemId);
                    dialog.setArguments(bundle);
                    UiHelper.showDialog(context, dialog);
                    return;
                }
                try {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    intent.setDataAndType(uri, "video/mp4");
                    // These are Intent.FLAG_GRANT_READ_URI_PERMISSION and
                    // Intent.FLAG_ACTIVITY_NEW_TASK, letting the chosen app read the Uri and start
                    // from a non-activity context.
                    intent.addFlags(1);
                    intent.addFlags(268435456);
                    try {
                        // A failure to start the chooser is shown through showException, and the
                        // inner catch returns, so the outer catch only sees failures while the
                        // intent is built.
                        context.startActivity(Intent.createChooser(intent, context.getString(StringIds.open_with)));
                        return;
                    } catch (Exception e) {
                        UiHelper.showException(context, e);
                        return;
                    }
                } catch (Exception failure) {
                    // On that outer failure a generic unknown-error toast is all the user sees.
                    Pattern pattern = UiHelper.PATTERN;
                    UiHelper.showToast(context, null, StringIds.unknown_error);
                    return;
                }
            }
            case 10: {
                AlbumMenuLoader loader = (AlbumMenuLoader) first;
                VideoAlbumModel model = (VideoAlbumModel) second;
                if ((VideoAlbumModel) obj != null) {
                    // Same as kind 0, with AlbumTask mode 5 and callback mode 3 for a found album,
                    // and modes 4 and 2 for a known owner name.
                    TaskRunner.get().enqueue(new AlbumTask(loader, model, 5), new AlbumTaskCallback(model, 3));
                } else if (model.owner_name != null) {
                    TaskRunner.get().enqueue(new AlbumTask(loader, model, 4), new AlbumTaskCallback(model, 2));
                } else {
                    long ownerId = model.owner_id;
                    VKApiCall request;
                    String section;
                    // Negative owner ids belong to communities, positive ones to users.
                    if (ownerId < 0L) {
                        RequestParams params = RequestParams.of("group_ids", Math.abs(ownerId), "fields", "photo_100");
                        Locale locale = Locale.US;
                        String method = TextJoiner.join("groups", ".", "getById");
                        request = new VKApiCall(method, params, VKApiCommunityArray.class);
                        section = "groups";
                    } else {
                        RequestParams params = RequestParams.of("user_ids", ownerId, "fields", "photo_100");
                        ResponseParser parser = new ResponseParser(10);
                        Locale locale = Locale.US;
                        request = new VKApiCall("users.get", params, null);
                        request.callback = parser;
                        request.hasResponseClass = true;
                        section = "profiles";
                    }
                    // Mode 1 tells OwnerInfoListener it serves the menu loader, where kind 0
                    // passed 0 for the owner loader.
                    request.send(new OwnerInfoListener(loader, section, ownerId, model, 1));
                }
                return;
            }
            case 14: {
                SourceMenuLoader loader = (SourceMenuLoader) first;
                SourceModel sourceModel = (SourceModel) second;
                GroupsDBModel groupsDBModel = (GroupsDBModel) obj;
                // A found group row queues SourceTask mode 3, and none queues mode 2; the callback
                // always gets the same mode number as the task.
                if (groupsDBModel != null) {
                    TaskRunner.get().enqueue(new SourceTask(loader, sourceModel, 3), new SourceTaskCallback(sourceModel, 3));
                    return;
                }
                TaskRunner.get().enqueue(new SourceTask(loader, sourceModel, 2), new SourceTaskCallback(sourceModel, 2));
                return;
            }
        }
    }
}
