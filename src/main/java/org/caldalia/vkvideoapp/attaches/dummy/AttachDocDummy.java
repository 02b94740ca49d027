/*
 * Keeps a document attachment only when it can be shown as a picture. parse filters a
 * VKApiDocument down to GIFs and images that have size data and a largest size of at least 100 px
 * on one side. It stores ids, title, formatted file size, url and sizes in Parcelable form, and
 * loaded is the only field that changes afterwards.
 */
package org.caldalia.vkvideoapp.attaches.dummy;

import android.os.Parcel;
import android.os.Parcelable;

import com.vk.sdk.api.model.VKApiDocument;
import com.vk.sdk.api.model.VKApiPhotoSize;

import unnamed.AppUtils;

public class AttachDocDummy implements Parcelable {

    public final int id;
    public final int owner_id;
    public final String title;
    public final String size;
    public final String url;
    public final PhotoSizesDummy sizes;
    public final String access_key;
    public final boolean isGif;
    /**
     * Starts at 0 from parse and is carried through parcelling.
     */
    public int loaded;

    private AttachDocDummy(int id, int owner_id, String title, String size, String url, PhotoSizesDummy sizes, String access_key, boolean isGif, int loaded) {
        this.id = id;
        this.owner_id = owner_id;
        this.title = title;
        this.size = size;
        this.url = url;
        this.sizes = sizes;
        this.access_key = access_key;
        this.isGif = isGif;
        this.loaded = loaded;
    }

    /**
     * Returns null for a null doc, any type other than GIF or image, missing size data, or a
     * largest size under 100 px on both sides. For example, 120x80 is kept while 90x90 is dropped.
     */
    public static AttachDocDummy parse(VKApiDocument doc) {
        if (doc == null) {
            return null;
        }
        if (!doc.isGif() && !doc.isImage()) {
            return null;
        }
        PhotoSizesDummy sizes = PhotoSizesDummy.parse(doc.sizes);

        if (sizes == null) {
            return null;
        }
        VKApiPhotoSize photoSize = sizes.max;

        if (photoSize.width < 100 && photoSize.height < 100) {
            return null;
        }

        // The long ids are narrowed to int, and the byte count becomes a display string here, so
        // the raw size is not kept.
        return new AttachDocDummy((int) doc.id, (int) doc.owner_id, doc.title, AppUtils.formatFileSize(doc.size), doc.url, sizes, doc.access_key, doc.isGif(), 0);
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them.
     */
    public AttachDocDummy(Parcel in) {
        id = in.readInt();
        owner_id = in.readInt();
        title = in.readString();
        size = in.readString();
        url = in.readString();
        sizes = in.readParcelable(PhotoSizesDummy.class.getClassLoader());
        access_key = in.readString();
        isGif = in.readByte() != 0;
        loaded = in.readInt();
    }

    public static final Creator<AttachDocDummy> CREATOR = new Creator<AttachDocDummy>() {
        @Override
        public AttachDocDummy createFromParcel(Parcel in) {
            return new AttachDocDummy(in);
        }

        @Override
        public AttachDocDummy[] newArray(int size) {
            return new AttachDocDummy[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(owner_id);
        dest.writeString(title);
        dest.writeString(size);
        dest.writeString(url);
        dest.writeParcelable(sizes, flags);
        dest.writeString(access_key);
        dest.writeByte((byte) (isGif ? 1 : 0));
        dest.writeInt(loaded);
    }
}
