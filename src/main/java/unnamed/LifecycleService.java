/*
 * Service base that reports its lifecycle to a registry, so LifecycleOwner observers can follow
 * the service. onCreate maps to create, bind and start map to start, and onDestroy sends stop then
 * destroy.
 */
package unnamed;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import androidx.lifecycle.LifecycleOwner;

public abstract class LifecycleService extends Service implements LifecycleOwner
{
	public final ViewModelProvider lifecycleRegistry = new ViewModelProvider(this);

	@Override
	public final Lifecycle getLifecycle()
	{
		return (androidx.lifecycle.LifecycleRegistry) lifecycleRegistry.registry;
	}

	@Override
	public final IBinder onBind(Intent intent)
	{
		Preconditions.checkNotNull(intent, "intent");
		// Binding counts as a start, and returning null gives clients no interface to bind to.
		this.lifecycleRegistry.dispatch(LifecycleEvent.ON_START);
		return null;
	}

	@Override
	public void onCreate()
	{
		// ON_CREATE is dispatched before the platform's own onCreate runs.
		this.lifecycleRegistry.dispatch(LifecycleEvent.ON_CREATE);
		super.onCreate();
	}

	@Override
	public void onDestroy()
	{
		// Stop is sent first so observers pass through the stopped state before destruction.
		this.lifecycleRegistry.dispatch(LifecycleEvent.ON_STOP);
		this.lifecycleRegistry.dispatch(LifecycleEvent.ON_DESTROY);
		super.onDestroy();
	}

	@Override
	public final void onStart(Intent intent, int startId)
	{
		this.lifecycleRegistry.dispatch(LifecycleEvent.ON_START);
		super.onStart(intent, startId);
	}
}
