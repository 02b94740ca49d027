/*
 * Holds a wall post's text together with its video attachments and makes the pair Parcelable. The
 * list is written as a typed list and read back through WallPostDummy$Video.CREATOR, so the
 * entries are rebuilt from the parcel as new objects.
 */
package org.caldalia.vkvideoapp.wall.dummy;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class WallPostDummy$Item implements Parcelable {

    public final String text;                               // Текст поста
    public final ArrayList<WallPostDummy$Video> videos;     // Видео вложения

    public WallPostDummy$Item(String text, ArrayList<WallPostDummy$Video> videos) {
        this.text = text;
        this.videos = videos;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(text);
        // writeTypedList stores the size and then each element; a null list is written with size
        // -1 and comes back as null from createTypedArrayList.
        dest.writeTypedList(videos);
    }

    public WallPostDummy$Item(Parcel in) {
        text = in.readString();
        videos = in.createTypedArrayList(WallPostDummy$Video.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<WallPostDummy$Item> CREATOR = new Parcelable.Creator<WallPostDummy$Item>() {

        @Override
        public WallPostDummy$Item createFromParcel(Parcel in) {
            return new WallPostDummy$Item(in);
        }

        @Override
        public WallPostDummy$Item[] newArray(int size) {
            return new WallPostDummy$Item[size];
        }
    };
}
