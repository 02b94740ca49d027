package org.caldalia.vkvideoapp.video.models;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.GsonParser;
import com.google.gson.GsonBuilder;
import unnamed.ParcelCreatorFactory;

/**
 * Album entry. Only id and owner_id are final, so they identify the album; the other fields may be
 * changed after construction.
 */
public class VideoAlbumModel implements Parcelable, Cloneable{
    public final long id;
    public final long owner_id;
    public String title;
    public int count;
    public String image; // thumb
    public String updated;
    public String privacy;
    public String owner_name;
    public long date;
    public boolean selected;

    /**
     * Short form: the fields not passed in keep Java defaults (count 0, date 0, selected false,
     * strings null).
     */
    public VideoAlbumModel(long id, long owner_id, String title, String owner_name){
        this.id = id;
        this.owner_id = owner_id;
        this.title = title;
        this.owner_name = owner_name;
    }

    public VideoAlbumModel(long id, long owner_id, String title, int count, String image, String updated, String privacy, String owner_name, long date, boolean selected){
        this.id = id;
        this.owner_id = owner_id;
        this.title = title;
        this.count = count;
        this.image = image;
        this.updated = updated;
        this.privacy = privacy;
        this.owner_name = owner_name;
        this.date = date;
        this.selected = selected;
    }

    /**
     * Combined key "owner_id_id", e.g. owner_id -5 and id 12 give "-5_12".
     */
    public String getId(){
        return owner_id + "_" + id;
    }

    @Override
    public String toString(){
        GsonBuilder options = new GsonBuilder();
        return new GsonParser(options).toJson(this, VideoAlbumModel.class);
    }

    @Override
    public int describeContents(){
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags){
        // The field order here must exactly match the reads in the Parcel constructor, because
        // Parcel data carries no field names.
        dest.writeLong(this.id);
        dest.writeLong(this.owner_id);
        dest.writeString(this.title);
        dest.writeInt(this.count);
        dest.writeString(this.image);
        dest.writeString(this.updated);
        dest.writeString(this.privacy);
        dest.writeString(this.owner_name);
        dest.writeLong(this.date);
        dest.writeByte(this.selected ? (byte) 1 : (byte) 0);
    }

    public VideoAlbumModel(Parcel in){
        this.id = in.readLong();
        this.owner_id = in.readLong();
        this.title = in.readString();
        this.count = in.readInt();
        this.image = in.readString();
        this.updated = in.readString();
        this.privacy = in.readString();
        this.owner_name = in.readString();
        this.date = in.readLong();
        this.selected = in.readByte() != 0;
    }

    public static final Creator<VideoAlbumModel> CREATOR = new ParcelCreatorFactory(7);

    @Override
    public VideoAlbumModel clone(){
        try{
            return (VideoAlbumModel) super.clone();
        }catch(CloneNotSupportedException e){
            // Not reachable, since the class implements Cloneable.
            throw new AssertionError();
        }
    }
}
