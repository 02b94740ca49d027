/*
 * A Runnable whose taskType picks one of two jobs on a cu6 owner: type 0 lazily creates and starts
 * an AdvertisingIdClient, and any other type calls p07.a with owner.a.
 */
package unnamed;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import java.io.IOException;

public final class AdIdTask implements Runnable {
  public final int taskType;
  public final cu6 owner;

  public AdIdTask(cu6 owner, int taskType) {
    this.taskType = taskType;
    this.owner = owner;
  }

  @Override
  public final void run() {
    switch (taskType) {
      case 0:
        cu6 collector = owner;
        collector.getClass();
        try {
          if (false) throw new GooglePlayServicesRepairableException(0, "", null);
          // A client is built only when none is stored and owner.i is set, so later runs keep the
          // first client that started.
          if (collector.f == null && collector.i) {
            AdvertisingIdClient advertisingIdClient = new AdvertisingIdClient(collector.a);
            advertisingIdClient.start();
            collector.f = advertisingIdClient;
            return;
          }
          return;
        } catch (GooglePlayServicesNotAvailableException
            | IOException
            | GooglePlayServicesRepairableException e) {
          // A failed start leaves f null, so a later type-0 run with i still set tries again.
          collector.f = null;
          return;
        }
      default:
        p07.a(owner.a);
        return;
    }
  }
}
