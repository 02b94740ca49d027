// Stand-in for com.google.android.gms.common.api.ApiMetadata (a newer Google Play services base
// API than the served 18.5.0); written from the project's callers.
package com.google.android.gms.common.api;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Metadata sent with a call to a Google Play service: the caller's compliance options.
 */
public final class ApiMetadata implements Parcelable {
    public static final Creator<ApiMetadata> CREATOR = new Creator<ApiMetadata>() {
        @Override
        public ApiMetadata createFromParcel(Parcel in) {
            return new ApiMetadata(in.readString());
        }

        @Override
        public ApiMetadata[] newArray(int size) {
            return new ApiMetadata[size];
        }
    };

    public final String packageName;

    private ApiMetadata(String packageName) {
        this.packageName = packageName;
    }

    public static ApiMetadata fromComplianceOptions(ComplianceOptions options) {
        return new ApiMetadata(options.packageName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(packageName);
    }
}
