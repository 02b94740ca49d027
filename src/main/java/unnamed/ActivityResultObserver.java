/*
 * Attaches, detaches and finally drops a result callback in a shared ResultRegistry under one key,
 * driven by the owner's lifecycle events. On start it puts the contract and callback into the
 * registry's key-to-launcher map. It then delivers any result that was queued in pendingResults or
 * kept in the saved-state bundle. On stop it removes only the map entry, and on destroy it asks
 * the registry to unregister the key.
 */
package unnamed;

import android.os.Bundle;

import androidx.activity.result.ActivityResult;

import java.util.LinkedHashMap;
import java.util.Map;

public final class ActivityResultObserver implements LifecycleEventListener {
    public final ResultRegistry registry;
    public final String key;
    public final ValueCallback2 callback;
    public final ResultContract contract;

    public ActivityResultObserver(ResultRegistry registry, String key, ValueCallback2 callback, ResultContract contract) {
        this.registry = registry;
        this.key = key;
        this.callback = callback;
        this.contract = contract;
    }

    @Override
    public final void onStateChanged(DialogResult source, LifecycleEvent event) {
        boolean isStart = event == LifecycleEvent.ON_START;
        ResultRegistry registry = this.registry;
        Bundle bundle = registry.savedState;
        Map map = registry.keyToLauncher;
        LinkedHashMap pendingResults = registry.pendingResults;
        String key = this.key;
        if (isStart) {
            map.put(key, new TypedPair(this.contract, this.callback));
            // Deliver a result that arrived while no observer was registered
            if (pendingResults.containsKey(key)) {
                Object remove = pendingResults.remove(key);
                this.callback.accept4(remove);
            }
            // A raw ActivityResult kept in the saved bundle is removed before delivery so it is
            // handled once. It goes through the contract's parseResult to become the callback's
            // typed value, while a pending result reaches the callback unchanged.
            ActivityResult result = (ActivityResult) ResultCallback4.get(bundle, key);
            if (result != null) {
                bundle.remove(key);
                this.callback.accept4(this.contract.parseResult(result.getResultCode(), result.getData()));
                return;
            }
            return;
        }
        // ON_STOP removes only the live callback entry, and unlike ON_DESTROY it leaves the key
        // registered with the registry.
        if (event == LifecycleEvent.ON_STOP) {
            map.remove(key);
            return;
        }
        if (event == LifecycleEvent.ON_DESTROY) {
            registry.unregister(key);
        }
    }
}
