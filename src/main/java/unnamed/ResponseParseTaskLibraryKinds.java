/*
 * Runs one of two jobs chosen by taskType when called, with foo, bar and baz as that job's inputs.
 * Kind 0 wraps the callable from bar and the callback from baz in a DispatchTask of kind 15,
 * submits it to the executor held by foo, and returns the future from that submit. Every other
 * kind passes the display, the point and baz to yads.ut2.a and returns its result.
 */
package unnamed;

import android.app.DownloadManager;
import android.content.res.Resources;
import android.graphics.Point;
import android.text.TextUtils;
import android.util.LongSparseArray;
import android.view.Display;

import com.vk.sdk.api.model.VKApiCommunity;
import com.vk.sdk.api.model.VKApiPost;
import com.vk.sdk.api.model.VKApiVideo;
import com.vk.sdk.api.model.VKAttachments;
import com.vk.sdk.api.model.VKPostArray;
import com.vk.sdk.api.model.VkVideoArray;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.caldalia.vkvideoapp.Application;
import org.caldalia.vkvideoapp.EllipsizeHelper;
import org.caldalia.vkvideoapp.attaches.models.AttachSource;
import org.caldalia.vkvideoapp.attaches.models.AttachesModel;
import org.caldalia.vkvideoapp.groups.models.GroupsDBModel;
import org.caldalia.vkvideoapp.likes.models.LikeModel;
import org.caldalia.vkvideoapp.models.EllipsizeModel;
import org.caldalia.vkvideoapp.models.SourceModel;
import org.caldalia.vkvideoapp.posts.models.PostDBModel;
import org.caldalia.vkvideoapp.posts.models.PostModel;
import org.caldalia.vkvideoapp.video.models.VideoDBModel;
import org.caldalia.vkvideoapp.video.models.VideoModel;

/**
 * library-copy kinds of ResponseParseTask, moved out of the build; nothing in the program constructs them.
 * Case 0 (an executor submitting a callable for a gms Task) and the default (yads.ut2, the ads SDK's
 * screen-size matrix) of call().
 */
final class ResponseParseTaskLibraryKinds implements Callable {

    /**
     * Only 0 has its own branch, so any other value, negative ones included, takes the default
     * branch.
     */
    public final int taskType;
    public final Object foo;
    public final Object bar;
    public final Object baz;

    /**
     * taskType comes last although the three inputs are read by position, so callers must order
     * foo, bar and baz as the chosen branch casts them.
     */
    public ResponseParseTaskLibraryKinds(Object foo, Object bar, Object baz, int taskType) {
        this.taskType = taskType;
        this.foo = foo;
        this.bar = bar;
        this.baz = baz;
    }

    @Override
    public Object call() {
        switch (taskType) {
            case 0: {
                // Each cast throws ClassCastException when an input does not match the type its
                // kind expects.
                ExecutorHolder executorProvider = (ExecutorHolder) foo;
                Callable callable = (Callable) bar;
                CallbackAdapter3 callback = (CallbackAdapter3) baz;
                var executor = executorProvider.executor;
                var submitFuture = executor.submit(new DispatchTask(callable, callback, 15));
                return submitFuture;
            }

            default: {
                Display display = (Display) foo;
                Point screenSize = (Point) bar;
                yads.ut2 resultMatrix = (yads.ut2) baz;
                return yads.ut2.a(display, screenSize, resultMatrix);
            }
        }
    }
}
