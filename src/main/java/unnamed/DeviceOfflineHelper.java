/*
 * Shows a device-offline dialog whose message ends in a tappable action that retries a Bluetooth
 * connection, and routes the dialog's confirm and cancel to a reconnect page or the device details
 * page. A tap on the action fetches the device, registers this object as its listener, starts a
 * scan-based connect and shows a loading dialog. A 30 second timer and the listener callbacks then
 * race, and isFinished tells the timer whether the device already came back or was removed.
 * showOfflineDialog must run before the device can come online, since that callback dismisses
 * confirmDialog.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Looper;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.calverex.smart.android.ble.builder.BleConnectBuilder;
import com.calverex.smart.android.common.utils.SafeHandler;
import com.calverex.smart.sdk.api.IDevListener;
import com.calverex.smart.sdk.api.IThingDevice;
import com.calverex.smart.timer.sdk.data.AbsTimerService;
import com.calverex.smart.timer.sdk.data.ThingTimerService;
import com.calverex.smart.timer.ui.R;
import com.calverex.smart.uispecs.component.dialog.BooleanConfirmAndCancelListener;
import com.calverex.smart.uispecs.component.util.FamilyDialogUtils;

import java.util.ArrayList;
import java.util.List;

public class DeviceOfflineHelper implements BooleanConfirmAndCancelListener, IDevListener {

    private final Context context;
    private final String deviceId;
    /**
     * Shared between the delayed timeout runnable and the listener callbacks. True means the
     * outcome is already handled and the timeout must do nothing.
     */
    private boolean isFinished = false;
    private IThingDevice device;
    private Dialog connectingDialog;
    private Dialog confirmDialog;
    private final AbsTimerService timerService;

    public DeviceOfflineHelper(Context context, String deviceId) {
        this.context = context;
        this.deviceId = deviceId;
        this.timerService = new ThingTimerService();
    }

    @Override
    public boolean onCancel(Object ctx) {
        openDeviceDetails();
        return false;
    }

    @Override
    public boolean onConfirm(Object ctx) {
        openReconnectPage();
        return false;
    }

    @SuppressLint("HandlerCheck")
    private void connectDevice() {
        // Reset on every attempt so a success from an earlier attempt does not silence this
        // attempt's timeout.
        isFinished = false;
        device = timerService.getIDevicePlugin(deviceId);
        // If no device was found, nothing is registered and only the timeout can end the wait.
        registerDeviceListener();

        List<BleConnectBuilder> builderList = new ArrayList<>();
        // The scan timeout is 30 * 1000 = 30000 ms, the same span as the delayed check below, so
        // the toast appears when the scan gives up.
        builderList.add(new BleConnectBuilder()
                .setDevId(deviceId)
                .setDirectConnect(false)
                .setScanTimeout(30 * 1000));

        timerService.connectBleDevice(builderList);

        connectingDialog = GlobalLoadingDialog.show(context);
        // The runnable is never removed. It always runs after 30 s and relies on isFinished to
        // skip when the device already answered.
        new SafeHandler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isFinished) {
                    connectingDialog.dismiss();
                    ToastUtils2.showLong(context, R.string.g);
                    unregisterDeviceListener();
                }
            }
        }, 30 * 1000);
    }

    private void openReconnectPage() {
        // With no device id there is nothing to reconnect, so the general device setup route opens
        // instead.
        if (TextUtils.isEmpty(deviceId)) {
            Router.open(Router.route(context, "config_device"));
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("device_id", deviceId);
            Router.open(Router.routeWithExtras(context, "device_offline_reconnect", bundle));
        }
    }

    private void openDeviceDetails() {
        Router.open(Router.route(context, "device_details"));
    }

    private void registerDeviceListener() {
        if (device != null) {
            device.registerDevListener(this);
        }
    }

    private void unregisterDeviceListener() {
        if (device != null) {
            device.unRegisterDevListener();
        }
    }

    @Override
    public void onDpUpdate(String devId, String dpStr) {

    }

    @Override
    public void onRemoved(String devId) {
        // A removed device ends the wait like a timeout: same toast, listener released.
        isFinished = true;
        connectingDialog.dismiss();
        ToastUtils2.showLong(context, R.string.g);
        unregisterDeviceListener();
    }

    @Override
    public void onStatusChanged(String devId, boolean online) {
        // Events for other ids and offline reports are ignored, leaving the timeout in charge.
        if (devId.equals(deviceId)) {
            if (online) {
                isFinished = true;
                connectingDialog.dismiss();
                confirmDialog.dismiss();
                unregisterDeviceListener();
            }
        }
    }

    @Override
    public void onNetworkStatusChanged(String devId, boolean status) {

    }

    @Override
    public void onDevInfoUpdate(String devId) {

    }

    public void showOfflineDialog() {
        LayoutInflater inflater = LayoutInflater.from(context);
        View customView = inflater.inflate(R.layout.f, null);

        TextView offlineDialogMsg = customView.findViewById(R.id.r);
        SpannableStringBuilder spanText = new SpannableStringBuilder();
        String dialogContent = context.getResources().getString(com.calverex.smart.timer.ui.R.string.c);
        String dialogActionText = context.getResources().getString(com.calverex.smart.timer.ui.R.string.d);
        spanText.append(dialogActionText);
        spanText.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                connectDevice();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#FF0090FF"));
                ds.setUnderlineText(false);
            }
        }, 0, dialogActionText.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        // The span was set on the action text alone over 0 to its length. Inserting the content at
        // 0 shifts it to the end because SPAN_EXCLUSIVE_INCLUSIVE does not grow at its start. For
        // example, content of 8 characters and an action of 5 moves the span from 0–5 to 8–13.
        spanText.insert(0, dialogContent);
        offlineDialogMsg.setText(spanText);
        // Transparent so a tap on the link leaves no highlight box.
        offlineDialogMsg.setHighlightColor(Color.TRANSPARENT);
        // Without LinkMovementMethod the ClickableSpan would never receive the tap.
        offlineDialogMsg.setMovementMethod(LinkMovementMethod.getInstance());

        // The returned dialog is kept so onStatusChanged can dismiss it once the device is back
        // online; this object is passed as the confirm and cancel listener.
        confirmDialog = FamilyDialogUtils.z(context,
                context.getResources().getString(com.calverex.smart.timer.ui.R.string.e),
                null,
                context.getResources().getString(com.calverex.smart.timer.ui.R.string.a),
                context.getResources().getString(com.calverex.smart.timer.ui.R.string.b),
                customView,
                DeviceOfflineHelper.this
        );
    }
}
