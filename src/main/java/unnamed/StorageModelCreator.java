/*
 * One Parcelable.Creator serves many types. The integer given at construction picks which type
 * createFromParcel rebuilds and which array type newArray allocates, so both switches must keep
 * the same numbering. Codes 0 to 27 each name one type, and any other code, negative ones
 * included, falls to VKApiApplicationContent. Most branches hand the parcel to that type's own
 * CREATOR or Parcel constructor. Codes 3, 4, 7, 8, 19, 22 and 24 read fields here instead, so
 * their read order must match how those objects were written.
 */
package unnamed;

import android.media.session.MediaSession;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.os.ResultReceiver;

import androidx.core.util.Pair;
import androidx.media3.common.StreamKey;
import androidx.media3.exoplayer.scheduler.Requirements;
import androidx.media3.session.legacy.MediaSessionCompat;
import androidx.media3.session.legacy.ParcelableVolumeInfo;
import androidx.media3.session.legacy.PlaybackStateCompat;
import androidx.media3.session.legacy.RatingCompat;
import androidx.versionedparcelable.ParcelImpl;

import com.google.android.material.datepicker.RangeDateSelector;
import com.google.android.material.datepicker.SingleDateSelector;
import com.google.android.material.internal.ParcelableSparseBooleanArray;
import com.google.android.material.internal.ParcelableSparseIntArray;
import com.vk.sdk.api.model.VKApiApplicationContent;

import java.util.Objects;

import org.caldalia.vkvideoapp.attaches.models.PhotoSizesModel;
import org.caldalia.vkvideoapp.messages.models.MessageModel;
import org.caldalia.vkvideoapp.models.SourceModel;
import org.caldalia.vkvideoapp.posts.models.PostDBModel;
import org.caldalia.vkvideoapp.posts.models.PostModel;
import org.caldalia.vkvideoapp.storage.models.StorageModel;
import org.caldalia.vkvideoapp.videoplayer.models.PlayerAlbumModel;
import org.caldalia.vkvideoapp.videoplayer.models.PlayerDataModel;
import org.caldalia.vkvideoapp.videoplayer.models.QualityModel;

public final class StorageModelCreator implements Parcelable.Creator {
    /**
     * Fixed at construction, so every call on one instance takes the same branch and each type
     * needs its own creator instance.
     */
    public final int type;

