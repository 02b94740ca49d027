/*
 * Describes one download: its source url, a location code, its size, title, owner and video ids,
 * access key, quality, duration, image and a size string. An instance can be reset with clear,
 * filled from another with copyFrom, tested with isEmpty, cloned, and passed through a Parcel.
 * clear, copyFrom and isEmpty all lock the object, so isEmpty never sees a copy that is only half
 * done.
 */
package org.caldalia.vkvideoapp.models;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.ModelCreator;

public class DownloadDataModel implements Parcelable, Cloneable {
    public String url;
    public int location;
    public long file_size;
    public String title;
    public long owner_id;
    public long video_id;
    public String access_key;
    public String quality;
    public String duration;
    public String image;
    /**
     * No constructor sets this except the Parcel one, so it stays null until it is assigned
     * directly or copied in by copyFrom.
     */
    public String sizeStr;

    public DownloadDataModel() {
    }

    /**
     * Fields not passed in keep their defaults, 0 for numbers and null for strings.
     */
    public DownloadDataModel(String url, int location, String title, String quality) {
        this.url = url;
        this.location = location;
        this.title = title;
        this.quality = quality;
    }

    public DownloadDataModel(String url,
                             int location,
                             long file_size,
                             String title,
                             long owner_id,
                             long video_id,
                             String access_key,
                             String quality,
                             String duration,
                             String image) {
        this.url = url;
        this.location = location;
        this.file_size = file_size;
        this.title = title;
        this.owner_id = owner_id;
        this.video_id = video_id;
        this.access_key = access_key;
        this.quality = quality;
        this.duration = duration;
        this.image = image;
    }

    public DownloadDataModel(String url, int location) {
        this.url = url;
        this.location = location;
    }

    /**
     * After this call isEmpty returns true, because url is null.
     */
    public synchronized void clear() {
        url = null;
        location = 0;
        file_size = 0;
        title = null;
        owner_id = 0;
        video_id = 0;
        access_key = null;
        quality = null;
        duration = null;
        image = null;
        sizeStr = null;
    }

    public synchronized void copyFrom(DownloadDataModel o) {
        // A null source leaves this object unchanged rather than clearing it.
        if (o == null) return;
        url = o.url;
        location = o.location;
        file_size = o.file_size;
        title = o.title;
        owner_id = o.owner_id;
        video_id = o.video_id;
        access_key = o.access_key;
        quality = o.quality;
        duration = o.duration;
        image = o.image;
        sizeStr = o.sizeStr;
    }

    /**
     * Only url decides emptiness, so a model with a title but a null url still counts as empty.
     */
    public synchronized boolean isEmpty() {
        return url == null;
    }

    public static final Creator<DownloadDataModel> CREATOR = new ModelCreator(17);

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must match the Parcel constructor exactly; a new field has to go in at
        // the same position in both.
        dest.writeString(this.url);
        dest.writeInt(this.location);
        dest.writeLong(this.file_size);
        dest.writeString(this.title);
        dest.writeLong(this.owner_id);
        dest.writeLong(this.video_id);
        dest.writeString(this.access_key);
        dest.writeString(this.quality);
        dest.writeString(this.duration);
        dest.writeString(this.image);
        dest.writeString(this.sizeStr);
    }

    public DownloadDataModel(Parcel in) {
        this.url = in.readString();
        this.location = in.readInt();
        this.file_size = in.readLong();
        this.title = in.readString();
        this.owner_id = in.readLong();
        this.video_id = in.readLong();
        this.access_key = in.readString();
        this.quality = in.readString();
        this.duration = in.readString();
        this.image = in.readString();
        this.sizeStr = in.readString();
    }


    @Override
    public DownloadDataModel clone() {
        try {
            // Shallow copy through Object.clone; every field is a primitive or an immutable
            // String, so the copy shares nothing that can change. The class implements Cloneable,
            // so the catch is not expected to run.
            return (DownloadDataModel) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError();
        }
    }
}
