/*
 * Routes incoming binder transactions for a rewarded-ad load callback to its abstract methods.
 * Code 1 reports a load, code 2 a failure with an int error code, and code 3 a failure carrying a
 * parcelled zze. Unknown codes return false without touching the reply, and handled codes write a
 * no-exception reply.
 */
package unnamed;

import android.os.Parcel;

import com.google.android.gms.ads.internal.client.zze;

public abstract class RewardedAdLoadCallbackStub extends Binder2 implements RewardedAdLoadCallback
{
	public RewardedAdLoadCallbackStub()
	{
		super("com.google.android.gms.ads.internal.rewarded.client.IRewardedAdLoadCallback");
	}

	@Override
	public final boolean onTransact(int code, Parcel data, Parcel reply)
	{
		if (code != 1)
		{
			if (code != 2)
			{
				if (code != 3) return false;
				zze adRequestInfo = (zze)ParcelHelper.createTypedObject(data, zze.CREATOR);
				ParcelHelper.enforceNoDataAvail(data);
				onAdFailedToLoadDetailed(adRequestInfo);
			}
			else
			{
				int errorCode = data.readInt();
				ParcelHelper.enforceNoDataAvail(data);
				onAdFailedToLoad(errorCode);
			}
		}
		else
		{
			onAdLoaded();
		}
		reply.writeNoException();
		return true;
	}
}
