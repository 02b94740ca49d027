/*
 * Maps a LocationManager to a result by calling one of two static methods on the owner's class,
 * picked by the mode given at construction. Mode 0 calls b, and every other mode calls a.
 */
package unnamed;

import android.location.LocationManager;

import io.appmetrica.analytics.coreapi.internal.backport.FunctionWithThrowable;

public final class LocationManagerMapper implements FunctionWithThrowable
{
	public final int mode;

	public final io.appmetrica.analytics.location.impl.r owner;

	public LocationManagerMapper(io.appmetrica.analytics.location.impl.r owner, int mode)
	{
		this.mode = mode;
		this.owner = owner;
	}

	@Override
	public final Object apply(Object t)
	{
		// The cast throws ClassCastException if the argument is not a LocationManager.
		switch (mode)
		{
			case 0:
			{
				return io.appmetrica.analytics.location.impl.r.b(owner, (LocationManager) t);
			}

			default:
			{
				return io.appmetrica.analytics.location.impl.r.a(owner, (LocationManager) t);
			}
		}
	}
}
