/*
 * Holds the services, configuration and bundles needed to build an AdWebView, and hands them, with
 * per-request values, to AdWebViewFactory.create. The constructor only stores its nine arguments.
 * createAdLoader turns the request parcel into AdRequestParams and uses its zza field as the ad
 * unit id. It also wraps this builder in a StructureProvider, so the created view can reach the
 * same stored dependencies.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.ads.internal.client.zzs;
import com.google.android.gms.ads.internal.util.client.VersionInfoParcel;
import com.google.android.gms.internal.ads.zzcfj;

/**
 * Helper class for building a new {@link AdWebView}.
 */
public final class AdLoaderBuilder {
  public final SdkBundle sdkBundle;
  public final Context context;
  public final ServiceHolder serviceHolder;
  public final ConfigHolder configHolder;
  public final SignalExecutor executor;
  public final VersionInfoParcel versionInfo;
  public final RequestBundle requestBundle;
  public final ClearcutLogger clearcutLogger;
  public final SignalsHolder signalsHolder;

  public AdLoaderBuilder(
      Context context,
      ServiceHolder serviceHolder,
      ConfigHolder configHolder,
      VersionInfoParcel versionInfo,
      SignalExecutor executor,
      ClearcutLogger clearcutLogger,
      SignalsHolder signalsHolder,
      RequestBundle requestBundle,
      SdkBundle sdkBundle) {
    this.context = context;
    this.serviceHolder = serviceHolder;
    this.configHolder = configHolder;
    this.versionInfo = versionInfo;
    this.executor = executor;
    this.clearcutLogger = clearcutLogger;
    this.signalsHolder = signalsHolder;
    this.requestBundle = requestBundle;
    this.sdkBundle = sdkBundle;
  }

  /** Builds an {@link AdWebView}. */
  public AdWebView createAdLoader(
      zzs adRequestParcel,
      PendingRequest pendingRequest,
      RequestConfig2 requestConfig2)
      throws zzcfj {
    AdRequestParams asRequest = AdRequestParams.fromRequest(adRequestParcel);
    String adUnitId = adRequestParcel.zza;
    // The provider gets this whole builder rather than single fields, so any dependency stored
    // above stays reachable through it.
    StructureProvider requestClientBuilder = new StructureProvider(6, this);
    // Arguments are positional, including the two literal false flags; swapping two arguments of
    // the same type would still compile but would feed the wrong dependency.
    return AdWebViewFactory.create(
        context,
        asRequest,
        adUnitId,
        false,
        false,
        serviceHolder,
        configHolder,
        versionInfo,
        requestClientBuilder,
        executor,
        clearcutLogger,
        pendingRequest,
        requestConfig2,
        requestBundle,
        sdkBundle);
  }
}
