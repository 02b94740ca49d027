/*
 * Forwards activity resume and pause events to the static sessionListener as reportState(1) and
 * reportState(2), through the single INSTANCE registered as lifecycle callbacks. The other
 * callbacks only check their arguments for null. When an activity resumes and no listener is set,
 * needsReset is raised instead.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class LifecycleTracker implements Application.ActivityLifecycleCallbacks {
   public static final LifecycleTracker INSTANCE = new LifecycleTracker();
   // Set when an activity resumes while no listener is registered.
   public static boolean needsReset;
   /**
    * Read on each pause and resume; while it is null, pauses are dropped and resumes only set
    * needsReset.
    */
   public static AppStateReporter sessionListener;

   @Override
   public final void onActivityCreated(Activity activity, Bundle bundle) {
      Intrinsics.checkNotNullParameter(activity, "activity");
   }

   @Override
   public final void onActivityDestroyed(Activity activity) {
      Intrinsics.checkNotNullParameter(activity, "activity");
   }

   @Override
   public final void onActivityPaused(Activity activity) {
      Intrinsics.checkNotNullParameter(activity, "activity");
      AppStateReporter listener = sessionListener;
      if (listener != null) {
         listener.reportState(2);
      }
   }

   @Override
   public final void onActivityResumed(Activity activity) {
      Intrinsics.checkNotNullParameter(activity, "activity");
      AppStateReporter listener = sessionListener;
      // result holds Unit only when the listener was called, so null means no listener was set.
      Unit result;
      if (listener != null) {
         listener.reportState(1);
         result = Unit.INSTANCE;
      } else {
         result = null;
      }

      if (result == null) {
         // Nothing in this class clears needsReset, so it stays true once set.
         needsReset = true;
      }

   }

   @Override
   public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
      Intrinsics.checkNotNullParameter(activity, "activity");
      Intrinsics.checkNotNullParameter(outState, "outState");
   }

   @Override
   public final void onActivityStarted(Activity activity) {
      Intrinsics.checkNotNullParameter(activity, "activity");
   }

   @Override
   public final void onActivityStopped(Activity activity) {
      Intrinsics.checkNotNullParameter(activity, "activity");
   }
}
