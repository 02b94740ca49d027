/*
 * Holds the like state of an item: a count with its formatted display string, and flags for
 * whether the user likes it and whether it may be liked or published. Instances can be sent
 * through a Parcel, can be cloned, and compare by value.
 */
package org.caldalia.vkvideoapp.likes.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

import unnamed.AppUtils;
import unnamed.ModelCreator;

public class LikeModel implements Parcelable, Cloneable {

    public int count;
    public String countStr;
    public boolean user_likes = false, can_like = true, can_publish = true;

    public static final Parcelable.Creator<LikeModel> CREATOR = new ModelCreator(24);

    public LikeModel() {}

    /**
     * A count of zero or less gives an empty string, so no counter is shown; positive counts are
     * formatted by AppUtils.formatCounter.
     */
    private String getCountStr(int count) {
        return count > 0 ? AppUtils.formatCounter(count) : "";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        LikeModel likeModel = (LikeModel) o;
        // countStr and can_publish are left out of both equals and hashCode, so two models that
        // differ only in those fields are equal.
        return count == likeModel.count &&
                user_likes == likeModel.user_likes &&
                can_like == likeModel.can_like;
    }

    @Override
    public int hashCode() {
        return Objects.hash(count, user_likes, can_like);
    }

    public void updateCounter(int val) {
        // Negative values are clamped, so -3 stores count 0 and countStr "".
        if (val < 0) val = 0;
        count = val;
        countStr = getCountStr(val);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.count);
        dest.writeString(this.countStr);
        // Each boolean is written as one byte, 1 or 0, and the Parcel constructor reads any
        // nonzero byte back as true.
        dest.writeByte((byte) (this.user_likes ? 1 : 0));
        dest.writeByte((byte) (this.can_like ? 1 : 0));
        dest.writeByte((byte) (this.can_publish ? 1 : 0));
    }

    @Override
    public LikeModel clone() {
        try {
            // Shallow copy; countStr is the same String object in both instances.
            return (LikeModel) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError();
        }
    }

    public LikeModel(int count, boolean user_likes, boolean can_like, boolean can_publish) {
        // Unlike updateCounter, this constructor does not clamp: a negative count is stored as
        // given, with an empty countStr.
        this.count = count;
        this.countStr = getCountStr(count);
        this.user_likes = user_likes;
        this.can_like = can_like;
        this.can_publish = can_publish;
    }

    public LikeModel(Parcel in) {
        this.count = in.readInt();
        this.countStr = in.readString();
        this.user_likes = in.readByte() != 0;
        this.can_like = in.readByte() != 0;
        this.can_publish = in.readByte() != 0;
    }
}
