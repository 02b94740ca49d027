/*
 * Provider whose index chooses what get builds. Index 0 gives a ViewModelProvider from a context
 * and version info, 1 an AdContextInfo, and any other value an AdFeatureInfo that also carries the
 * feature list. Each call creates a new object and caches nothing.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.ads.internal.util.client.VersionInfoParcel;

import java.util.ArrayList;

public final class ServiceSupplier implements ServiceProvider
{
	public final ContextModule contextProvider;
	public final VersionInfoModule infoProvider;
	public final int index;

	public ServiceSupplier(ContextModule contextProvider, VersionInfoModule infoProvider, int index)
	{
		this.index = index;
		this.contextProvider = contextProvider;
		this.infoProvider = infoProvider;
	}

	@Override
	public final Object get()
	{
		ContextModule contextProvider = this.contextProvider;
		VersionInfoModule infoProvider = this.infoProvider;

		switch (this.index)
		{
			case 0:
				// Case 0 uses the modules' generic get with casts; the other cases use their typed
				// getters.
				Context context = (Context)contextProvider.get();
				VersionInfoParcel info = (VersionInfoParcel)infoProvider.get();
				return new ViewModelProvider(context, info);
			case 1:
				Context context1 = contextProvider.getContext();
				VersionInfoParcel info1 = infoProvider.getVersionInfo();
				return new AdContextInfo(context1, info1);
			default:
				Context context2 = contextProvider.getContext();
				// Reading the key loads FlagKeys before the settings are read.
				FlagKey flagkey = FlagKeys.defaultKey;
				// The features are fetched on every call rather than stored.
				ArrayList featureflag = FlagSettings.instance.features.getAll();
				VersionInfoParcel info2 = infoProvider.getVersionInfo();
				return new AdFeatureInfo(context2, featureflag, info2);
		}
	}
}
