package unnamed;

import android.content.Context;

import com.google.android.gms.security.ProviderInstaller;

import org.caldalia.vkvideoapp.Application;

/**
 * Start-up work run on a thread of its own. Kind 2 (from Application.onCreate on API levels below
 * 23 when Google Play services are available): brings the security provider up to date through
 * Play services, so that TLSv1.2 connections work; if that fails, Application.setupTls installs
 * the TLSv1.2 socket factory instead.
 */
public final class StartupTask implements Runnable {

    public final int kind;
    public final Context context;

    public StartupTask(int kind, Context context) {
        this.kind = kind;
        this.context = context;
    }

    @Override
    public final void run() {
        if (kind == 2) {
            try {
                ProviderInstaller.installIfNeeded(context);
            } catch (Exception e) {
                Application.setupTls();
            }
        }
    }
}
