/*
 * On a successful signal, adds a "view_hierarchy" bundle to the result's extras when
 * AdFlags.viewHierarchy is on. The bundle holds the class name of the first running task's top
 * activity and a "size" bundle with width and height read from rootSize. It also holds the parent
 * entries as a Parcelable array when there are any. Failures are ignored.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;

import com.google.android.gms.ads.internal.client.zzs;

import java.util.ArrayList;
import java.util.List;

public final class ViewHierarchyCollector implements SignalCallback
{
    public final Context context;
    public final zzs rootSize;
    public final ArrayList parents;

    public ViewHierarchyCollector(Context context, zzs rootSize, ArrayList parents)
    {
        this.context = context;
        this.rootSize = rootSize;
        this.parents = parents;
    }

    @Override
    public final void onFailure(Object object)
    {
    }

    @Override
    public final void onSuccess(Object object)
    {
        SignalResult signalResult = (SignalResult) object;

        if (!((Boolean) AdFlags.viewHierarchy.get()).booleanValue())
            return;

        Bundle bundle = new Bundle();
        AdsGlobals adsGlobalsReader = AppGlobals.instance.adsGlobals;
        String className = null;

        Context context = this.context;

        // Any error while querying running tasks is swallowed, so "activity" is stored as null
        // rather than failing the callback.
        try
        {
            ActivityManager activityManager = (ActivityManager) context.getSystemService("activity");

            if (activityManager != null)
            {
                // Only the first task is requested, and only its top activity's class name is
                // kept.
                List info = activityManager.getRunningTasks(1);

                if (info != null && !info.isEmpty())
                {
                    ActivityManager.RunningTaskInfo runningTaskInfo = (ActivityManager.RunningTaskInfo) info.get(0);

                    if (runningTaskInfo != null)
                    {
                        ComponentName componentName = runningTaskInfo.topActivity;

                        if (componentName != null)
                        {
                            className = componentName.getClassName();
                        }
                    }
                }
            }
        }
        catch (Exception ignored)
        {

        }

        bundle.putString("activity", className);

        Bundle sizeBundle = new Bundle();
        zzs rootSize = this.rootSize;
        // Width comes from rootSize.zze and height from rootSize.zzb.
        sizeBundle.putInt("width", rootSize.zze);
        sizeBundle.putInt("height", rootSize.zzb);
        bundle.putBundle("size", sizeBundle);

        ArrayList parents = this.parents;

        // The "parents" key is left out for an empty list; otherwise every element must be a
        // Parcelable, or the array copy throws ArrayStoreException.
        if (!parents.isEmpty())
        {
            Object obj = parents.toArray(new Parcelable[parents.size()]);
            bundle.putParcelableArray("parents", (Parcelable[]) obj);
        }

        signalResult.extras.putBundle("view_hierarchy", bundle);
    }
}
