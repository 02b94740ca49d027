/*
 * One object serves three callback roles, and each method casts target to the class its role
 * needs. As a remote call it makes two transact calls on a Play services client's service and then
 * completes the task. As a loader factory it builds a ResourceLoader over target Resources. As an
 * error callback it passes a throwable's message on to a player's listeners. The target must match
 * the role the object is used in, or that method's cast fails.
 */
package unnamed

import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.ViewConfiguration
import androidx.core.view.ViewConfigurationCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentResultListener
import androidx.lifecycle.Observer
import androidx.media3.common.util.ParsableByteArray
import androidx.preference.Preference
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.ApiMetadata
import com.google.android.gms.common.api.ComplianceOptions
import com.google.android.gms.common.api.internal.OnConnectionFailedListener
import com.google.android.gms.common.api.internal.RemoteCall
import com.google.android.gms.common.internal.BaseGmsClient
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.material.shape.AdjustedCornerSize
import com.google.android.material.shape.CornerSize
import com.google.android.material.shape.RelativeCornerSize
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import org.caldalia.vkvideoapp.Application
import org.caldalia.vkvideoapp.settings.UpnpSettingsFragment
import org.caldalia.vkvideoapp.video.models.VideoModel
import java.io.InputStream
import java.io.InputStreamReader
import java.nio.ByteBuffer
import java.security.MessageDigest
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.ThreadFactory

/**
 * Library-copy kinds of DispatchHolder, moved out of the build; nothing in the program constructs
 * them: the ads signals remote call, the resource model-loader factory of the image loader copy and
 * the player listener error callback.
 */
class DispatchHolderLibraryKinds(val type: Int, var target: Any?) : RemoteCall<Any, TaskCompletionSource<Void?>>,
    LoaderFactory, ThrowableCallback
{
    // Both transactions use ComplianceOptions built once from the client's context. The first
    // writes the signals callback and the metadata and goes as code 18; the second carries only
    // fresh metadata and goes as code 17. The task gets its null result only after both, so if
    // either transact throws, the task is never completed.
    override fun accept(client: Any, callback: TaskCompletionSource<Void?>) {
        val request = client as BaseGmsClient<*>
        val completion = callback
        val options = ComplianceOptions.newBuilder(request.context).build()
        val service = request.service as BaseBinderProxy
        val metadata = ApiMetadata.fromComplianceOptions(options)
        val signalsCallback = (target as AdSignalsGenerator).callback
        val parcel = service.obtainParcel()
        ParcelHelper.writeInterface(parcel, signalsCallback)
        ParcelHelper.writeParcelable(parcel, metadata)
        service.transact(parcel, 18)
        val service2 = request.service as BaseBinderProxy
        val metadata2 = ApiMetadata.fromComplianceOptions(options)
        val parcel2 = service2.obtainParcel()
        ParcelHelper.writeParcelable(parcel2, metadata2)
        service2.transact(parcel2, 17)
        completion.setResult(null)
    }

    // The factory argument is ignored; each call builds a new loader from target, cast to
    // Resources, and the shared ObjectModelLoaderFactory instance.
    override fun createLoader(factory: AppStateReporter): ResultFactory = ResourceLoader(target as Resources, ObjectModelLoaderFactory.INSTANCE)

    override fun onError(e: Throwable) {
        val player: ForwardingPlayer = target as ForwardingPlayer
        val message = e.message
        // Notifying while holding the player's monitor orders this with any other code that
        // synchronizes on the same player; the message is null when the throwable has none.
        synchronized(player) {
            player.notifyListeners(
                Variant(message, 5)
            )
        }
    }
}
