/*
 * Turns parcels back into attachment, auth, board and comment models. createFromParcel and
 * newArray switch on the same type code, so a creator built with code 6 reads an AttachPhotoModel
 * and makes AttachPhotoModel arrays. Codes 11 and 13, and any code below 2 or above 15, have no
 * model, and both methods throw IllegalStateException for them.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import org.caldalia.vkvideoapp.attaches.models.AttachDocModel;
import org.caldalia.vkvideoapp.attaches.models.AttachGridModel;
import org.caldalia.vkvideoapp.attaches.models.AttachLinkModel;
import org.caldalia.vkvideoapp.attaches.models.AttachPaddingModel;
import org.caldalia.vkvideoapp.attaches.models.AttachPhotoModel;
import org.caldalia.vkvideoapp.attaches.models.AttachSource;
import org.caldalia.vkvideoapp.attaches.models.AttachStickerModel;
import org.caldalia.vkvideoapp.attaches.models.AttachesModel;
import org.caldalia.vkvideoapp.auth.models.AuthModel;
import org.caldalia.vkvideoapp.board.models.BoardModel;
import org.caldalia.vkvideoapp.comments.models.CommentModel;
import org.caldalia.vkvideoapp.comments.models.CommentSourceModel;

/**
 * One Parcelable.Creator shared by the attachment, auth, board and comment models; the type code
 * fixed at construction picks which model createFromParcel builds and which array type newArray
 * returns. Only the codes that the models construct it with are served.
 */
public final class ParcelCreator implements Parcelable.Creator {
    /**
     * Set once in the constructor and never changed, so both switches always see the same code and
     * a creator's objects and arrays always have matching types.
     */
    public final int type;

    public ParcelCreator(int i) {
        this.type = i;
    }

    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        // The model's Parcel constructor reads the fields straight from the parcel's current
        // position, so the parcel must hold exactly what that model's writeToParcel wrote.
        switch (this.type) {
            case 2:
                return new AttachDocModel(parcel);
            case 3:
                return new AttachGridModel(parcel);
            case 4:
                return new AttachLinkModel(parcel);
            case 5:
                return new AttachPaddingModel(parcel);
            case 6:
                return new AttachPhotoModel(parcel);
            case 7:
                return new AttachSource(parcel);
            case 8:
                return new AttachStickerModel(parcel);
            case 9:
                return new AttachesModel(parcel);
            case 10:
                return new AuthModel(parcel);
            case 12:
                return new BoardModel(parcel);
            case 14:
                return new CommentModel(parcel);
            case 15:
                return new CommentSourceModel(parcel);
            default:
                // An unknown code fails at the first read instead of returning null, which would
                // surface later as a missing model.
                throw new IllegalStateException("No model for type " + this.type);
        }
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        // Must mirror createFromParcel case for case; a model added to one switch but not the
        // other fails when its array is made.
        switch (this.type) {
            case 2:
                return new AttachDocModel[i];
            case 3:
                return new AttachGridModel[i];
            case 4:
                return new AttachLinkModel[i];
            case 5:
                return new AttachPaddingModel[i];
            case 6:
                return new AttachPhotoModel[i];
            case 7:
                return new AttachSource[i];
            case 8:
                return new AttachStickerModel[i];
            case 9:
                return new AttachesModel[i];
            case 10:
                return new AuthModel[i];
            case 12:
                return new BoardModel[i];
            case 14:
                return new CommentModel[i];
            case 15:
                return new CommentSourceModel[i];
            default:
                throw new IllegalStateException("No model for type " + this.type);
        }
    }
}
