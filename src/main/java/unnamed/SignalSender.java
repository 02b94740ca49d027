/*
 * Builds a SignalRequest that carries the app's package name, a default mode and one entry, where
 * the entry holds the given string and a default type. It then opens a new SignalConnection for
 * that request and connects the connection's client. Every setter call on a builder follows a
 * copyOnWrite call on that same builder, and the entry is built before it is set on the request.
 */
package unnamed;

import android.content.Context;
import android.os.Looper;

public final class SignalSender {

    public final Context context;
    public final Looper looper;

    public SignalSender(Context context, Looper looper) {
        this.context = context;
        this.looper = looper;
    }

    public final void sendSignal(String str) {

        GeneratedBuilder requestBuilder = SignalRequest.newBuilder();

        String packageName = context.getPackageName();

        requestBuilder.copyOnWrite();

        SignalRequest.setPackageName((SignalRequest) requestBuilder.instance, packageName);

        requestBuilder.copyOnWrite();

        SignalRequest.setDefaultMode((SignalRequest) requestBuilder.instance);

        GeneratedBuilder entryBuilder = SignalEntry.newBuilder();

        entryBuilder.copyOnWrite();

        SignalEntry.setValue((SignalEntry) entryBuilder.instance, str);

        entryBuilder.copyOnWrite();

        SignalEntry.setDefaultType((SignalEntry) entryBuilder.instance);

        requestBuilder.copyOnWrite();

        // The entry is finished with build before being attached, so the request holds a complete
        // SignalEntry.
        SignalRequest.setEntry((SignalRequest) requestBuilder.instance, (SignalEntry) entryBuilder.build());

        SignalRequest request = (SignalRequest) requestBuilder.build();

        // Each sendSignal call makes its own connection for this request.
        SignalConnection connection = new SignalConnection(context, looper, request);

        // connects only once per connection object
        synchronized (connection.lock) {
            if (!connection.started) {
                connection.started = true;
                ((SignalService) connection.client).connect();
            }
        }
    }
}
