/*
 * Holds the state a video player is opened with: the video, its source and whether the description
 * is expanded. It can be flattened into a Parcel and rebuilt from one. writeToParcel and the
 * Parcel constructor must handle the fields in the same order, and CREATOR hands that constructor
 * to the Android framework.
 */
package org.caldalia.vkvideoapp.videoplayer.dummy;

import android.os.Parcel;
import android.os.Parcelable;

import org.caldalia.vkvideoapp.VKHelper;
import org.caldalia.vkvideoapp.video.dummy.VideoDummy;

// Класс модель данных (параметры видео плеера)
public class VideoPlayerDummy implements Parcelable {

  public final VideoDummy.Item video;
  public final VKHelper.SourceItem owner;  // Источник
  /**
   * Unlike the other two fields this one is not final, so it can change after construction; it is
   * parceled with whatever value it has at that moment.
   */
  public boolean descr_opened;             // Открыто ли описание видео

  public VideoPlayerDummy(VideoDummy.Item video, VKHelper.SourceItem owner, boolean descr_opened) {
    this.video = video;
    this.owner = owner;
    this.descr_opened = descr_opened;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeParcelable(video, flags);
    dest.writeParcelable(owner, flags);
    // A boolean is stored as a single byte, 1 for true and 0 for false; the reader treats any
    // non-zero byte as true.
    dest.writeByte((byte) (descr_opened ? 1 : 0));
  }

  public VideoPlayerDummy(Parcel in) {
    // Reads follow the write order exactly, and each nested Parcelable is created with its own
    // class's loader.
    video = in.readParcelable(VideoDummy.Item.class.getClassLoader());
    owner = in.readParcelable(VKHelper.SourceItem.class.getClassLoader());
    descr_opened = in.readByte() != 0;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public static final Parcelable.Creator<VideoPlayerDummy> CREATOR = new Parcelable.Creator<VideoPlayerDummy>() {

    @Override
    public VideoPlayerDummy createFromParcel(Parcel in) {
      return new VideoPlayerDummy(in);
    }

    @Override
    public VideoPlayerDummy[] newArray(int size) {
      return new VideoPlayerDummy[size];
    }
  };
}
