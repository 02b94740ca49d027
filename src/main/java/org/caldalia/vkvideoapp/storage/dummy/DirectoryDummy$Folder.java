/*
 * Holds a folder as a display name plus an optional File, and makes it Parcelable by writing only
 * the name.
 */
package org.caldalia.vkvideoapp.storage.dummy;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.File;

public class DirectoryDummy$Folder implements Parcelable {
    public final String name;
    /**
     * This field is not written to the Parcel, so an instance rebuilt through CREATOR has file
     * null until a caller sets it again.
     */
    public File file;

    public DirectoryDummy$Folder(String name, File file) {
        this.name = name;
        this.file = file;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
    }

    public DirectoryDummy$Folder(Parcel in) {
        name = in.readString();
    }

    public static final Creator<DirectoryDummy$Folder> CREATOR = new Creator<DirectoryDummy$Folder>() {
        @Override
        public DirectoryDummy$Folder createFromParcel(Parcel in) {
            return new DirectoryDummy$Folder(in);
        }

        @Override
        public DirectoryDummy$Folder[] newArray(int size) {
            return new DirectoryDummy$Folder[size];
        }
    };
}
