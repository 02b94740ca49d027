/*
 * Dialog that lists UPnP devices and plays a video on the one the user picks. onCreate binds the
 * AndroidUpnpServiceImpl service and creates the wait dialog. onCreateDialog builds the device
 * list, with a spinner shown while the list is empty. Picking a device calls sendTo, which starts
 * LocalProxyServer with one of the video's links and registers onStreamUrl as DlnaController's
 * static proxyListener. onStreamUrl then sends the proxy's address to the device's AVTransport
 * service and, when that succeeds, sends Play. The steps share selectedDevice and the static
 * listener; cancelSending clears both so that a late address is dropped.
 */
package unnamed;

import androidx.fragment.app.DialogFragment;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;


import org.fourthline.cling.android.AndroidUpnpService;
import org.fourthline.cling.android.AndroidUpnpServiceImpl;
import org.caldalia.vkvideoapp.Application;
import org.caldalia.vkvideoapp.video.models.VideoModel;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import org.caldalia.vkvideoapp.dlna.LocalProxyServer;
import org.caldalia.vkvideoapp.dlna.controller.DlnaController;
import org.fourthline.cling.model.action.ActionInvocation;
import org.fourthline.cling.model.message.UpnpResponse;
import org.fourthline.cling.model.meta.Service;
import org.fourthline.cling.support.avtransport.callback.SetAVTransportURI;

public class DlnaDialog extends DialogFragment {

    /**
     * Stays null until something outside these methods assigns it. While it is null, isAttached is
     * false, so no device can be sent to.
     */
    public AndroidUpnpService upnpService;

    public AlertDialog dialog;

    public ListView deviceList;
    public ArrayAdapter deviceAdapter;
    /**
     * When true, onPause hides the dialog without dismissing it.
     */
    public boolean dialogHidden = false;

    /**
     * Wait dialog shown by sendTo while the proxy starts. It is dismissed when an address arrives,
     * when the service fails to start, or in onDestroy.
     */
    public ResponseSource bridgeAdapter;

    /**
     * The same instance passed to bindService must be given to unbindService in onDestroy.
     */
    public final MultiServiceConnection serviceConnection = new MultiServiceConnection(0, this);
    public final DeviceRegistryListener registryListener = new DeviceRegistryListener(new CallbackDispatcher(16, this));

    public VideoModel videoModel;
    /**
     * Set by sendTo and read by onStreamUrl. cancelSending and onDestroy clear it, so an address
     * that arrives afterwards finds null and stops.
     */
    public AvTransportItem selectedDevice;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils.log("DlnaDialog");

        Bundle args = getArguments();
        if(args != null) {
            // If there are no arguments, videoModel stays null and sendTo does nothing.
            videoModel = args.getParcelable("video_item");
        }

