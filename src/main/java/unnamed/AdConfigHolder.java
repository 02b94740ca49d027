/*
 * Holds three configuration references, a SignalConfiguration, a zzbvk and a PolicyConfiguration,
 * each fixed once by the constructor and read through public final fields.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzbvk;

public final class AdConfigHolder {
  public final SignalConfiguration signalConfig;

  public final zzbvk adConfig;

  public final PolicyConfiguration policyConfig;

  public AdConfigHolder(SignalConfiguration signalConfig, zzbvk adConfig, PolicyConfiguration policyConfig) {
    this.signalConfig = signalConfig;
    this.adConfig = adConfig;
    this.policyConfig = policyConfig;
  }
}
