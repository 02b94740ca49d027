/*
 * Converts a VKApiLink into a Parcelable holding url, title, caption and an optional preview
 * photo. parse drops a preview whose smallest size is too small and uses the url's host as the
 * title when the link has none.
 */
package org.caldalia.vkvideoapp.attaches.dummy;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.vk.sdk.api.model.VKApiLink;
import com.vk.sdk.api.model.VKApiPhotoSize;

import java.net.MalformedURLException;
import java.net.URL;

public class AttachLinkDummy implements Parcelable {

    public final String url;
    public final String title;
    public final String caption;
    public final AttachPhotoDummy photo;

    private AttachLinkDummy(String url, String title, String caption, AttachPhotoDummy photo) {
        this.url = url;
        this.title = title;
        this.caption = caption;
        this.photo = photo;
    }

    public static AttachLinkDummy parse(VKApiLink link) {
        if (link == null) {
            return null;
        }
        // AttachPhotoDummy.parse has already rejected photos whose largest size is under 100 px.
        // This also drops a photo whose smallest size is under 100 px on both sides, so sizes
        // 75x56 and 800x600 give no preview.
        AttachPhotoDummy photo = AttachPhotoDummy.parse(link.photo);
        if (photo != null) {
            PhotoSizesDummy sizes = photo.sizes;
            if (sizes != null) {
                VKApiPhotoSize photoSize = sizes.min;
                if (photoSize.width < 100 && photoSize.height < 100) {
                    photo = null;
                }
            }
        }

        // Writes into the given link object itself: the title becomes the url's host and the
        // caption is cleared. A malformed url leaves both as they were.
        if (TextUtils.isEmpty(link.title)) {
            try {
                URL url = new URL(link.url);
                link.title = url.getHost();
                link.caption = "";
            } catch (MalformedURLException ignored) {
            }
        }

        return new AttachLinkDummy(link.url, link.title, link.caption, photo);
    }


    /**
     * Field order must match writeToParcel: url, title, caption, photo.
     */
    public AttachLinkDummy(Parcel in) {
        url = in.readString();
        title = in.readString();
        caption = in.readString();
        photo = in.readParcelable(AttachPhotoDummy.class.getClassLoader());
    }

    public static final Creator<AttachLinkDummy> CREATOR = new Creator<AttachLinkDummy>() {
        @Override
        public AttachLinkDummy createFromParcel(Parcel in) {
            return new AttachLinkDummy(in);
        }

        @Override
        public AttachLinkDummy[] newArray(int size) {
            return new AttachLinkDummy[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeString(title);
        dest.writeString(caption);
        dest.writeParcelable(photo, flags);
    }
}
