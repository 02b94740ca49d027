/*
 * Binder callback that receives upload batches from the measurement service. dispatchTransaction
 * unpacks code 2 into a batch object and passes it to onUploadBatches, which stores it in a shared
 * AtomicReference and wakes threads waiting on it.
 */
package unnamed;

import android.os.Parcel;

import com.google.android.gms.measurement.internal.zzoq;

import java.util.concurrent.atomic.AtomicReference;

public final class UploadBatchesCallbackStub extends BinderStub implements UploadBatchesCallback
{
	public final AtomicReference resultRef;
	public final MeasurementServiceClient owner;

	public UploadBatchesCallbackStub(MeasurementServiceClient owner, AtomicReference resultRef)
	{
		super("com.google.android.gms.measurement.internal.IUploadBatchesCallback");
		this.resultRef = resultRef;
		this.owner = owner;
	}

	@Override
	public final void onUploadBatches(zzoq batches)
	{
		AtomicReference atomicref = resultRef;
		// Setting and notifying happen under the reference's own monitor. notifyAll requires that
		// monitor, and a waiter holding it sees the value after waking.
		synchronized (atomicref)
		{
			DiagnosticLogger logger = ((ServiceHost)owner.host).logger;

			ServiceHost.checkInitialized(logger);
			logger.debugLog.log(batches.zza.size(), "[sgtm] Got upload batches from service. count");
			atomicref.set(batches);
			atomicref.notifyAll();
		}
	}

	@Override
	public final boolean dispatchTransaction(int code, Parcel data, Parcel reply)
	{
		// Any other code returns false, leaving the transaction unhandled here.
		if (code != 2)
		{
			return false;
		}
		else
		{
			zzoq batches = (zzoq)ParcelUtils.createParcelable(data, com.google.android.gms.measurement.internal.zzoq.CREATOR);
			// Checks that the data parcel was read in full before acting on the result.
			ParcelUtils.checkFullyRead(data);
			this.onUploadBatches(batches);
			return true;
		}
	}
}
