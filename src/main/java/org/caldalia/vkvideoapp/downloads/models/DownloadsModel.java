/*
 * Holds the state of one video download so it can be passed between Android components as a
 * Parcelable. The identity and display fields are final. The progress fields (url, path, size,
 * bytes done, parts, speed, status, error code, sort key) are mutable and are refreshed from
 * another instance through update(). Status is an int code that the is* predicates read and
 * setStatus() writes. writeToParcel and the Parcel constructor must keep exactly the same field
 * order, or every later field is read from the wrong slot.
 */
package org.caldalia.vkvideoapp.downloads.models;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.ModelCreator;

public class DownloadsModel implements Parcelable, Cloneable {

    public final String id, filename, title, croppedTitle, access_key, quality, duration, image;
    public final long owner_id, video_id;
    public String url, path, speed, parts;
    /**
     * sortMs is not set by the main constructor, so it stays 0 until update() or the Parcel
     * constructor assigns it.
     */
    public long fileSize, downloaded, sortMs;
    public final int threads;
    public int progress, status, errorCode;

    public DownloadsModel(String id, String url, String filename, long fileSize, String path, int threads, long downloaded,
                          String parts, int progress, String speed, int status, int errorCode, String title, long owner_id, long video_id,
                          String access_key, String quality, String duration, String image) {
        this.id = id;
        this.url = url;
        this.filename = filename;
        this.fileSize = fileSize;
        this.path = path;
        this.threads = threads;
        this.downloaded = downloaded;
        this.parts = parts;
        this.progress = progress;
        this.speed = speed;
        this.status = status;
        this.errorCode = errorCode;
        this.title = title;
        this.owner_id = owner_id;
        this.video_id = video_id;
        this.access_key = access_key;
        this.quality = quality;
        this.duration = duration;
        this.image = image;

        // title must be non-null or length() throws. A 35-character title keeps its first 30
        // characters, loses any trailing spaces and gains "...", giving at most 33 characters. A
        // title of 30 characters or fewer is used unchanged.
        if (title.length() > 30)
            this.croppedTitle = title.substring(0, 30).trim() + "...";
        else
            this.croppedTitle = title;
    }

    /**
     * Parcelable requires this public static CREATOR field, and it is supplied here by
     * ModelCreator.
     */
    public static final Parcelable.Creator<DownloadsModel> CREATOR = new ModelCreator(18);

    public boolean isConnecting() {
        return status == 1;
    }

    public boolean isRunning() {
        // Status 1 counts as both connecting and running.
        return status == 1 || status == 2;
    }

    public boolean isPaused() {
        return status == 3 || status == 4;
    }

    public boolean isFailed() {
        return status == 8;
    }

    public boolean isQueue() {
        return status == 5;
    }

    public boolean isFinished() {
        // Progress 100 counts as finished whatever the status, so status 8 with progress 100
        // satisfies both isFailed and isFinished.
        return status == 7 || progress == 100;
    }

    public boolean isStopped() {
        return status == 6;
    }

    public void setStatus(int status) {
        // Reset errorCode when stopped
        if (status == 6) {
            this.errorCode = 0;
        }

        // Any status other than 6 keeps the previous errorCode.
        this.status = status;
    }

    @Override
    public String toString() {
        return "{ id: " + id + ", status: " + status + ",progress: " + progress + ", speed: " +
                speed + ", errorCode: " + errorCode + ", downloaded: " + downloaded + ", parts: " +
                parts + ", filename: " + filename + ", url: " + url + ", fileSize: " + fileSize + " }";
    }

    /**
     * Copies only the mutable progress fields; id, titles, owner and video ids, quality and
     * threads keep their constructed values. status is assigned directly rather than through
     * setStatus, so errorCode always comes from the given model.
     */
    public void update(DownloadsModel model) {
        this.url = model.url;
        this.fileSize = model.fileSize;
        this.path = model.path;
        this.downloaded = model.downloaded;
        this.parts = model.parts;
        this.progress = model.progress;
        this.speed = model.speed;
        this.status = model.status;
        this.errorCode = model.errorCode;
        this.sortMs = model.sortMs;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(url);
        dest.writeString(filename);
        dest.writeLong(fileSize);
        dest.writeString(path);
        dest.writeInt(threads);
        dest.writeLong(downloaded);
        dest.writeString(parts);
        dest.writeInt(progress);
        dest.writeString(speed);
        dest.writeInt(status);
        dest.writeInt(errorCode);
        dest.writeString(title);
        // croppedTitle is written and later read back, not recomputed from title.
        dest.writeString(croppedTitle);
        dest.writeLong(owner_id);
        dest.writeLong(video_id);
        dest.writeString(access_key);
        dest.writeString(quality);
        dest.writeString(duration);
        dest.writeString(image);
        dest.writeLong(sortMs);
    }

    @Override
    public DownloadsModel clone() {
        try {
            // Object.clone makes a shallow field-by-field copy, so both copies share the same
            // String objects.
            return (DownloadsModel) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError();
        }
    }

    /**
     * Reads in exactly the order writeToParcel writes, so a new field has to be added to both at
     * the same position.
     */
    public DownloadsModel(Parcel in) {
        this.id = in.readString();
        this.url = in.readString();
        this.filename = in.readString();
        this.fileSize = in.readLong();
        this.path = in.readString();
        this.threads = in.readInt();
        this.downloaded = in.readLong();
        this.parts = in.readString();
        this.progress = in.readInt();
        this.speed = in.readString();
        this.status = in.readInt();
        this.errorCode = in.readInt();
        this.title = in.readString();
        this.croppedTitle = in.readString();
        this.owner_id = in.readLong();
        this.video_id = in.readLong();
        this.access_key = in.readString();
        this.quality = in.readString();
        this.duration = in.readString();
        this.image = in.readString();
        this.sortMs = in.readLong();
    }
}
