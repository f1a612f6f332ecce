package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.calverex.sdk.core.PluginManager;
import com.calverex.smart.device.sharedevice.matter.view.IMatterShareView;
import com.calverex.smart.sdk.api.IThingDataCallback;
import com.calverex.smart.sdk.api.IThingMatterDevicePlugin;
import com.calverex.smart.sdk.bean.DeviceBean;

import com.example.smarthome.R;

/**
 * Gets a pairing code for sharing a Matter device (the "devId" extra of the page) with another controller:
 * opens the device's commissioning window, shows its code and counts the window down; when it closes, the
 * page offers a refresh.
 */
public class MatterSharePresenter {
    /** How long one pairing window stays open. */
    static final int WINDOW_SECONDS = 180;

    private final Context context;
    private final IMatterShareView view;
    private final String devId;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private long windowEnd;
    private boolean destroyed;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            long left = windowEnd - SystemClock.elapsedRealtime();
            if (left <= 0) {
                view.onStatusChanged(1, context.getString(R.string.matter_share_expired));
                return;
            }
            view.onCountdownChanged(left);
            handler.postDelayed(this, 1000);
        }
    };

    public MatterSharePresenter(Context context, IMatterShareView view) {
        this.context = context;
        this.view = view;
        this.devId = context instanceof Activity ? ((Activity) context).getIntent().getStringExtra("devId") : null;
    }

    /**
     * Opens a new window (one still open is replaced, whether or not reopen says the user asked for a new
     * code); showLoading: the status area shows the spinner meanwhile.
     */
    public void loadPinCode(boolean reopen, boolean showLoading) {
        handler.removeCallbacks(tick);
        if (showLoading) {
            view.onStatusChanged(0, context.getString(R.string.matter_share_loading));
        }
        DeviceBean device = HomeContextUtils.getDeviceBean(devId);
        IThingMatterDevicePlugin plugin = PluginManager.service(IThingMatterDevicePlugin.class);
        if (device == null || plugin == null) {
            view.onStatusChanged(1, context.getString(R.string.matter_share_unavailable));
            return;
        }
        final String name = device.getName();
        plugin.openCommissioningWindow(devId, WINDOW_SECONDS, new IThingDataCallback<String>() {
            @Override
            public void onSuccess(String pinCode) {
                if (destroyed) return;
                windowEnd = SystemClock.elapsedRealtime() + WINDOW_SECONDS * 1000L;
                view.onPinCodeReceived(pinCode);
                view.onPinCodeUpdated(pinCode);
                view.onNoticeChanged(name);
                handler.post(tick);
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                if (destroyed) return;
                view.onStatusChanged(1, errorMessage);
            }
        });
    }

    public void onDestroy() {
        destroyed = true;
        handler.removeCallbacks(tick);
    }
}
