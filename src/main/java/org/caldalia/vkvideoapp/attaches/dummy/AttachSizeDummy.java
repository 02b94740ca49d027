/*
 * Parcelable layout description for a group of attached images: an overall height and padding plus
 * one Image entry per image with its position, type, width and height. AttachesDummy treats an
 * empty images list as having no images. Each class writes and reads its fields in the same fixed
 * order.
 */
package org.caldalia.vkvideoapp.attaches.dummy;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class AttachSizeDummy implements Parcelable {

    public final int layout_height;
    public final int layout_padding;
    public final List<Image> images;

    public AttachSizeDummy(int layout_height, int layout_padding, List<Image> images) {
        this.layout_height = layout_height;
        this.layout_padding = layout_padding;
        this.images = images;
    }

    /**
     * One entry of the images list, whose four ints are parcelled in declaration order.
     */
    public static class Image implements Parcelable {

        public final int position;
        public final int type;
        public final int width;
        public final int height;

        public Image(int position, int type, int width, int height) {
            this.position = position;
            this.type = type;
            this.width = width;
            this.height = height;
        }

        public Image(Parcel in) {
            position = in.readInt();
            type = in.readInt();
            width = in.readInt();
            height = in.readInt();
        }

        public static final Creator<Image> CREATOR = new Creator<Image>() {
            @Override
            public Image createFromParcel(Parcel in) {
                return new Image(in);
            }

            @Override
            public Image[] newArray(int size) {
                return new Image[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(position);
            dest.writeInt(type);
            dest.writeInt(width);
            dest.writeInt(height);
        }
    }

    /**
     * createTypedArrayList rebuilds the list with Image.CREATOR to mirror writeTypedList. A null
     * list written there comes back as null.
     */
    public AttachSizeDummy(Parcel in) {
        layout_height = in.readInt();
        layout_padding = in.readInt();
        images = in.createTypedArrayList(Image.CREATOR);
    }

    public static final Creator<AttachSizeDummy> CREATOR = new Creator<AttachSizeDummy>() {
        @Override
        public AttachSizeDummy createFromParcel(Parcel in) {
            return new AttachSizeDummy(in);
        }

        @Override
        public AttachSizeDummy[] newArray(int size) {
            return new AttachSizeDummy[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(layout_height);
        dest.writeInt(layout_padding);
        dest.writeTypedList(images);
    }
}
