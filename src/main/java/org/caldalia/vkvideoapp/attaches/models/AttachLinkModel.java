/*
 * Holds a link attachment: URL, title, caption and an optional preview photo. parse drops a
 * preview that is too small and fills in a missing title from the URL's host. The object is passed
 * through a Parcel, clone copies the photo, and equality uses only the URL.
 */
package org.caldalia.vkvideoapp.attaches.models;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.vk.sdk.api.model.VKApiLink;

import java.util.Objects;

import java.net.MalformedURLException;
import java.net.URL;

import unnamed.ParcelCreator;

public class AttachLinkModel implements Parcelable, Cloneable {

    public final String url;
    public final String title;
    public final String caption;
    public final AttachPhotoModel photo;

    private AttachLinkModel(String url, String title, String caption, AttachPhotoModel photo) {
        this.url = url;
        this.title = title;
        this.caption = caption;
        this.photo = photo;
    }

    public static AttachLinkModel parse(VKApiLink link) {
        if (link == null) return null;

        String url = link.url;
        String title = link.title;
        String caption = link.caption;

        // AttachPhotoModel.parse already gives null for photos whose largest size is under 100 on
        // both sides.
        AttachPhotoModel photo = AttachPhotoModel.parse(link.photo);

        if (photo != null) {
            PhotoSizesModel sizes = photo.sizes;
            // This test uses the smallest size: a photo whose min is 75x50 loses its preview even
            // if its max is large. A missing min keeps the photo.
            if (sizes != null && sizes.min != null && sizes.min.width < 100 && sizes.min.height < 100) {
                photo = null;
            }
        }

        // A title given by the API is kept. Only an empty title with a non-empty URL is replaced
        // by the host, and the caption is then cleared.
        if (TextUtils.isEmpty(title)) {
            if (!TextUtils.isEmpty(url)) {
                try {
                    title = new URL(url).getHost();
                    caption = "";
                } catch (MalformedURLException ignored) {
                }
            }
        }

        return new AttachLinkModel(url, title, caption, photo);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        AttachLinkModel that = (AttachLinkModel) o;
        // Two links with the same URL are equal even if their titles or photos differ.
        return Objects.equals(this.url, that.url);
    }

    @Override
    public int hashCode() {
        return Objects.hash(url);
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Same order as the Parcel constructor; photo may be null, which writeParcelable stores
        // and readParcelable gives back as null.
        parcel.writeString(this.url);
        parcel.writeString(this.title);
        parcel.writeString(this.caption);
        parcel.writeParcelable(this.photo, i);
    }

    @Override
    public AttachLinkModel clone() {
        try {
            AttachPhotoModel newPhoto = this.photo != null ? this.photo.clone() : null;
            return new AttachLinkModel(
                    this.url,
                    this.title,
                    this.caption,
                    newPhoto
            );
        } catch (Exception e) {
            throw new AssertionError();
        }
    }

    public AttachLinkModel(Parcel parcel) {
        this.url = parcel.readString();
        this.title = parcel.readString();
        this.caption = parcel.readString();
        this.photo = parcel.readParcelable(AttachPhotoModel.class.getClassLoader());
    }

    public static final Creator<AttachLinkModel> CREATOR = new ParcelCreator(4);
}
