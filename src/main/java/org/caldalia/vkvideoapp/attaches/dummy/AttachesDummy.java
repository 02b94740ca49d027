/*
 * Groups every attachment of one item into one Parcelable: videos, photos, documents, their image
 * layout, a sticker and a link. The no-argument constructor starts with empty lists and null
 * single attachments. The full constructor takes the given lists as they are.
 */
package org.caldalia.vkvideoapp.attaches.dummy;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.caldalia.vkvideoapp.video.dummy.VideoDummy;

public class AttachesDummy implements Parcelable {

    public AttachStickerDummy sticker;
    public AttachSizeDummy sizes;
    public AttachLinkDummy link;
    public List<VideoDummy.Item> videos = new ArrayList<>();
    public List<AttachPhotoDummy> photos = new ArrayList<>();
    public List<AttachDocDummy> docs = new ArrayList<>();

    public AttachesDummy() {

    }

    public AttachesDummy(List<VideoDummy.Item> videos, List<AttachPhotoDummy> photos, List<AttachDocDummy> docs, AttachSizeDummy sizes, AttachStickerDummy sticker, AttachLinkDummy link) {
        this.videos = videos;
        this.photos = photos;
        this.docs = docs;
        this.sizes = sizes;
        this.sticker = sticker;
        this.link = link;
    }

    /**
     * Checks only the layout images, sticker and link; the videos, photos and docs lists are not
     * looked at. So an item with photos but no sizes counts as empty.
     */
    public boolean isEmpty() {
        return isNoImages() && sticker == null && link == null;
    }

    /**
     * True when there is no layout or its image list is empty.
     */
    public boolean isNoImages() {
        return sizes == null || sizes.images.isEmpty();
    }

    /**
     * Reads in the order writeToParcel writes: the three typed lists, then sizes, sticker and
     * link, each nullable and read with its own class loader.
     */
    public AttachesDummy(Parcel in) {
        videos = in.createTypedArrayList(VideoDummy.Item.CREATOR);
        photos = in.createTypedArrayList(AttachPhotoDummy.CREATOR);
        docs = in.createTypedArrayList(AttachDocDummy.CREATOR);
        sizes = in.readParcelable(AttachSizeDummy.class.getClassLoader());
        sticker = in.readParcelable(AttachStickerDummy.class.getClassLoader());
        link = in.readParcelable(AttachLinkDummy.class.getClassLoader());
    }

    public static final Creator<AttachesDummy> CREATOR = new Creator<AttachesDummy>() {
        @Override
        public AttachesDummy createFromParcel(Parcel in) {
            return new AttachesDummy(in);
        }

        @Override
        public AttachesDummy[] newArray(int size) {
            return new AttachesDummy[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(videos);
        dest.writeTypedList(photos);
        dest.writeTypedList(docs);
        dest.writeParcelable(sizes, flags);
        dest.writeParcelable(sticker, flags);
        dest.writeParcelable(link, flags);
    }
}
