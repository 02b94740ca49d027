/*
 * Resolves a provider name and JSON config into a ResponseWrapper, using one of two strategies
 * fixed at construction by the mode field. Mode 0 keeps its own HashMap cache and asks the loader
 * to create an adapter only on the first request for a name. Mode 1 builds a new wrapper on every
 * call, taking the proxy from the loader or from the shared ProviderRegistry depending on the
 * USE_ADAPTER_LOADER flag.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.internal.ads.zzfcq;

import java.util.concurrent.ConcurrentHashMap;

import java.util.HashMap;

import org.json.JSONObject;

public final class AdapterLookup implements ResponseFactory {
   public final int mode;
   /**
    * Holds a HashMap of name to ResponseWrapper in mode 0 and a ProviderRegistry in mode 1, and
    * the casts in the two helpers depend on this pairing.
    */
   public final Object store;
   public final AdapterLoader loader;

   public AdapterLookup(AdapterLoader loader) {
      this.mode = 0;
      this.store = new HashMap<>();
      this.loader = loader;
   }

   public AdapterLookup(ProviderRegistry store, AdapterLoader loader) {
      this.mode = 1;
      this.store = store;
      this.loader = loader;
   }

   @Override
   public final ResponseWrapper resolveAdapter(String provider, JSONObject config) throws zzfcq {
      switch (this.mode) {
         case 0:
            return this.mapFunction0(provider, config);
         default:
            return this.mapFunction1(provider, config);
      }
   }

   private ResponseWrapper mapFunction0(String name, JSONObject params) throws zzfcq {
      ResponseWrapper wrapper;
      // Locking on this makes the lookup and the insert one step, so concurrent calls on this
      // instance for the same name create only one adapter.
      synchronized (this) {
         wrapper = (ResponseWrapper)((HashMap) this.store).get(name);
         if (wrapper == null) {
            // If createAdapter throws, nothing is cached, so the next call for that name tries
            // again.
            RemoteAdapter adapter = this.loader.createAdapter(name, params);
            wrapper = new ResponseWrapper(adapter, new AdapterResponseListener(), name);
            ((HashMap) this.store).put(name, wrapper);
         }
      }
      return wrapper;
   }

   private ResponseWrapper mapFunction1(String name, JSONObject config) throws zzfcq {
      AdapterProxy proxy;
      ConfigFlag flag = FlagKeys.USE_ADAPTER_LOADER;
      // The flag is read on every call, so a change takes effect on the next lookup.
      boolean enabled = (Boolean) FlagSettings.instance.reader.get(flag);
      if (enabled) {
         try {
            if (false) {
               throw (RemoteException) null;
            }
            proxy = this.loader.getAdapter(name);
         } catch (RemoteException e) {
            proxy = null;
         }
      } else {
         ConcurrentHashMap<String, AdapterProxy> providers = ((ProviderRegistry) this.store).providers;
         if (providers.containsKey(name)) {
            proxy = (AdapterProxy) providers.get(name);
         } else {
            proxy = null;
         }
      }
      // A name missing from the registry, or a RemoteException from the loader, gives a null
      // result rather than an exception.
      ResponseWrapper wrapper;
      if (proxy != null) {
         ForwardingAdListener listener = new ForwardingAdListener();
         wrapper = new ResponseWrapper(proxy, listener, name);
      } else {
         wrapper = null;
      }
      return wrapper;
   }
}
