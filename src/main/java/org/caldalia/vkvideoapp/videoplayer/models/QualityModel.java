/*
 * Describes one selectable stream quality by width, height, quality height and frame rate, where a
 * quality of 0 means HLS. Instances are parcelled field by field in declaration order and sort by
 * quality through compareTo. getQuality turns an instance into a display label, and
 * getQualityFromList picks which label to show for a wanted quality.
 */
package org.caldalia.vkvideoapp.videoplayer.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import unnamed.AppUtils;
import unnamed.JsonBuilder;
import com.google.gson.GsonBuilder;

public class QualityModel implements Parcelable, Comparable<QualityModel> {
    public final int width;
    public final int height;
    public final int quality;
    public final int fps;

    public QualityModel(int width, int height, int quality, int fps) {
        this.width = width;
        this.height = height;
        this.quality = quality;
        this.fps = fps;
    }

    /** A quality with no frame rate known (fps 0). */
    public QualityModel(int width, int height, int quality) {
        this(width, height, quality, 0);
    }

    public QualityModel(Parcel in) {
        width = in.readInt();
        height = in.readInt();
        quality = in.readInt();
        fps = in.readInt();
    }

    public static final Creator<QualityModel> CREATOR = new Creator<QualityModel>() {
        @Override
        public QualityModel createFromParcel(Parcel in) {
            return new QualityModel(in);
        }

        @Override
        public QualityModel[] newArray(int size) {
            return new QualityModel[size];
        }
    };

    /**
     * 0 gives "HLS". Otherwise AppUtils formats the height, and a frame rate of 60 or more is
     * appended through JsonBuilder; lower rates are left out.
     */
    public String getQuality() {
        if (quality == 0)
            return "HLS";
        String quality_str = AppUtils.formatQuality(quality, true);
        if(fps >= 60)
            quality_str = JsonBuilder.builderOf(quality_str).append(fps).toString();
        return quality_str;
    }

    @Override
    public String toString() {
        // Serializes the fields to JSON with a default Gson instance.
        GsonBuilder res = new GsonBuilder();
        return res.create().toJson(this, QualityModel.class);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeInt(quality);
        dest.writeInt(fps);
    }

    /**
     * An exact match returns at once. On a miss, the highest quality's label is used only when the
     * target is above it; otherwise the first element's label is used, not the nearest one.
     * Example: [720, 1080, 480] with target 360 gives 720's label, and with target 2160 gives
     * 1080's. An empty list gives "N/A".
     */
    public static String getQualityFromList(List<QualityModel> list, int targetQuality) {
        QualityModel bestQuality=null, infQuality=null;
        for (QualityModel model : list) {
            if(bestQuality == null) {
                bestQuality = model;
                infQuality = model;
            } else {
                if(model.quality > bestQuality.quality)
                    bestQuality = model;
            }
            if(model.quality == targetQuality)
                return model.getQuality();
        }
        return bestQuality != null ? (targetQuality > bestQuality.quality ? bestQuality.getQuality() : infQuality.getQuality()) : "N/A";
    }

    /**
     * Compares only quality, so width, height and fps do not affect the sort order.
     */
    @Override
    public int compareTo(QualityModel o) {
        return Integer.compare(quality, o.quality);
    }
}
