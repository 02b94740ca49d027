/*
 * Turns its one target object into whichever callback the caller needs. It can map a time to a
 * sample position for a seek stream, score a codec for a format, submit a payload to a session
 * binder, commit content from an input method, dispatch a listener event, supply a Glide provider,
 * apply items for a controller task or end a barrier wait. Both fields are set once; each method
 * casts target to the type it expects, so a method called on an adapter built for another purpose
 * throws ClassCastException.
 */
package unnamed;

import androidx.fragment.app.FragmentActivity;
import android.content.ClipData;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.os.RemoteException;
import android.util.Pair;

import com.vk.sdk.api.model.VKApiCommunityArray;
import com.vk.sdk.api.model.VKPostArray;

import io.appmetrica.analytics.coreapi.internal.servicecomponents.ActivationBarrierCallback;
import io.appmetrica.analytics.impl.J5;

/**
 * library-copy kinds of CallbackAdapter2, moved out of the build; nothing in the program constructs
 * them: the media3 listener events (invoke, kinds 0 to 3), the seek map, the codec scorer, the
 * session binder and controller tasks, the input-content listener, the Glide provider and the
 * activation barrier callback.
 */
public final class CallbackAdapter2LibraryKinds implements Consumer2,
				AlbumUpdater,
				TimeConverter,
				Scorer,
				ActivationBarrierCallback,
				RemoteTask,
				ControllerTask,
				ListenerEvent {
	/**
	 * Only invoke reads kind; the other methods ignore it.
	 */
	public final int kind;
	public final Object target;

	public CallbackAdapter2LibraryKinds(int i, Object p1) {
		this.kind = i;
		this.target = p1;
	}
	@Override

	public long positionForTime(long sampleTimeUs) {
		StreamInfo seek = (StreamInfo) target;
		// The time in microseconds becomes a sample index, clamped to the stream: at sampleRate
		// 44,100, 2,500,000 us gives 110,250; a later time than the stream holds gives
		// totalSamples - 1, and a negative one gives 0.
		return ByteConstants.clamp(
				(sampleTimeUs * seek.sampleRate) / 1_000_000, 0, seek.totalSamples - 1);
	}

	@Override

	public int matchScore(Object o) {
		CodecInfo codec = (CodecInfo) o;
		androidx.media3.common.Format format = (androidx.media3.common.Format) target;
		String mime = codec.mimeType;
		// The MIME check comes first: a codec of another type scores 0 at once, and a matching one
		// scores 1 only if it both supports and fully supports the format.
		if (mime.equals(format.sampleMimeType) || mime.equals(CodecUtil.alternativeMimeType(format))) {
			if (codec.isFormatSupported(format, false)
					&& codec.isFormatFullySupported(format)) {
				return 1;
			}
		}
		return 0;
	}

	@Override

	public void bindToCallback(SessionBinder binder, int index) throws RemoteException {
		SessionPayload sources = (SessionPayload) target;
		binder.submit(index, sources);
	}

	public boolean commitContent(
			ActionDispatcher2 inputContent,
			int flags,
			Bundle bundle) {
		ContentReceiverView activity = (ContentReceiverView) target;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
			// flag bit 1: access to the content is requested before it is passed on
			if ((flags & 1) != 0) {
				// If the permission request throws, the commit reports failure and nothing is
				// passed on.
				try {
					((InputContent) inputContent.target).requestPermission();
				} catch (Exception e) {
					return false;
				}
				Parcelable em = (Parcelable) ((InputContent) inputContent.target).unwrap();
				// The caller's bundle is copied before the extra is added, so it is left as it
				// was.
				bundle = (bundle == null) ? new Bundle() : new Bundle(bundle);
				bundle.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", em);
			}
		}

		ClipData clip = new ClipData(((InputContent) inputContent.target).getDescription(),
				new ClipData.Item(((InputContent) inputContent.target).contentUri()));
		ContentInfoBuilder result;
		// From API 31 the platform-backed builder is used; older versions fill a legacy builder's
		// clip and source fields directly.
		if (Build.VERSION.SDK_INT >= 31) {
			result = new ContentInfoCompatImpl(clip, 2);
		} else {
			LegacyContentInfoBuilder legacy = new LegacyContentInfoBuilder();
			result = legacy;
			legacy.clip = clip;
			legacy.source = 2;
		}
		result.setLinkUri(((InputContent) inputContent.target).linkUri());
		result.setExtras(bundle);

		// Reports success only when receiveContent returns null.
		return WindowInsetsUtil.receiveContent(activity, result.build()) == null;
	}

	@Override

	public void invoke(
			Object o) {
		// Kinds 0 to 2 pass target to the matching PairSink method, kind 2 passing only the
		// snapshot's details value; any other kind goes to onUpdate.
		switch (kind) {
			case 0: {
				PairSink sink = (PairSink) o;
				sink.onStateSnapshot((StateSnapshot) target);
				break;
			}
			case 1: {
				PairSink sink = (PairSink) o;
				sink.onItemList((ItemList2) target);
				break;
			}
			case 2: {
				PairSink sink = (PairSink) o;
				sink.onValueChanged(((PlaybackSnapshot) target).details.value);
				break;
			}
			default: {
				PairSink sink = (PairSink) o;
				sink.onUpdate((UpdateInfo) target);
				break;
			}
		}
	}

	@Override

	public Object get() {
		// Each call builds a new provider over the same Glide.
		return new GlideProvider(0, (com.bumptech.glide.Glide) target);
	}

	@Override

	public Object resolveSource(
			MediaSessionHolder holder,
			ControllerHandle session,
			int pid) {
		// The pid is not used; the holder applies target's items to the session and its result is
		// returned.
		return holder.applyItems(session, (ImmutableList2) target);
	}

	@Override

	public void onWaitFinished() {
		J5.a((J5) target);
	}
}
