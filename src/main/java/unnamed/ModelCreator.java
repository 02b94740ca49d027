/*
 * Recreates VK SDK model objects from a Parcel and allocates typed arrays of them, with one
 * Parcelable.Creator class serving every model. The type index fixed at construction selects the
 * class in both createFromParcel and newArray. The two switches use the same index-to-class table,
 * so an instance built for index 14 both reads VKApiPhoto objects and returns VKApiPhoto arrays.
 * Indexes 0 to 28 map to distinct classes, and every other value falls through to VKDocsArray.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.vk.sdk.api.model.VKApiChat;
import com.vk.sdk.api.model.VKApiCity;
import com.vk.sdk.api.model.VKApiComment;
import com.vk.sdk.api.model.VKApiCommunity;
import com.vk.sdk.api.model.VKApiCommunityFull;
import com.vk.sdk.api.model.VKApiCountry;
import com.vk.sdk.api.model.VKApiDialog;
import com.vk.sdk.api.model.VKApiDocument;
import com.vk.sdk.api.model.VKApiGetDialogResponse;
import com.vk.sdk.api.model.VKApiGetMessagesResponse;
import com.vk.sdk.api.model.VKApiLink;
import com.vk.sdk.api.model.VKApiMessage;
import com.vk.sdk.api.model.VKApiNews;
import com.vk.sdk.api.model.VKApiOwner;
import com.vk.sdk.api.model.VKApiPhoto;
import com.vk.sdk.api.model.VKApiPhotoAlbum;
import com.vk.sdk.api.model.VKApiPhotoSize;
import com.vk.sdk.api.model.VKApiPlace;
import com.vk.sdk.api.model.VKApiPoll;
import com.vk.sdk.api.model.VKApiPost;
import com.vk.sdk.api.model.VKApiPostedPhoto;
import com.vk.sdk.api.model.VKApiSchool;
import com.vk.sdk.api.model.VKApiSticker;
import com.vk.sdk.api.model.VKApiUniversity;
import com.vk.sdk.api.model.VKApiUser;
import com.vk.sdk.api.model.VKApiUserFull;
import com.vk.sdk.api.model.VKApiVideo;
import com.vk.sdk.api.model.VKAttachments;
import com.vk.sdk.api.model.VKCommentArray;
import com.vk.sdk.api.model.VKDocsArray;

/**
 * Implements the raw Creator type, so both methods return Object and callers cast the results to
 * the model class.
 */
public final class ModelCreator implements Parcelable.Creator {
    /**
     * Index into the class table; it is final, so one instance always creates the same model type.
     */
    public final int type;

    /**
     * No range check is made, so a negative index or one above 28 behaves like the default case.
     */
    public ModelCreator(int i) {
        this.type = i;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Each constructor reads its fields from the parcel's current position, so the parcel must
        // have been written by the same class's writeToParcel in the matching order.
        switch (this.type) {
            case 0:
                return new VKApiChat(parcel);
            case 1:
                return new VKApiCity(parcel);
            case 2:
                return new VKApiComment(parcel);
            case 3:
                return new VKApiCommunity(parcel);
            case 4:
                return new VKApiCommunityFull(parcel);
            case 5:
                return new VKApiCountry(parcel);
            case 6:
                return new VKApiDialog(parcel);
            case 7:
                return new VKApiDocument(parcel);
            case 8:
                return new VKApiGetDialogResponse(parcel);
            case 9:
                return new VKApiGetMessagesResponse(parcel);
            case 10:
                // The VKApiLink, VKApiPhotoSize and VKApiSticker constructors take a second int
                // argument, which this creator always passes as 0.
                return new VKApiLink(parcel, 0);
            case 11:
                return new VKApiMessage(parcel);
            case 12:
                return new VKApiNews(parcel);
            case 13:
                return new VKApiOwner(parcel);
            case 14:
                return new VKApiPhoto(parcel);
            case 15:
                return new VKApiPhotoAlbum(parcel);
            case 16:
                // Second argument is 0, as for VKApiLink.
                return new VKApiPhotoSize(parcel, 0);
            case 17:
                return new VKApiPlace(parcel);
            case 18:
                return new VKApiPoll(parcel);
            case 19:
                return new VKApiPost(parcel);
            case 20:
                return new VKApiPostedPhoto(parcel);
            case 21:
                return new VKApiSchool(parcel);
            case 22:
                // Second argument is 0 here too.
                return new VKApiSticker(parcel, 0);
            case 23:
                return new VKApiUniversity(parcel);
            case 24:
                return new VKApiUser(parcel);
            case 25:
                return new VKApiUserFull(parcel);
            case 26:
                return new VKApiVideo(parcel);
            case 27:
                return new VKAttachments(parcel);
            case 28:
                return new VKCommentArray(parcel);
            // Reached for index 29, any larger index and any negative one.
            default:
                return new VKDocsArray(parcel);
        }
    }

    @Override
    public final Object[] newArray(int size) {
        // Returns an array of the requested size whose elements are all null. Its component type
        // must match what createFromParcel yields for the same index so typed array reads work.
        switch (this.type) {
            case 0:
                return new VKApiChat[size];
            case 1:
                return new VKApiCity[size];
            case 2:
                return new VKApiComment[size];
            case 3:
                return new VKApiCommunity[size];
            case 4:
                return new VKApiCommunityFull[size];
            case 5:
                return new VKApiCountry[size];
            case 6:
                return new VKApiDialog[size];
            case 7:
                return new VKApiDocument[size];
            case 8:
                return new VKApiGetDialogResponse[size];
            case 9:
                return new VKApiGetMessagesResponse[size];
            case 10:
                return new VKApiLink[size];
            case 11:
                return new VKApiMessage[size];
            case 12:
                return new VKApiNews[size];
            case 13:
                return new VKApiOwner[size];
            case 14:
                return new VKApiPhoto[size];
            case 15:
                return new VKApiPhotoAlbum[size];
            case 16:
                return new VKApiPhotoSize[size];
            case 17:
                return new VKApiPlace[size];
            case 18:
                return new VKApiPoll[size];
            case 19:
                return new VKApiPost[size];
            case 20:
                return new VKApiPostedPhoto[size];
            case 21:
                return new VKApiSchool[size];
            case 22:
                return new VKApiSticker[size];
            case 23:
                return new VKApiUniversity[size];
            case 24:
                return new VKApiUser[size];
            case 25:
                return new VKApiUserFull[size];
            case 26:
                return new VKApiVideo[size];
            case 27:
                return new VKAttachments[size];
            case 28:
                return new VKCommentArray[size];
            // Mirrors the default in createFromParcel so an unknown index still pairs each element
            // with its own array type.
            default:
                return new VKDocsArray[size];
        }
    }
}
