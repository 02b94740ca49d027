package org.caldalia.vkvideoapp.video.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.vk.sdk.api.model.VKApiVideo;

import java.util.List;

import unnamed.GsonParser;
import com.google.gson.GsonBuilder;
import unnamed.ParcelCreatorFactory;

/**
 * Holds the result of link parsing. All fields are final, and any of the object fields may be
 * null.
 */
public class VideoLinksParserModel implements Parcelable{
    public final VKApiVideo.Links links;
    public final boolean canDownload;
    public final List<VKApiVideo.Subtitles> subtitles;
    public final VKApiVideo.PreviewModel previews;

    public VideoLinksParserModel(VKApiVideo.Links links, boolean canDownload, List<VKApiVideo.Subtitles> subtitles, VKApiVideo.PreviewModel previews){
        this.links = links;
        this.canDownload = canDownload;
        this.subtitles = subtitles;
        this.previews = previews;
    }

    @Override
    public String toString(){
        GsonBuilder options = new GsonBuilder();
        return new GsonParser(options).toJson(this, VideoLinksParserModel.class);
    }

    @Override
    public int describeContents(){
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags){
        // Order must mirror the Parcel constructor. writeParcelable accepts null, and
        // writeTypedList with null is read back as null by createTypedArrayList.
        dest.writeParcelable(this.links, flags);
        dest.writeByte(this.canDownload ? (byte) 1 : (byte) 0);
        dest.writeTypedList(this.subtitles);
        dest.writeParcelable(this.previews, flags);
    }

    public VideoLinksParserModel(Parcel in){
        // Each nested Parcelable is read with its own class's loader so its CREATOR can be found.
        this.links = in.readParcelable(VKApiVideo.Links.class.getClassLoader());
        this.canDownload = in.readByte() != 0;
        this.subtitles = in.createTypedArrayList(VKApiVideo.Subtitles.CREATOR);
        this.previews = in.readParcelable(VKApiVideo.PreviewModel.class.getClassLoader());
    }

    public static final Creator<VideoLinksParserModel> CREATOR = new ParcelCreatorFactory(9);
}
