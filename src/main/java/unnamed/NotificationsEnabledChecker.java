/*
 * Reports whether the app may post notifications. From API 24 the question goes to the
 * notification manager obtained in the constructor. On older releases the app-ops service is asked
 * about the notification op for this app's uid and package, and any failure of that lookup counts
 * as enabled.
 */
package unnamed;

import android.app.AppOpsManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashSet;

public final class NotificationsEnabledChecker {
   public static HashSet pendingKeys = new HashSet();
   public static final Object cacheLock = new Object();
   public static final Object pendingLock = new Object();
   public static String channelTag;
   public static NotificationHelperCache cachedHelper;
   public final Context context;
   public final NotificationManager notificationManager;

   public NotificationsEnabledChecker(Context context) {
      this.context = context;
      Object service = context.getSystemService("notification");
      this.notificationManager = (NotificationManager)service;
   }

   public final boolean areNotificationsEnabled() {
      // Starts at true so that every early return from a failed lookup reports notifications as
      // enabled.
      boolean enabled = true;
      if (Build.VERSION.SDK_INT >= 24) {
         return NotificationHelper.areNotificationsEnabled(this.notificationManager);
      } else {
         Context context = this.context;
         Object service = context.getSystemService("appops");
         AppOpsManager appOps = (AppOpsManager)service;
         ApplicationInfo appInfo = context.getApplicationInfo();
         Context appContext = context.getApplicationContext();
         String packageName = appContext.getPackageName();
         int uid = appInfo.uid;
         int mode;

         // Before API 24 the notification op is only reachable through reflection.
         try {
            Class appOpsClass = Class.forName(AppOpsManager.class.getName());
            Class[] paramTypes = new Class[]{int.class, int.class, String.class};
            Method checkOp = appOpsClass.getMethod("checkOpNoThrow", paramTypes);
            // The field is static, so the argument given to get is ignored.
            Integer op = (Integer)appOpsClass.getDeclaredField("OP_POST_NOTIFICATION").get(Integer.class);
            op.intValue();
            // checkOpNoThrow returns a mode for the uid and package instead of throwing when the
            // op is denied.
            mode = ((Integer)checkOp.invoke(appOps, op, uid, packageName)).intValue();
         } catch (ClassNotFoundException e) {
            return enabled;
         } catch (NoSuchMethodException e) {
            return enabled;
         } catch (NoSuchFieldException e) {
            return enabled;
         } catch (InvocationTargetException e) {
            return enabled;
         } catch (IllegalAccessException e) {
            return enabled;
         } catch (RuntimeException e) {
            return enabled;
         }

         // Only mode 0, AppOpsManager.MODE_ALLOWED, leaves notifications enabled. Any other mode
         // reports them disabled.
         if (mode != 0) {
            enabled = false;
         }

         return enabled;
      }
   }
}
