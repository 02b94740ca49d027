/*
 * Holds the state of one download: identity and video details (id, threads, title, owner_id,
 * video_id, access_key, quality, duration, image) are final, while transfer fields such as url,
 * filename, sizes, positions, progress, speed, status and errorCode can change. Status is an int
 * code read through the is* predicates, and setStatus guards one transition. update copies the
 * changing fields from another instance. The object is Parcelable: writeToParcel and the Parcel
 * constructor must use the same field order, and CREATOR joins them.
 */
package org.caldalia.vkvideoapp.download.models;

import android.os.Parcel;
import android.os.Parcelable;

public class DownloadModel implements Parcelable {

    public final String id;
    public String url;
    public String filename;
    public long fileSize;
    public final int threads;
    public String positions;
    public long downloaded;
    public int progress;
    public String speed;
    public int status;
    public int errorCode;
    public final String title;
    public final int owner_id;
    public final int video_id;
    public final String access_key;
    public final String quality;
    public final String duration;
    public final String image;
    /**
     * The main constructor does not set this, so it starts false until it is assigned or copied by
     * update. It is parcelled as a single byte.
     */
    public boolean stopUpdate;
    /**
     * The main constructor does not set this either, so it starts at 0.
     */
    public long sortMs;

    public DownloadModel(String id,
                         String url,
                         String filename,
                         long fileSize,
                         int threads,
                         String positions,
                         long downloaded,
                         int progress,
                         String speed,
                         int status,
                         int errorCode,
                         String title,
                         int owner_id,
                         int video_id,
                         String access_key,
                         String quality,
                         String duration,
                         String image) {

        this.id = id;
        this.url = url;
        this.filename = filename;
        this.fileSize = fileSize;
        this.threads = threads;
        this.positions = positions;
        this.downloaded = downloaded;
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
    }

    public boolean isConnecting() {
        return status == 1;
    }

    public boolean isFailed() {
        return status == 9;
    }

    public boolean isFinished() {
        return status == 8;
    }

    public boolean isPaused() {
        // Two codes, 4 and 5, both count as paused.
        return status == 4 || status == 5;
    }

    public boolean isPreparing() {
        return status == 2;
    }

    public boolean isQueue() {
        return status == 6;
    }

    public boolean isRunning() {
        // This covers codes 1 to 3, so a connecting (1) or preparing (2) download also reports
        // running. Code 3 has no predicate of its own.
        return status == 1 || status == 2 || status == 3;
    }

    public void setStatus(int newStatus) {
        // Code 7 always clears errorCode but is not applied to a finished download (8). For
        // example, status 8 with newStatus 7 keeps status 8 and sets errorCode to 0. Every other
        // code, including 8 and 9, is stored as given and leaves errorCode alone.
        if (newStatus == 7) {
            errorCode = 0;
            if (!isFinished()) {
                status = newStatus;
            }
        } else {
            status = newStatus;
        }
    }

    public void update(DownloadModel initDM) {
        // Only the changing fields plus stopUpdate and sortMs are copied from initDM. url and all
        // final fields keep this instance's values.
        this.filename = initDM.filename;
        this.fileSize = initDM.fileSize;
        this.positions = initDM.positions;
        this.downloaded = initDM.downloaded;
        this.progress = initDM.progress;
        this.speed = initDM.speed;
        this.status = initDM.status;
        this.errorCode = initDM.errorCode;
        this.stopUpdate = initDM.stopUpdate;
        this.sortMs = initDM.sortMs;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the Parcel constructor field for field. A field added here
        // must be read at the same position there.
        dest.writeString(this.id);
        dest.writeString(this.url);
        dest.writeString(this.filename);
        dest.writeLong(this.fileSize);
        dest.writeInt(this.threads);
        dest.writeString(this.positions);
        dest.writeLong(this.downloaded);
        dest.writeInt(this.progress);
        dest.writeString(this.speed);
        dest.writeInt(this.status);
        dest.writeInt(this.errorCode);
        dest.writeString(this.title);
        dest.writeInt(this.owner_id);
        dest.writeInt(this.video_id);
        dest.writeString(this.access_key);
        dest.writeString(this.quality);
        dest.writeString(this.duration);
        dest.writeString(this.image);
        dest.writeByte(this.stopUpdate ? (byte) 1 : 0);
        dest.writeLong(this.sortMs);
    }

    /**
     * Fields are read in exactly the order writeToParcel wrote them, which is why the final fields
     * can be filled from the parcel.
     */
    public DownloadModel(Parcel in) {
        this.id = in.readString();
        this.url = in.readString();
        this.filename = in.readString();
        this.fileSize = in.readLong();
        this.threads = in.readInt();
        this.positions = in.readString();
        this.downloaded = in.readLong();
        this.progress = in.readInt();
        this.speed = in.readString();
        this.status = in.readInt();
        this.errorCode = in.readInt();
        this.title = in.readString();
        this.owner_id = in.readInt();
        this.video_id = in.readInt();
        this.access_key = in.readString();
        this.quality = in.readString();
        this.duration = in.readString();
        this.image = in.readString();
        this.stopUpdate = in.readByte() != 0;
        this.sortMs = in.readLong();
    }

    public static final Creator<DownloadModel> CREATOR = new Creator<DownloadModel>() {
        @Override
        public DownloadModel createFromParcel(Parcel source) {
            return new DownloadModel(source);
        }

        @Override
        public DownloadModel[] newArray(int size) {
            return new DownloadModel[size];
        }
    };
}
