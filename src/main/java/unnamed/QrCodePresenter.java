/*
 * Presenter for the camera QR-code pairing screen. At construction it looks up
 * AbsCameraConfigService and, if found, asks it for a pairing QR string for the token.
 * createQRCode shows that string when it is non-empty; otherwise it has the model build one from
 * the Wi-Fi ssid, password and security. showQrCode renders a bitmap sized to the screen width
 * minus 50dp and posts it to the UI thread. startActivator picks ZIGSUB with the token when both
 * that string and the token are present, and QC or QC_NO_WIFI otherwise.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;

import com.calverex.smart.activator.core.kit.listener.IResultResponse;
import com.calverex.smart.activator.device.guide.ui.activity.CameraConfigHelpActivity;
import com.calverex.smart.activator.device.guide.ui.contract.ICameraView;
import com.calverex.smart.activator.device.guide.ui.model.ICameraQRCodeModel;
import com.calverex.smart.ipc.panel.api.AbsCameraConfigService;

public class QrCodePresenter extends BaseCameraConfigPresenter {
    private ICameraView view;
    private ICameraQRCodeModel qrCodeModel;
    private Activity activity;
    // 配网二维码
    private String configQrCode;

    private String token;
    private String ssid;
    private String password;
    private String wifiSecurity;
    private AbsCameraConfigService cameraConfigService;

    public QrCodePresenter(Context activity, ICameraView view, String token, String ssid, String password, String wifiSecurity) {
        this.view = view;
        // The context must be an Activity; any other Context fails this cast.
        this.activity = (Activity)activity;
        this.qrCodeModel = new CameraQrCodeModel();
        this.cameraConfigService = (AbsCameraConfigService) ServiceManager.getInstance().findService(AbsCameraConfigService.class.getName());
        if (null!=cameraConfigService){
            // Without the service, configQrCode stays null and both createQRCode and
            // startActivator take their Wi-Fi branch.
            configQrCode = cameraConfigService.getConfigQRCode(token);
        }
        this.token = token;
        this.ssid = ssid;
        this.password = password;
        this.wifiSecurity = wifiSecurity;
    }

    private int getQrCodeType() {
        // An empty or null ssid selects the no-Wi-Fi mode, so "" gives QC_NO_WIFI.
        if (TextUtils.isEmpty(ssid)) {
            return ConnectionMode.QC_NO_WIFI.getType();
        }

        return ConnectionMode.QC.getType();
    }

    @Override
    public void showHelp(Context context) {
        ActivatorManager.getInstance().setConfigType(getQrCodeType());
        Intent intent = new Intent(context, CameraConfigHelpActivity.class);
        // Needed because the context may not be an Activity, and starting an activity from a
        // non-Activity context requires a new task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public void createQRCode() {
        if (!TextUtils.isEmpty(configQrCode)){
            showQrCode(configQrCode);
        } else {
            qrCodeModel.createQrCode(ssid, password, wifiSecurity, new IResultResponse() {
                @Override
                public void onError(String errorCode, String error) {
                    // Only the message is shown; errorCode is not used, and no QR code appears.
                    ToastUtils2.showLong(activity, error);
                }

                @Override
                public void onSuccess(Object result) {
                    String ticket = (String)result;
                    showQrCode(ticket);
                }
            });
        }

    }

    public void showQrCode(String text) {
        // For example, a 1080-pixel-wide screen at density 3 gives 1080 - 150 = 930 pixels per
        // side.
        int size = ContextDensityUtils.getScreenWidth(activity) - ContextDensityUtils.dip2px(activity, 50.0f);
        Bitmap qCodeBitmap = null;
        try {
            qCodeBitmap = QrCodeEncoder.createQrCodeBitmap(text, size);
        } catch (QrCodeWriterException e) {
            Log.e("QrCodePresenter", "createQrCodeBitmap failed", e);
            // When encoding fails, nothing is shown on the view.
            return;
        }
        final Bitmap finalQCodeBitmap = qCodeBitmap;
        // Posting keeps the view update on the UI thread, whichever thread calls showQrCode.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (view != null)
                view.showQrCode(finalQCodeBitmap);
            }
        });

    }

    @Override
    public void startActivator() {
        if (!TextUtils.isEmpty(configQrCode) && !TextUtils.isEmpty(token)){
            DeviceListNavigator.actionNavigator.startConfigActivator(activity, ConnectionMode.ZIGSUB.getType(), null, null, null, token);
        }else {
            ConnectionMode mode = TextUtils.isEmpty(ssid) ? ConnectionMode.QC_NO_WIFI : ConnectionMode.QC;
            DeviceListNavigator.actionNavigator.startConfigActivator(activity, mode.getType(), ssid, password, wifiSecurity, null);
        }
    }
}
