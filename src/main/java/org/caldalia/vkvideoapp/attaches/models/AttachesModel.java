/*
 * Gathers every attachment of one item: lists of videos, photos, documents and grid cells, plus
 * one optional sticker and one optional link. isEmpty and isNoImages treat a null list like an
 * empty one. clone and the Parcel constructor always yield non-null lists, so a null list passed
 * to the full constructor becomes empty after a copy or a Parcel round trip. equals compares all
 * six fields.
 */
package org.caldalia.vkvideoapp.attaches.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

import java.util.ArrayList;
import java.util.List;

import org.caldalia.vkvideoapp.video.models.VideoModel;

import unnamed.ParcelCreator;

public class AttachesModel implements Parcelable, Cloneable {

    /**
     * The no-argument constructor starts with empty lists, but the full constructor stores
     * whatever lists it gets, null included, without copying them.
     */
    public List<VideoModel> videos = new ArrayList<>();
    public List<AttachPhotoModel> photos = new ArrayList<>();
    public List<AttachDocModel> docs = new ArrayList<>();
    public List<AttachGridModel> grid = new ArrayList<>();
    public AttachStickerModel sticker;
    public AttachLinkModel link;

    public AttachesModel() {
    }

    public AttachesModel(List<VideoModel> videos, List<AttachPhotoModel> photos, List<AttachDocModel> docs, List<AttachGridModel> grid, AttachStickerModel sticker, AttachLinkModel link) {
        this.videos = videos;
        this.photos = photos;
        this.docs = docs;
        this.grid = grid;
        this.sticker = sticker;
        this.link = link;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        AttachesModel that = (AttachesModel) o;
        return Objects.equals(videos, that.videos) && Objects.equals(photos, that.photos) && Objects.equals(docs, that.docs) && Objects.equals(grid, that.grid) && Objects.equals(sticker, that.sticker) && Objects.equals(link, that.link);
    }

    @Override
    public int hashCode() {
        return Objects.hash(videos, photos, docs, grid, sticker, link);
    }

    public boolean isEmpty() {
        // True only when no list has any item and both the sticker and the link are null.
        return isNoImages() && sticker == null && link == null;
    }

    /**
     * Counts grid cells, photos, videos and documents, but not the sticker or the link.
     */
    public boolean isNoImages() {
        return (grid == null || grid.isEmpty()) &&
                (photos == null || photos.isEmpty()) &&
                (videos == null || videos.isEmpty()) &&
                (docs == null || docs.isEmpty());
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // writeTypedList stores a null list as a marker, which createTypedArrayList turns back
        // into null; the constructor below then puts an empty list in its place.
        parcel.writeTypedList(this.videos);
        parcel.writeTypedList(this.photos);
        parcel.writeTypedList(this.docs);
        parcel.writeTypedList(this.grid);
        parcel.writeParcelable(this.sticker, i);
        parcel.writeParcelable(this.link, i);
    }

    @Override
    public AttachesModel clone() {
        try {
            // Every element is cloned on its own, so the copy shares no element with this model; a
            // null list is copied as an empty one.
            List<VideoModel> newVideos = new ArrayList<>();
            if (this.videos != null) {
                for (VideoModel video : this.videos) newVideos.add(video.clone());
            }

            List<AttachPhotoModel> newPhotos = new ArrayList<>();
            if (this.photos != null) {
                for (AttachPhotoModel photo : this.photos) newPhotos.add(photo.clone());
            }

            List<AttachDocModel> newDocs = new ArrayList<>();
            if (this.docs != null) {
                for (AttachDocModel doc : this.docs) newDocs.add(doc.clone());
            }

            List<AttachGridModel> newGrid = new ArrayList<>();
            if (this.grid != null) {
                for (AttachGridModel card : this.grid) newGrid.add(card.clone());
            }

            AttachStickerModel newSticker = this.sticker != null ? this.sticker.clone() : null;
            AttachLinkModel newLink = this.link != null ? this.link.clone() : null;

            return new AttachesModel(
                    newVideos,
                    newPhotos,
                    newDocs,
                    newGrid,
                    newSticker,
                    newLink
            );

        } catch (Exception e) {
            // Any exception while cloning an element becomes an AssertionError.
            throw new AssertionError();
        }
    }

    public AttachesModel(Parcel parcel) {
        // Lists are read in the same order they were written: videos, photos, docs, grid, then
        // sticker and link.
        ArrayList<VideoModel> temp_videos = parcel.createTypedArrayList(VideoModel.CREATOR);
        this.videos = temp_videos != null ? temp_videos : new ArrayList<>();
        ArrayList<AttachPhotoModel> temp_photos = parcel.createTypedArrayList(AttachPhotoModel.CREATOR);
        this.photos = temp_photos != null ? temp_photos : new ArrayList<>();
        ArrayList<AttachDocModel> temp_docs = parcel.createTypedArrayList(AttachDocModel.CREATOR);
        this.docs = temp_docs != null ? temp_docs : new ArrayList<>();
        ArrayList<AttachGridModel> temp_cards = parcel.createTypedArrayList(AttachGridModel.CREATOR);
        this.grid = temp_cards != null ? temp_cards : new ArrayList<>();
        this.sticker = parcel.readParcelable(AttachStickerModel.class.getClassLoader());
        this.link = parcel.readParcelable(AttachLinkModel.class.getClassLoader());
    }

    public static final Creator<AttachesModel> CREATOR = new ParcelCreator(9);

}
