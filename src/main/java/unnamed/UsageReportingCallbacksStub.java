/*
 * Receives usage-reporting callbacks over Binder. onTransact decodes each call code's Parcel
 * arguments in order, checks that nothing is left, and then acts. Only code 2 completes normally:
 * onResultWithInfo turns its Status and zzfk result into a success or a failure on the wrapped
 * SignalsCallback. Code 5 reaches onStatus, which throws, every other listed code throws
 * IllegalStateException after reading, and unknown codes return false.
 */
package unnamed;

import android.app.PendingIntent;
import android.os.Parcel;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.cast.zzew;
import com.google.android.gms.internal.cast.zzey;
import com.google.android.gms.internal.cast.zzff;
import com.google.android.gms.internal.cast.zzfk;

public final class UsageReportingCallbacksStub extends BaseBinderStub implements UsageReportingListener {

    /**
     * Completed once per code-2 transaction, either with a result holder or with an exception,
     * never both.
     */
    public final SignalsCallback callback;

    public UsageReportingCallbacksStub(SignalsCallback callback) {
        // The descriptor string must match what the remote side writes for this interface.
        super("com.google.android.gms.usagereporting.internal.IUsageReportingCallbacks", 2);
        this.callback = callback;
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply) {
        switch (code) {
            case 2:
                // Arguments are read in the order the sender wrote them; reading them in a
                // different order would decode the wrong values.
                Status status2 = (Status) ParcelReader.readTyped(data, Status.CREATOR);
                zzfk result = (zzfk) ParcelReader.readTyped(data, zzfk.CREATOR);
                ParcelReader.ensureFullyRead(data);
                onResultWithInfo(status2, result);
                break;
            case 3:
                Status status3 = (Status) ParcelReader.readTyped(data, Status.CREATOR);
                ParcelReader.ensureFullyRead(data);
                throw new IllegalStateException("Not implemented.");
            case 4:
                Status status4 = (Status) ParcelReader.readTyped(data, Status.CREATOR);
                ParcelReader.ensureFullyRead(data);
                throw new IllegalStateException("Not implemented.");
            case 5:
                Status status5 = (Status) ParcelReader.readTyped(data, Status.CREATOR);
                ParcelReader.ensureFullyRead(data);
                onStatus(status5);
                break;
            case 6:
                Status status6 = (Status) ParcelReader.readTyped(data, Status.CREATOR);
                // Reads the string list to move the Parcel past it before ensureFullyRead.
                data.createStringArrayList();
                ParcelReader.ensureFullyRead(data);
                throw new IllegalStateException("Not implemented.");
            case 7:
                Status status7 = (Status) ParcelReader.readTyped(data, Status.CREATOR);
                ParcelReader.ensureFullyRead(data);
                throw new IllegalStateException("Not implemented.");
            case 8:
                Status status8 = (Status) ParcelReader.readTyped(data, Status.CREATOR);
                // An int sits between the Status and the zzew here, so it is read to reach the
                // zzew.
                data.readInt();
                zzew result2 = (zzew) ParcelReader.readTyped(data, zzew.CREATOR);
                ParcelReader.ensureFullyRead(data);
                throw new IllegalStateException("Not implemented.");
            case 9:
                Status status9 = (Status) ParcelReader.readTyped(data, Status.CREATOR);
                zzew result3 = (zzew) ParcelReader.readTyped(data, zzew.CREATOR);
                ParcelReader.ensureFullyRead(data);
                throw new IllegalStateException("Not implemented");
            case 10:
                // Code 10 carries a PendingIntent and no Status, unlike every other handled code.
                PendingIntent pendingIntent = (PendingIntent) ParcelReader.readTyped(data, PendingIntent.CREATOR);
                ParcelReader.ensureFullyRead(data);
                throw new IllegalStateException("Not implemented");
            case 11:
                Status status10 = (Status) ParcelReader.readTyped(data, Status.CREATOR);
                ParcelReader.ensureFullyRead(data);
                throw new IllegalStateException("Not implemented.");
            case 12:
                Status status11 = (Status) ParcelReader.readTyped(data, Status.CREATOR);
                zzey result4 = (zzey) ParcelReader.readTyped(data, zzey.CREATOR);
                ParcelReader.ensureFullyRead(data);
                throw new IllegalStateException("Not implemented.");
            case 13:
                Status status12 = (Status) ParcelReader.readTyped(data, Status.CREATOR);
                ParcelReader.ensureFullyRead(data);
                throw new IllegalStateException("Not implemented.");
            case 14:
                Status status13 = (Status) ParcelReader.readTyped(data, Status.CREATOR);
                zzff payload = (zzff) ParcelReader.readTyped(data, zzff.CREATOR);
                ParcelReader.ensureFullyRead(data);
                throw new IllegalStateException("Not implemented.");
            case 15:
                Status status14 = (Status) ParcelReader.readTyped(data, Status.CREATOR);
                zzew result5 = (zzew) ParcelReader.readTyped(data, zzew.CREATOR);
                ParcelReader.ensureFullyRead(data);
                throw new IllegalStateException("Not implemented.");
            default:
                // Unknown codes are left to the caller by returning false.
                return false;
        }
        return true;
    }

    @Override
    public void onStatus(Status status) {
        // Code 5 lands here, so a status-only callback always ends in IllegalStateException.
        throw new IllegalStateException("Not implemented.");
    }

    @Override
    public final void onResultWithInfo(Status status, zzfk result) {
        // The wrapped result is built with Status.RESULT_SUCCESS whatever status arrived, and it
        // is passed on only when that status succeeds; on failure the holder is dropped.
        ReportingStatusResult statusResult = new ReportingStatusResult(Status.RESULT_SUCCESS, result);
        ResultHolder holder = new ResultHolder();
        holder.value = statusResult;
        if (status.isSuccess()) {
            SignalsCallback signalsCallback = this.callback;
            signalsCallback.setResult(holder);
            return;
        }
        SignalsCallback signalsCallback2 = this.callback;
        // StatusExceptions.fromStatus turns the failed Status into the exception delivered to the
        // callback.
        signalsCallback2.setException(StatusExceptions.fromStatus(status));
    }
}
