/*
 * Bundles a video's links, subtitle list and preview model into one Parcelable so Android can pass
 * them between components; the fields are written and read back one by one in a fixed order.
 */
package org.caldalia.vkvideoapp.video.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.vk.sdk.api.model.VKApiVideo;

import java.util.List;

public class VideoParserModel implements Parcelable{

    public VKApiVideo.Links links;
    public List<VKApiVideo.Subtitles> subtitles;
    public VKApiVideo.PreviewModel previews;

    public VideoParserModel(VKApiVideo.Links links, List<VKApiVideo.Subtitles> subtitles,
                            VKApiVideo.PreviewModel previews) {
        this.links = links;
        this.subtitles = subtitles;
        this.previews = previews;
    }

    public static final Creator<VideoParserModel> CREATOR = new Creator<VideoParserModel>() {
        @Override
        public VideoParserModel createFromParcel(Parcel parcel) {
            return new VideoParserModel(parcel);
        }

        @Override
        public VideoParserModel[] newArray(int i) {
            return new VideoParserModel[i];
        }
    };

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The Parcel constructor reads these three values back in exactly this order, so changing
        // the order on either side misaligns the parcel.
        parcel.writeParcelable(links, i);
        parcel.writeTypedList(subtitles);
        parcel.writeParcelable(previews, i);
    }

    public VideoParserModel(Parcel parcel) {
        // Passing the class loader of the expected type lets the parcel find the stored class when
        // it rebuilds the object.
        links = parcel.readParcelable(VKApiVideo.Links.class.getClassLoader());
        // If writeTypedList was given a null list, this returns null rather than an empty list.
        subtitles = parcel.createTypedArrayList(VKApiVideo.Subtitles.CREATOR);
        previews = parcel.readParcelable(VKApiVideo.PreviewModel.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        // Zero means the contents need no special handling, such as file descriptors.
        return 0;
    }

}