    public StorageModelCreator(int i) {
        this.type = i;
    }

    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        switch (this.type) {
            case 0:
                return MediaMetadataCompat.CREATOR.createFromParcel(parcel);
            case 1:
                // Codes 1 and 2, 3 and 4, 9 and 10, 12 and 13, and 20 and 21 each pair the
                // androidx.media3 legacy class with the same-named android.support.v4 class.
                // Swapping a pair would yield objects from the wrong package.
                return MediaSessionCompat.QueueItem.CREATOR.createFromParcel(parcel);
            case 2:
                return android.support.v4.media.session.MediaSessionCompat.QueueItem.CREATOR.createFromParcel(parcel);
            case 3: {
                // The framework token is read with a null class loader, which means the default
                // one. Objects.requireNonNull throws NullPointerException if a null was written,
                // before fromToken wraps the token in the compat type.
                MediaSession.Token token = (MediaSession.Token) parcel.readParcelable(null);
                return MediaSessionCompat.Token.fromToken(Objects.requireNonNull(token));
            }
            case 4: {
                // The value goes to the support-library fromToken as read, typed only as
                // Parcelable.
                Parcelable parcelable = parcel.readParcelable(null);
                return android.support.v4.media.session.MediaSessionCompat.Token.fromToken(parcelable);
            }
            case 5:
                return new MessageModel(parcel);
            case 6:
                return ParcelImpl.CREATOR.createFromParcel(parcel);
            case 7: {
                // The layout is a count n, then an int array of n keys, then a boolean array of n
                // values. Parcel.readIntArray and readBooleanArray read a stored length first and
                // throw if it differs from n. For example, n = 2 with keys {4, 9} and values
                // {true, false} maps 4 to true and 9 to false, while n = 0 yields an empty array.
                int readInt = parcel.readInt();
                ParcelableSparseBooleanArray parcelableSparseBooleanArray = new ParcelableSparseBooleanArray(readInt);
                int[] keys = new int[readInt];
                boolean[] values = new boolean[readInt];
                parcel.readIntArray(keys);
                parcel.readBooleanArray(values);
                for (int i = 0; i < readInt; i++) {
                    parcelableSparseBooleanArray.put(keys[i], values[i]);
                }
                return parcelableSparseBooleanArray;
            }
            case 8: {
                // Same layout as code 7, except the values are an int array read with
                // readIntArray.
                int readInt = parcel.readInt();
                ParcelableSparseIntArray parcelableSparseIntArray = new ParcelableSparseIntArray(readInt);
                int[] keys = new int[readInt];
                int[] values = new int[readInt];
                parcel.readIntArray(keys);
                parcel.readIntArray(values);
                for (int i = 0; i < readInt; i++) {
                    parcelableSparseIntArray.put(keys[i], values[i]);
                }
                return parcelableSparseIntArray;
            }
            case 9:
                return new ParcelableVolumeInfo(parcel);
            case 10:
                return new android.support.v4.media.session.ParcelableVolumeInfo(parcel);
            case 11:
                return new PhotoSizesModel(parcel);
            case 12:
                return PlaybackStateCompat.CREATOR.createFromParcel(parcel);
            case 13:
                return android.support.v4.media.session.PlaybackStateCompat.CREATOR.createFromParcel(parcel);
            case 14:
                return new PlayerAlbumModel(parcel);
            case 15:
                return new PlayerDataModel(parcel);
            case 16:
                return new PostDBModel(parcel);
            case 17:
                return new PostModel(parcel);
            case 18:
                return new QualityModel(parcel);
            case 19:
                RangeDateSelector rangeDateSelector = new RangeDateSelector();
                // Reads two Long values in order, start then end, and sets them together as one
                // Pair. Either one comes back null if a null was written.
                Long selectedStartItem = (Long) parcel.readValue(Long.class.getClassLoader());
                rangeDateSelector.setSelection(new Pair<>(selectedStartItem, (Long) parcel.readValue(Long.class.getClassLoader())));
                return rangeDateSelector;
            case 20:
                return RatingCompat.CREATOR.createFromParcel(parcel);
            case 21:
                return android.support.v4.media.RatingCompat.CREATOR.createFromParcel(parcel);
            case 22:
                // The whole Requirements object is rebuilt from a single int read from the parcel.
                return new Requirements(parcel.readInt());
            case 23:
                return ResultReceiver.CREATOR.createFromParcel(parcel);
            case 24:
                SingleDateSelector singleDateSelector = new SingleDateSelector();
                // Reads one Long, null if a null was written, as the single selected date.
                singleDateSelector.setSelection((Long) parcel.readValue(Long.class.getClassLoader()));
                return singleDateSelector;
            case 25:
                return new SourceModel(parcel);
            case 26:
                return new StorageModel(parcel);
            case 27:
                return StreamKey.CREATOR.createFromParcel(parcel);
            // Every code outside 0 to 27 lands here, so an unexpected code still yields a
            // VKApiApplicationContent.
            default:
                return new VKApiApplicationContent(parcel);
        }
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        // Allocates an array of length i whose element type matches what createFromParcel returns
        // for the same code. Case 3 uses the compat Token type because fromToken returns that
        // wrapper, not the framework token.
        switch (this.type) {
            case 0:
                return new MediaMetadataCompat[i];
            case 1:
                return new MediaSessionCompat.QueueItem[i];
            case 2:
                return new android.support.v4.media.session.MediaSessionCompat.QueueItem[i];
            case 3:
                return new MediaSessionCompat.Token[i];
            case 4:
                return new android.support.v4.media.session.MediaSessionCompat.Token[i];
            case 5:
                return new MessageModel[i];
            case 6:
                return new ParcelImpl[i];
            case 7:
                return new ParcelableSparseBooleanArray[i];
            case 8:
                return new ParcelableSparseIntArray[i];
            case 9:
                return new ParcelableVolumeInfo[i];
            case 10:
                return new android.support.v4.media.session.ParcelableVolumeInfo[i];
            case 11:
                return new PhotoSizesModel[i];
            case 12:
                return new PlaybackStateCompat[i];
            case 13:
                return new android.support.v4.media.session.PlaybackStateCompat[i];
            case 14:
                return new PlayerAlbumModel[i];
            case 15:
                return new PlayerDataModel[i];
            case 16:
                return new PostDBModel[i];
            case 17:
                return new PostModel[i];
            case 18:
                return new QualityModel[i];
            case 19:
                return new RangeDateSelector[i];
            case 20:
                return new RatingCompat[i];
            case 21:
                return new android.support.v4.media.RatingCompat[i];
            case 22:
                return new Requirements[i];
            case 23:
                return new ResultReceiver[i];
            case 24:
                return new SingleDateSelector[i];
            case 25:
                return new SourceModel[i];
            case 26:
                return new StorageModel[i];
            case 27:
                return new StreamKey[i];
            default:
                return new VKApiApplicationContent[i];
        }
    }
}
