/*
 * A constraint for work that needs a network without roaming. matches picks work specs whose
 * required network type is 4, and isDifferentState uses a NetworkState to tell whether the
 * constraint is unmet.
 */
package unnamed;

import android.os.Build;

public final class NetworkNotRoamingConstraint extends ConstraintController {

   static {
      Logger2.tag("NetworkNotRoamingCtrlr");
   }

   public NetworkNotRoamingConstraint(BaseStateTracker tracker) {
      super(tracker);
   }

   @Override
   public final boolean matches(WorkSpec workSpec) {
      return workSpec.constraints.requiredNetwork == 4;
   }

   @Override
   public final boolean isDifferentState(Object value) {
      NetworkState state = (NetworkState)value;
      // Below API 24, a warning is logged and only connectivity counts. From 24 on, the network
      // must also be not roaming.
      if(Build.VERSION.SDK_INT < 24) {
         Logger2.get().warn();
         return !state.connected;
      } else {
         return !state.connected || !state.notRoaming;
      }
   }
}
