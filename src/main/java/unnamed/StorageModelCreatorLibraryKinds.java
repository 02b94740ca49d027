package unnamed;

import android.os.Parcel;

import com.google.firebase.Timestamp;

import java.util.Objects;

/**
 * Library-copy kinds of StorageModelCreator, moved out of the build; nothing in the program
 * constructs them. Kind 28 is the parcel creator of Firebase's Timestamp (firebase-common 21 and
 * later; the pinned 20.3.3 has no such class).
 */
final class StorageModelCreatorLibraryKinds {

    static Object createFromParcel(Parcel parcel) {
        switch (28) {
            case 28:
                Objects.requireNonNull(parcel, "source");
                long readLong = parcel.readLong();
                return new Timestamp(readLong, parcel.readInt());
        }
        return null;
    }

    static Object[] newArray(int i) {
        switch (28) {
            case 28:
                return new Timestamp[i];
        }
        return null;
    }
}
