/*
 * Joins a given Wi-Fi access point and reports the outcome to a success or fail callback. Failures
 * are sent as a JSON error with code 207201. connect stores the target SSID and the callbacks,
 * then hands the join to WiFiUtil.enableNetwork. On API 29 and later, a joined network is bound to
 * the whole process, and a timed detect may tear the connection down. On older versions, the
 * current SSID is compared with the target 5 seconds after the network comes up. All timers are
 * messages on one main-looper handler: 145 checks the SSID, 146 reports failure and 147 starts the
 * detect. releaseApConnect removes all three.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.os.Build;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.calverex.android.universal.base.ITUNIChannelCallback;
import com.calverex.android.universal.base.PluginResultHelper;
import com.calverex.android.universal.base.ThingPluginResult;
import com.calverex.smart.android.base.ThingSmartSdk;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.android.common.utils.SafeHandler;
import com.calverex.smart.android.common.utils.WiFiUtil;
import com.calverex.smart.android.common.utils.callback.INetWorkCallback;
import com.calverex.smart.plugin.tuniblepairingmanager.bean.SsidInfo;
import com.calverex.smart.plugin.tuniblepairingmanager.help.activator.ActivatorHelper;
import com.calverex.smart.sdk.ThingBaseSdk;

public class WifiConnectHelper {
    /**
     * There is one shared instance, so a new connect replaces the SSID and callbacks of any
     * attempt still pending.
     */
    private static final WifiConnectHelper INSTANCE = new WifiConnectHelper();
    private String ssid;
    private ConnectivityManager.NetworkCallback networkCallback;
    private ITUNIChannelCallback<ThingPluginResult> successCallback;
    private ITUNIChannelCallback<ThingPluginResult> failCallback;
    /**
     * This value is in seconds, and -1 means it has not been fetched yet. A fetched value is
     * cached for later connects, but if the provider itself returns -1 it is asked again next
     * time.
     */
    private int detectDelaySeconds = -1;
    /**
     * The handler runs on the main looper, so the timer handlers and the callbacks they fire run
     * on the main thread.
     */
    private SafeHandler handler = new SafeHandler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                case 146:
                    onApConnectFail();
                    break;
                case 147:
                    onApDetectTrigger();
                    break;
                case 145:
                    checkAutoConnect();
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };

    private WifiConnectHelper() {
    }

    private void onApConnectFail() {
        L.i("WifiConnectHelper", "apConnectFail");
        if (failCallback != null) {
            WifiConnectHelper.this.invokeFail(failCallback);
        }
    }

    private void onApDetectTrigger() {
        L.i("WifiConnectHelper", "apDetectTrigger");
        // The release must come first, because it removes pending 145, 146 and 147 messages.
        // Posting 146 before it would cancel the failure report.
        releaseApConnect();
        if (handler != null)
            handler.sendEmptyMessageDelayed(146, 5000);
        else {
            onApConnectFail();
        }
    }

    private void checkAutoConnect() {
        String currentSsid = WiFiUtil.getCurrentSSID(ThingBaseSdk.getApplication());
        // TextUtils.equals is null-safe, so a null current SSID matches only a null target.
        if (TextUtils.equals(currentSsid, ssid)) {
            L.i("WifiConnectHelper", "check auto connect success");
            PluginResultHelper.success(successCallback);
        } else {
            L.i("WifiConnectHelper", "check auto connect fail");
            invokeFail(failCallback);
        }
    }

    public static WifiConnectHelper getInstance() {
        return INSTANCE;
    }


    private void bindNetwork(Network network) {
        if (network == null) {
            return;
        }
        ConnectivityManager connectivityManager = (ConnectivityManager) ThingSmartSdk.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (Build.VERSION.SDK_INT >= 29) {
            // Binding the process routes its network traffic over the access-point network. Once a
            // network is available, the pending detect (147) is no longer needed.
            connectivityManager.bindProcessToNetwork(network);
        }
        cancelDetect();
    }

    private void cancelTimeouts() {
        if (handler != null) {
            handler.removeMessages(145);
            handler.removeMessages(146);
        }
        cancelDetect();
    }

    private void cancelDetect() {
        if (handler != null) {
            handler.removeMessages(147);
        }
    }

    private void startDetect() {
        if (detectDelaySeconds == -1) {
            ApDetectTimeProvider timeProvider = new ApDetectTimeProvider();
            detectDelaySeconds = timeProvider.getDetectTime();
        }

        // Values of 5 or less, or above 600000, skip the detect. For example, a value of 30 posts
        // 147 after 30 * 1000 = 30000 ms. The upper bound keeps the product within int range,
        // since 600000 * 1000 = 600000000.
        if (detectDelaySeconds <= 5 || detectDelaySeconds > 600000) {
            L.i("WifiConnectHelper", "cancel ap connect detect, time is so small or big");
            return;
        }
        if (handler != null)
            handler.sendEmptyMessageDelayed(147, detectDelaySeconds * 1000);
    }

    private void invokeFail(ITUNIChannelCallback<ThingPluginResult> failCallback) {
        // A new error object is built for each failure, always with the same message and code.
        ThingPluginResult error = new ThingPluginResult();
        error.errorMsg = "connect fail";
        error.errorCode = 207201;
        if (failCallback != null) {
            failCallback.invoke(JSON.toJSONString(error));
        }
    }

    public void releaseApConnect() {
        // The unregister and unbind steps run only after a callback was registered. cancelTimeouts
        // runs regardless, so the timers are dropped even when no connection was made.
        if (networkCallback != null) {
            L.i("WifiConnectHelper", "release ap connect");
            ConnectivityManager connectivityManager = (ConnectivityManager) ThingSmartSdk.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
            if (networkCallback != null) {
                connectivityManager.unregisterNetworkCallback(networkCallback);
                networkCallback = null;
            }
            if (Build.VERSION.SDK_INT >= 29) {
                L.i("WifiConnectHelper", "release to bind null");
                // Binding to null undoes the process-wide binding made in bindNetwork.
                connectivityManager.bindProcessToNetwork(null);
            }
        }
        cancelTimeouts();
    }

    public void connect(Context context, SsidInfo ssidInfo, ITUNIChannelCallback<ThingPluginResult> success, ITUNIChannelCallback<ThingPluginResult> fail) {
        ActivatorHelper activatorHelper = ActivatorHelper.getInstance();
        // Any running activator is stopped and old timers are cleared before new callbacks are
        // stored, so a timer from a previous attempt cannot report to this one. ssidInfo must be
        // non-null.
        activatorHelper.stop();
        cancelTimeouts();
        ssid = ssidInfo.ssid;
        successCallback = success;
        failCallback = fail;
        if (Build.VERSION.SDK_INT >= 29) {
            startDetect();
        }
        WiFiUtil.enableNetwork(context, ssidInfo.ssid, ssidInfo.pwd, false, 0, new INetWorkCallback() {
            @Override
            public void onAvailable(Network network) {
                L.i("WifiConnectHelper", "connect success");
                bindNetwork(network);
                // On older versions, no process binding happens, so success is decided by the SSID
                // check (145) 5000 ms later.
                if (Build.VERSION.SDK_INT < 29) {
                    if (handler != null) {
                        handler.sendEmptyMessageDelayed(145, 5000);
                    } else {
                        invokeFail(failCallback);
                    }
                }
            }

            @Override
            public void onUnavailable() {
                invokeFail(failCallback);
            }

            @Override
            public ConnectivityManager.NetworkCallback defaultNetCallback() {
                // The callback is created once and reused. releaseApConnect unregisters it and
                // sets it to null, so the next connect builds a fresh one.
                if (networkCallback == null) {
                    networkCallback = new ConnectivityManager.NetworkCallback() {
                        @Override
                        public void onAvailable(@NonNull Network network) {
                            super.onAvailable(network);
                            L.i("WifiConnectHelper", "auto connect success");
                            bindNetwork(network);
                            PluginResultHelper.success(successCallback);
                        }

                        @Override
                        public void onLost(@NonNull Network network) {
                            super.onLost(network);
                            L.i("WifiConnectHelper", "the auto connected wifi is lost");
                            // A lost network is released and unbound, and its timers are cleared,
                            // but neither callback is invoked.
                            releaseApConnect();
                        }

                        @Override
                        public void onUnavailable() {
                            super.onUnavailable();
                            L.i("WifiConnectHelper", "auto connect fail");
                            if (handler != null) {
                                // The release comes before posting 146, since release removes
                                // pending 146 messages. The failure then follows 500 ms later.
                                releaseApConnect();
                                handler.sendEmptyMessageDelayed(146, 500);
                            }
                        }
                    };
                }
                return networkCallback;
            }
        });

    }
}
