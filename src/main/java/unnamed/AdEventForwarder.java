/*
 * Passes the listener set to zp and answers three x57 callbacks, each by handing t3 a newly built
 * event object; l is the only synchronized one.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzbwi;

import java.util.Set;

public final class AdEventForwarder extends zp implements x57 {

  public AdEventForwarder(Set listeners) {
    super(listeners);
  }

  @Override
  public final synchronized void l() {
    t3(new ur7(3));
  }

  @Override
  public final void n() {
    t3(new ls7(3));
  }

  @Override
  public final void b2(zzbwi meta) {
    t3(new ki7(4, meta));
  }
}
