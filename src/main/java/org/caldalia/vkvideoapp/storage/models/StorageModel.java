/*
 * Immutable record of a titled path with total and available sizes, each kept as a long and as a
 * display string, plus an access flag, that can travel through a Parcel. writeToParcel writes the
 * seven fields in a fixed order and the Parcel constructor reads them back in that same order. A
 * field added to one must therefore be added at the same position in the other. CREATOR is the
 * static field Android requires to rebuild Parcelable objects.
 */
package org.caldalia.vkvideoapp.storage.models;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.StorageModelCreator;

public class StorageModel implements Parcelable {

    public static final Parcelable.Creator<StorageModel> CREATOR =
            new StorageModelCreator(26);

    public final String title;

    public final String path;

    public final long totalSize;

    public final String totalSizeStr;

    public final long availableSize;

    public final String availableSizeStr;

    public final boolean hasAccess;

    public StorageModel(String title, String path, long totalSize, String totalSizeStr, long availableSize,
                        String availableSizeStr, boolean hasAccess) {
        this.title = title;
        this.path = path;
        this.totalSize = totalSize;
        this.totalSizeStr = totalSizeStr;
        this.availableSize = availableSize;
        this.availableSizeStr = availableSizeStr;
        this.hasAccess = hasAccess;
    }

    public StorageModel(Parcel in) {
        title = in.readString();
        path = in.readString();
        totalSize = in.readLong();
        totalSizeStr = in.readString();
        availableSize = in.readLong();
        availableSizeStr = in.readString();
        // The flag travels as one byte, 1 or 0, and any non-zero byte reads back as true.
        hasAccess = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        // 0 declares that the parceled contents hold no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(path);
        dest.writeLong(totalSize);
        dest.writeString(totalSizeStr);
        dest.writeLong(availableSize);
        dest.writeString(availableSizeStr);
        dest.writeByte((byte) (hasAccess ? 1 : 0));
    }
}
