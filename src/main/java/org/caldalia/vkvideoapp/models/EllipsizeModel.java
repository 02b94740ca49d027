/*
 * Holds a text split into a cropped part and the remaining part, plus an int status, with Parcel
 * support and cloning.
 */
package org.caldalia.vkvideoapp.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

import unnamed.ModelCreator;

public class EllipsizeModel implements Parcelable, Cloneable {
    public final String cropped_text;
    public final String rest_text;
    /**
     * Unlike the two text parts, this field is not final, and equals and hashCode ignore it.
     */
    public int status;

    public EllipsizeModel(String cropped_text, String rest_text, int status) {
        this.cropped_text = cropped_text;
        this.rest_text = rest_text;
        this.status = status;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        EllipsizeModel that = (EllipsizeModel) o;
        // Two models with the same texts but different status values are equal; Objects.equals
        // allows either text to be null.
        return Objects.equals(cropped_text, that.cropped_text) &&
                Objects.equals(rest_text, that.rest_text);
    }

    @Override
    public int hashCode() {
        return Objects.hash(cropped_text, rest_text);
    }

    public static final Creator<EllipsizeModel> CREATOR = new ModelCreator(20);

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written and read back in the same order: cropped_text, rest_text, status.
        dest.writeString(this.cropped_text);
        dest.writeString(this.rest_text);
        dest.writeInt(this.status);
    }

    public EllipsizeModel(Parcel in) {
        this.cropped_text = in.readString();
        this.rest_text = in.readString();
        this.status = in.readInt();
    }

    @Override
    public EllipsizeModel clone() {
        try {
            // A shallow copy is enough because the strings are immutable and status is copied by
            // value.
            return (EllipsizeModel) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError();
        }
    }
}
