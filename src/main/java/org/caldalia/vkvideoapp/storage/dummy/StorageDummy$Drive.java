/*
 * Describes a drive by name, path and an int type, with an optional File, and makes it Parcelable.
 * Only the first three fields are written, and they are read back in the same order.
 */
package org.caldalia.vkvideoapp.storage.dummy;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.File;

public class StorageDummy$Drive implements Parcelable {
    public final String name;
    public final String path;
    public final int type;
    /**
     * writeToParcel leaves this field out, so a Drive rebuilt from a Parcel has file null.
     */
    public File file;

    public StorageDummy$Drive(String name, String path, int type, File file) {
        this.name = name;
        this.path = path;
        this.type = type;
        this.file = file;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is name, path, then type, and it must match the reads in
        // StorageDummy$Drive(Parcel). Reordering either side shifts every value that follows.
        dest.writeString(name);
        dest.writeString(path);
        dest.writeInt(type);
    }

    public StorageDummy$Drive(Parcel in) {
        name = in.readString();
        path = in.readString();
        type = in.readInt();
    }

    public static final Creator<StorageDummy$Drive> CREATOR = new Creator<StorageDummy$Drive>() {
        @Override
        public StorageDummy$Drive createFromParcel(Parcel in) {
            return new StorageDummy$Drive(in);
        }

        @Override
        public StorageDummy$Drive[] newArray(int size) {
            return new StorageDummy$Drive[size];
        }
    };
}
