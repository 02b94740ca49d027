/*
 * Turns ad lifecycle events into reports. One Callback, built once per reporter, is filled in on
 * load, impression or failure and handed to the CallbackReporter. Each event rechecks the
 * reporting flag, so toggling it takes effect on the next event. Open and close events are
 * ignored.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.ads.internal.client.zze;

public final class AdRequestReporter implements AdEventListener, AdLoadListener, AdImpressionListener
{
	public final CallbackReporter reporter;
	public final Callback callback;

	public AdRequestReporter(Context context, CallbackReporter reporter)
	{
		this.reporter = reporter;
		this.callback = CommonUtils.createBackend(context, 13);
	}

	@Override
	public final void onAdClosed()
	{
	}

	@Override
	public final void onAdOpened()
	{
	}

	@Override
	public final void onAdLoaded()
	{
		if (((Boolean) ReportingFlags.enabled.getValue()).booleanValue())
		{
			// The same Callback object is reused for every event rather than created per report.
			Callback callback = this.callback;
			callback.setSuccess(true);
			this.reporter.report(callback);
		}
	}

	@Override
	public final void onAdImpression()
	{
		if (((Boolean) ReportingFlags.enabled.getValue()).booleanValue())
		{
			// Only marks the shared callback; nothing is reported until a load or failure event.
			this.callback.markStarted();
		}
	}

	@Override
	public final void onAdFailed(zze adError)
	{
		if (((Boolean) ReportingFlags.enabled.getValue()).booleanValue())
		{
			// The error text comes from the converted error object's string form and is set before
			// the failure flag and the report.
			String ri = adError.zza().toString();
			Callback callback = this.callback;
			callback.setErrorMessage(ri);
			callback.setSuccess(false);
			this.reporter.report(callback);
		}
	}
}
