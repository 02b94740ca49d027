/*
 * Rebuilds DateValidatorPointBackward objects from a Parcel for Android's Parcelable mechanism and
 * sizes typed arrays of them.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.material.datepicker.DateValidatorPointBackward;

public final class DateValidatorPointBackwardCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Reads exactly one long, so the parcel must hold that value first.
        return new DateValidatorPointBackward(parcel.readLong(), null);
    }

    @Override
    public final Object[] newArray(int i) {
        return new DateValidatorPointBackward[i];
    }
}