        bridgeAdapter = new ResponseSource(requireContext(), null, new CancelCallback(3, this));
        // Bound through the application context, with BIND_AUTO_CREATE so the service is created
        // if needed. onDestroy unbinds through that same context.
        Application.instance.bindService(new Intent(Application.instance, AndroidUpnpServiceImpl.class), serviceConnection, Context.BIND_AUTO_CREATE);
    }

    @Override
    public final void onDestroy(){
        // Each teardown step has its own try, so one that throws does not skip the later steps.
        if (upnpService != null) {
            try {
                upnpService.getRegistry().removeListener(registryListener);
            } catch (Exception ex) {
            }
        }

        try {
            Application.instance.unbindService(serviceConnection);
        } catch (Exception ex) {
        }

        try {
            TaskRunner.getInstance().execute(new RunnableTask3(19, this));
        } catch (Exception ex) {
        }

        if(bridgeAdapter != null) {
            // the cancel listener and context are cleared before dismiss, so nothing can reach this fragment
            // after it is destroyed.
            bridgeAdapter.cancelListener = null;
            bridgeAdapter.activity = null;
            // Dismissed only after its fields are cleared, so any callback fired during dismissal
            // has no listener or activity to reach.
            bridgeAdapter.dismiss();
        }

        if(deviceList != null) {
            // The list lets go of the adapter before the fields below drop their references to it.
            deviceList.setAdapter(null);
        }

        bridgeAdapter = null;
        deviceList = null;
        deviceAdapter = null;
        dialog = null;
        videoModel = null;
        selectedDevice = null;

        super.onDestroy();
    }

    @Override
    public final void onPause(){
        super.onPause();

        if(dialogHidden && dialog != null) {
            dialog.hide();
        }
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        Context context = requireContext();
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(StringResourceIds.select_device);

        View root = getLayoutInflater().inflate(LayoutRes.browser_listview, null);
        builder.setView(root);

        deviceList = root.findViewById(ViewIds.list_view);
        View progressView = root.findViewById(ViewIds.progressbar);
        deviceAdapter = new ArrayAdapter<>(context, LayoutRes.browser_list_item);

        // Because the progress bar is the empty view, the spinner shows until the adapter holds at
        // least one device.
        deviceList.setEmptyView(progressView);
        deviceList.setDivider(null);
        deviceList.setAdapter(deviceAdapter);
        deviceList.setOnItemClickListener(new ItemClickDispatcher(3, this));

        dialog = builder.create();
        return dialog;
    }

    public final void runOnMain(int action){
        // Posts to the main looper so that UPnP callbacks on other threads can trigger it. Every
        // caller in this class passes a string resource id.
        new Handler(Looper.getMainLooper()).post(new ScrollRestoreRunnable(this, action, 6));
    }

    /** While the dialog is shown and bound to the UPnP service, results may still reach it. */
    public final boolean isAttached() {
        return isAdded() && upnpService != null;
    }

    /**
     * A device was picked: the local proxy starts serving the video's best link, and the wait dialog
     * shows until the proxy tells its address (onStreamUrl).
     */
    public final void sendTo(AvTransportItem item) {
        // A null device, a detached or unbound dialog, or a missing video ends the call without
        // any message.
        if (item == null || !isAttached() || videoModel == null) {
            return;
        }
        if (!videoModel.isAvailableLinks()) {
            runOnMain(StringResourceIds.video_not_available);
            return;
        }
        // Stored before the proxy starts, because onStreamUrl reads it when the address comes
        // back.
        selectedDevice = item;
        bridgeAdapter.showProgress();
        // Registered before the service is started, so an address reported as soon as the proxy
        // runs already has a receiver.
        DlnaController.proxyListener = this::onStreamUrl;
        Intent intent = new Intent(requireContext(), LocalProxyServer.class);
        // AppUtils.pickLink chooses which of videoModel.links the proxy serves.
        intent.putExtra("url", AppUtils.pickLink(videoModel.links));
        try {
            ContextCompat.startForegroundService(requireContext(), intent);
        } catch (Exception ex) {
            // If starting the service throws, the listener is removed and the wait dialog closed,
            // so no address can arrive for this attempt.
            DlnaController.proxyListener = null;
            bridgeAdapter.dismiss();
            runOnMain(StringResourceIds.connection_error);
        }
    }

    /** The wait dialog was cancelled: a stream address that comes later is not sent. */
    public final void cancelSending() {
        DlnaController.proxyListener = null;
        selectedDevice = null;
    }

    /**
     * The proxy's address (null when it could not start) goes to the picked renderer: first as its
     * transport URI, then Play; PlayCallback reports the outcome.
     */
    public final void onStreamUrl(String streamUrl) {
        // Cleared first, so each registration delivers at most one address.
        DlnaController.proxyListener = null;
        if (bridgeAdapter != null) {
            bridgeAdapter.dismiss();
        }
        AvTransportItem item = selectedDevice;
        // A null device means sending was cancelled or never began. A detached dialog means the
        // result is no longer wanted.
        if (item == null || !isAttached()) {
            return;
        }
        Service avTransport = null;
        // Takes the first service whose type is "AVTransport". For a device offering
        // ConnectionManager and then AVTransport, the second is chosen.
        for (Service service : item.device.findServices()) {
            if (service.getServiceType().getType().equals("AVTransport")) {
                avTransport = service;
                break;
            }
        }
        // A proxy that failed to start and a device without AVTransport both end in the same
        // connection_error message.
        if (streamUrl == null || avTransport == null) {
            runOnMain(StringResourceIds.connection_error);
            return;
        }
        // Copied into a final local so the anonymous callback and PlayCallback can use it.
        final Service transport = avTransport;
        upnpService.getControlPoint().execute(new SetAVTransportURI(transport, streamUrl) {
            @Override
            public void success(ActionInvocation invocation) {
                // Play is sent only after the transport URI has been set. isAttached is checked
                // again because this callback arrives later, possibly after the dialog has gone.
                if (isAttached()) {
                    upnpService.getControlPoint().execute(new PlayCallback(DlnaDialog.this, transport));
                }
            }

            @Override
            public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
                if (isAttached()) {
                    runOnMain(StringResourceIds.connection_error);
                }
            }
        });
    }
}
