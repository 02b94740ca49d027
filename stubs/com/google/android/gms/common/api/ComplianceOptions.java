// Stand-in for com.google.android.gms.common.api.ComplianceOptions (a newer Google Play services
// base API than the served 18.5.0); written from the project's callers.
package com.google.android.gms.common.api;

import android.content.Context;

/**
 * Compliance options of the calling app, sent along with a call to a Google Play service.
 */
public final class ComplianceOptions {
    public final String packageName;

    private ComplianceOptions(String packageName) {
        this.packageName = packageName;
    }

    /** Starts options for the app that the context belongs to. */
    public static Builder newBuilder(Context context) {
        return new Builder(context.getPackageName());
    }

    /** Builds ComplianceOptions. */
    public static final class Builder {
        private final String packageName;

        Builder(String packageName) {
            this.packageName = packageName;
        }

        public ComplianceOptions build() {
            return new ComplianceOptions(packageName);
        }
    }
}
