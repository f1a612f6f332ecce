/*
 * Produces the text for a camera pairing QR code from Wi-Fi name, password and token. When
 * isPrivateCloud holds, the JSON payload is built locally and handed to the callback
 * synchronously. Otherwise the request goes to the activator kit's camera activator, and its QR
 * listener forwards the kit's result or error to the same callback later.
 */
package unnamed;

import com.calverex.smart.activator.core.kit.ThingActivatorDeviceCoreKit;
import com.calverex.smart.activator.core.kit.listener.IResultResponse;
import com.calverex.smart.activator.device.guide.ui.model.ICameraQRCodeModel;
import com.calverex.smart.home.sdk.builder.ThingCameraActivatorBuilder;
import com.calverex.smart.privatecloud.plug.api.AbsPlugPrivateCloudService;
import com.calverex.smart.privatecloud.plug.api.IPlugPrivateCloud;
import com.calverex.smart.sdk.api.IThingSmartCameraActivatorListener;
import com.calverex.smart.sdk.bean.DeviceBean;

public class CameraQrCodeModel implements ICameraQRCodeModel {

    /**
     * Backslashes are escaped before quotes on purpose: escaping quotes first would add
     * backslashes that the next step would double again. For example, a"b becomes a\"b, and a\b
     * becomes a\\b.
     */
    private String buildQrPayload(String ssid, String pwd, String token) {
        if (ssid.contains("\\")) {
            // In replaceAll both arguments treat backslash as an escape, so the pattern matches
            // one backslash and the replacement writes two.
            ssid = ssid.replaceAll("\\\\", "\\\\\\\\");
        }

        if (pwd.contains("\\")) {
            pwd = pwd.replaceAll("\\\\", "\\\\\\\\");
        }

        if (ssid.contains("\"")) {
            ssid = ssid.replaceAll("\"", "\\\\\"");
        }

        if (pwd.contains("\"")) {
            pwd = pwd.replaceAll("\"", "\\\\\"");
        }

        // With ssid Home, password x and token T this yields {"p":"x","s":"Home","t":"T","v":1},
        // where v is always 1.
        String data = "{\"p\":\"" + pwd + "\",\"s\":\"" + ssid + "\",\"t\":\"" + token + "\",\"v\":1}";

        return data;
    }

    private boolean isPrivateCloud() {
        IPlugPrivateCloud privateCloudPlugin = (IPlugPrivateCloud) ServiceLocator.getInstance().getService(AbsPlugPrivateCloudService.class.getName());
        if (privateCloudPlugin != null) {
            // True only when t1() returns 1 or 2; with no registered plugin the method returns
            // false and the kit path is used.
            return privateCloudPlugin.t1() == 1
                    || privateCloudPlugin.t1() == 2;
        } else {
            return false;
        }
    }

    @Override
     public void createQrCode(String ssid, String password, String token, IResultResponse callback) {
        if (isPrivateCloud()) {
            String payload = buildQrPayload(ssid, password, token);
            // A null callback is tolerated here, but the kit path calls it without a check, so
            // callers there must pass a non-null callback.
            if (callback != null) {
                callback.onSuccess(payload);
            }
            return;
        }

        ThingActivatorDeviceCoreKit.INSTANCE.getActivatorInstance().newCameraDevActivator(
                new ThingCameraActivatorBuilder()
                        .setSsid(ssid).setPassword(password).setToken(token)
                        .setListener(new IThingSmartCameraActivatorListener() {
                            @Override
                            public void onQRCodeSuccess(String s) {
                                callback.onSuccess(s);
                            }

                            @Override
                            public void onError(String s, String s1) {
                                callback.onError(s, s1);
                            }

                            @Override
                            public void onActiveSuccess(DeviceBean deviceBean) {

                            }
                        })
        ).createQRCode();
    }
}
