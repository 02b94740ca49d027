/*
 * Holds wall post state as Parcelable data: text, a list of VideoModel attachments, three post
 * flags and a loading flag. The static helpers act on the shared Application.wallPostModel
 * instance, not on a receiver. setData stores text and videos only when the list has entries and
 * otherwise resets the model, while getCount, isEmpty and getVideos treat a null list as empty.
 */
package org.caldalia.vkvideoapp.wall.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.caldalia.vkvideoapp.Application;
import org.caldalia.vkvideoapp.video.models.VideoModel;

import unnamed.ParcelCreatorFactory;

public class WallPostModel implements Parcelable {

    public String text;
    private List<VideoModel> videos;

    public boolean isLoading;

    public static void updateWallPostLoading(boolean isLoading) {
        Application.wallPostModel.isLoading = isLoading;
    }

    public static void clearWallPostVideos() {
        Application.wallPostModel.clear();
    }

    public static void setWallPostVideos(String text, List<VideoModel> videos) {
        Application.wallPostModel.setData(text, videos);
    }

    /**
     * Resets text, videos and isLoading; friendsOnly, closeComments and muteNotifications keep
     * their values.
     */
    public void clear() {
        text = null;
        videos = null;
        isLoading = false;
    }

    public void setData(String text, List<VideoModel> videos) {
        // The videos argument must not be null, because isEmpty is called on it; an empty list
        // clears the model, including its text.
        if (!videos.isEmpty()) {
            this.text = text;
            this.videos = videos;
        } else {
            clear();
        }
    }

    public int getCount() {
        if (videos != null) {
            return videos.size();
        }
        return 0;
    }

    public boolean isEmpty() {
        return videos == null || videos.isEmpty();
    }

    /**
     * Returns the stored list itself, so changes made by callers reach the model; when there is
     * none, a new empty list is returned, never null.
     */
    public List<VideoModel> getVideos() {
        if (videos != null) {
            return videos;
        }
        return new ArrayList<>();
    }

    public WallPostModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public boolean friendsOnly, closeComments, muteNotifications;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the Parcel constructor: the string, the typed list, then
        // four booleans as 1/0 bytes in the same order.
        dest.writeString(text);
        dest.writeTypedList(videos);
        dest.writeByte(friendsOnly ? (byte) 1 : (byte) 0);
        dest.writeByte(closeComments ? (byte) 1 : (byte) 0);
        dest.writeByte(muteNotifications ? (byte) 1 : (byte) 0);
        dest.writeByte(isLoading ? (byte) 1 : (byte) 0);
    }

    public WallPostModel(Parcel in) {
        this.text = in.readString();
        // A list written as null reads back as null, which the accessors above already handle.
        this.videos = in.createTypedArrayList(VideoModel.CREATOR);
        this.friendsOnly = in.readByte() != 0;
        this.closeComments = in.readByte() != 0;
        this.muteNotifications = in.readByte() != 0;
        this.isLoading = in.readByte() != 0;
    }

    public static final Parcelable.Creator<WallPostModel> CREATOR = new ParcelCreatorFactory(12);
}
