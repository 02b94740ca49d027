/*
 * Handles a click target in one of two ways: it records the target as an event on an attached
 * AdSignalCollector, or, when no collector is attached, it fills each configured URL template with
 * the encoded target and dispatches one PersistentQueueTask per template.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.google.android.gms.internal.ads.zzbus;

import java.util.Collections;
import java.util.List;

public final class ClickNavigator {
    public final zzbus clickConfig;
    public final Context context;
    /**
     * Read only by canHandleClick, where true makes it return true whatever either flag says.
     */
    public boolean enabled;
    public final SignalCollector listener;

    public ClickNavigator(Context context, SignalCollector collector) {
        this.context = context;
        this.listener = collector;
        this.clickConfig = new zzbus(false, Collections.EMPTY_LIST);
    }

    /**
     * Returns at once unless the collector's zzf flag or the config's zza flag is set. When a
     * collector is present, the event goes only to it and no template is used.
     */
    public final void handleClick(String str) {
        zzbus config = this.clickConfig;
        SignalCollector collector = this.listener;
        if (collector == null || !((AdSignalCollector) collector).config.zzf) {
            if (!config.zza) {
                return;
            }
        }
        // Null becomes empty, so both the recorded event and Uri.encode receive a string.
        if (str == null) {
            str = "";
        }
        if (collector != null) {
            ((AdSignalCollector) collector).recordEvent(3, str, null);
        } else {
            if (!config.zza) {
                return;
            }
            List<String> list = config.zzb;
            if (list != null) {
                for (String template : list) {
                    if (!TextUtils.isEmpty(template)) {
                        // Substitute the encoded click target into the configured URL template
                        String replace = template.replace("{NAVIGATION_URL}", Uri.encode(str));
                        AdsGlobals adsGlobals = AppGlobals.instance.adsGlobals;
                        new PersistentQueueTask(this.context, "", replace, null).dispatch();
                    }
                }
            }
        }
    }

    public final boolean canHandleClick() {
        SignalCollector collector = this.listener;
        // Returns true if enabled is set, or if neither the collector's zzf flag nor the config's
        // zza flag is on.
        return ((collector == null || !((AdSignalCollector) collector).config.zzf) && !this.clickConfig.zza) || this.enabled;
    }

}
