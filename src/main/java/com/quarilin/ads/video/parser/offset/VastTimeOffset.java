/*
 * Holds a VAST time offset as a kind (milliseconds, percents or position) plus a float value, and
 * lets Android pass it between components as a Parcelable. Writing stores the kind's ordinal, or
 * -1 for none, then the value; the creator reads them back in that same order to rebuild the
 * object.
 */
package com.quarilin.ads.video.parser.offset;

import android.os.Parcel;
import android.os.Parcelable;

public class VastTimeOffset implements Parcelable {
    private final OffsetType offsetType;
    private final float offsetValue;

    /**
     * Parcels carry these constants by ordinal, so reordering them changes how written data
     * decodes.
     */
    public enum OffsetType {
        MILLISECONDS,
        PERCENTS,
        POSITION
    }

    public VastTimeOffset(OffsetType offsetType, float offsetValue) {
        this.offsetType = offsetType;
        this.offsetValue = offsetValue;
    }

    public final OffsetType getOffsetType() {
        return this.offsetType;
    }

    public final float getOffsetValue() {
        return this.offsetValue;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel dest, int i) {
        OffsetType offsetType = this.offsetType;
        // -1 marks a missing offset type
        dest.writeInt(offsetType != null ? offsetType.ordinal() : -1);
        dest.writeFloat(this.offsetValue);
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<VastTimeOffset> CREATOR = new Parcelable.Creator<VastTimeOffset>() {
        @Override // android.os.Parcelable.Creator
        public final VastTimeOffset createFromParcel(Parcel source) {
            int ordinal = source.readInt();
            // For example, ordinal 1 maps to PERCENTS and -1 to a null type.
            VastTimeOffset.OffsetType offsetType = ordinal == -1 ? null : VastTimeOffset.OffsetType.values()[ordinal];
            // The float must be read after the int, matching the order writeToParcel uses.
            float readFloat = source.readFloat();
            return new VastTimeOffset(offsetType, readFloat);
        }

        @Override // android.os.Parcelable.Creator
        public final VastTimeOffset[] newArray(int i) {
            return new VastTimeOffset[i];
        }
    };
}
