// Stand-in for com.google.firebase.Timestamp (firebase-common 21 and later; the pinned
// firebase-common 20.3.3 lacks it); written from the app's caller (StorageModelCreator, which
// builds one from a parcel).
package com.google.firebase;

/**
 * A point in time as seconds and nanoseconds since the Unix epoch.
 */
public final class Timestamp {

    private final long seconds;
    private final int nanoseconds;

    public Timestamp(long seconds, int nanoseconds) {
        this.seconds = seconds;
        this.nanoseconds = nanoseconds;
    }
}
