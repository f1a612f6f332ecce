/*
 * Sends a scanned QR code to the server and routes the user by the action name in the reply.
 * Device network-configuration actions go back through resultSuccess with the parsed bean, and
 * link actions navigate with Router and then finish the current activity. Two special actions
 * build a mini-program route from the reply data and a config file read from assets. Unrecognised
 * codes and actions are reported through resultSuccess with the raw text, and other server
 * failures through resultError.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.calverex.smart.activator.scan.qrcode.bean.EnhanceQrcodeBean;
import com.calverex.smart.activator.scan.qrcode.bean.MiniCodeBean;
import com.calverex.smart.activator.scan.qrcode.bean.RouteBean;
import com.calverex.smart.activator.scan.qrcode.bean.ScanBean;
import com.calverex.smart.activator.scan.qrcode.bean.ThirdPartyBean;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.android.common.utils.SafeHandler;
import com.calverex.smart.android.mvp.model.BaseModel;
import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.http.BusinessResponse;
import com.calverex.smart.scan.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class QrCodeScanModel extends BaseModel {

    private final ScanBusiness qrCodeRequest;

    /**
     * Cache for the parsed asset config; it stays null until a parse succeeds.
     */
    private MiniCodeBean miniCodeConfig;

    public QrCodeScanModel(Context context, SafeHandler mHandler) {
        super(context, mHandler);
        qrCodeRequest = new ScanBusiness();
    }

    /**
     * A read or parse failure is logged and null is returned, so the next call reads the file
     * again; handleEnhanceQrcode turns a null result into the error toast.
     */
    private MiniCodeBean getMiniCodeConfig() {
        if (miniCodeConfig == null) {
            try {
                String miniCodeConfigJson = readMiniCodeConfigJson();
                L.i("scanModel", "getJson = " + miniCodeConfigJson);
                miniCodeConfig = com.alibaba.fastjson.JSON.parseObject(miniCodeConfigJson, MiniCodeBean.class);
                L.i("scanModel", "miniCodeBean = " + miniCodeConfig);
            }catch (Exception e) {
                L.e("scanModel", "getMiniCodeBean exception = " + e);
            }
        }
        return miniCodeConfig;
    }

    private void handleThirdPartyScan(ScanBean scanBean) {
        try {
            // Round-trips the untyped action data through JSON text to bind it to ThirdPartyBean;
            // a null bean throws a NullPointerException that the catch turns into the error toast.
            ThirdPartyBean thirdPartyBean = JSON.parseObject(JSON.toJSONString(scanBean.getActionData()), ThirdPartyBean.class);
            L.i("scanModel", "thirdParty data = " + thirdPartyBean);
            String url = thirdPartyBean.getMiniprogramUrl();
            L.i("scanModel", "miniprogram url = " + url);
            Router.navigate(mContext, url);
            ((Activity)mContext).finish();
        }catch(Exception e) {
            ToastUtil.showToast(mContext, mContext.getString(R.string.d));
        }
    }

    private void handleEnhanceQrcode(String qrCode, ScanBean scanBean) {
        try {
            EnhanceQrcodeBean enhanceQrcodeBean = JSON.parseObject(JSON.toJSONString(scanBean.getActionData()), EnhanceQrcodeBean.class);
            L.i("scanModel", "enhance data = " + enhanceQrcodeBean);
            MiniCodeBean miniCodeBean = getMiniCodeConfig();
            if (enhanceQrcodeBean == null || miniCodeBean == null) {
                ToastUtil.showToast(mContext, mContext.getString(R.string.d));
                return;
            }
            String miniProgramPath;
            String uniqueCode = null;
            String miniProgramItem = null;

            // These are the defaults for a priority other than "0" or "1": uniqueCode and the
            // extra item stay null and linkMode stays 0, so string concatenation writes the text
            // "null" into the path.
            int linkMode = 0;
            String priority = enhanceQrcodeBean.getPriority();
            // Priority "0" uses the config's ap code plus the hotspot name with linkMode 19;
            // priority "1" uses the blewifi code plus the scanned text as shortLink with linkMode
            // 20.
            if (TextUtils.equals(priority, "0")) {
                uniqueCode = miniCodeBean.getAp();
                miniProgramItem = "&ap=" + enhanceQrcodeBean.getHotspotName();
                linkMode = 19;
            }else if (TextUtils.equals(priority, "1")) {
                uniqueCode = miniCodeBean.getBlewifi();
                miniProgramItem = "&shortLink=" + qrCode;
                linkMode = 20;
            }
            // The leading part comes from reversing the literal at run time. For example, with
            // priority "1", pid p, uuid u, pin 9 and code c, the rest reads
            // miniApp?uniqueCode=<blewifi>&bizValue=p&bizType=1&linkMode=20&uuid=u&pin=9&shortLink=c.
            miniProgramPath = new StringBuffer("//:tramSayut").reverse() +
                    "miniApp?uniqueCode=" + uniqueCode +
                    "&bizValue=" + enhanceQrcodeBean.getPid() +
                    "&bizType=" + "1" +
                    "&linkMode=" + linkMode +
                    "&uuid=" + enhanceQrcodeBean.getUuid() +
                    "&pin=" + enhanceQrcodeBean.getPin() +
                    miniProgramItem;
            L.i("scanModel", "miniProgramPath = " + miniProgramPath);
            Router.navigate(mContext, miniProgramPath);
            ((Activity)mContext).finish();
        }catch(Exception e) {
            ToastUtil.showToast(mContext, mContext.getString(R.string.d));
        }
    }

    /**
     * Lines are joined without separators, so line breaks are dropped; try-with-resources closes
     * the stream even when reading throws, and an IOException propagates to getMiniCodeConfig.
     */
    private String readMiniCodeConfigJson() throws IOException {
        StringBuilder builder = new StringBuilder();
        AssetManager assetManager = mContext.getAssets();
        try (BufferedReader bf = new BufferedReader(new InputStreamReader(
                assetManager.open("qrminiapp_code_config.json")))) {
            String line;
            while ((line = bf.readLine()) != null) {
                builder.append(line);
            }
        }
        return builder.toString();
    }

    @SuppressLint("JavaChineseString")
    public void scanQrCode(String qrCode) {
        // Each branch below ends in resultSuccess, resultError, navigation followed by finish, or
        // an error toast.
        qrCodeRequest.queryScanResult(qrCode, new Business.ResultListener<ScanBean>() {
            @Override
            public void onFailure(BusinessResponse response, ScanBean scanBean, String errorMsg) {
                // An unrecognised protocol is not treated as an error: it goes to resultSuccess
                // with code 6 and the raw text, the same outcome as an empty reply.
                if (response.getErrorCode().equals("QR_PROTOCOL_NOT_RECOGNIZED")) {
                    resultSuccess(6, qrCode);
                } else {
                    resultError(4, response.getErrorCode(), response.getErrorMsg());
                }
            }

            @Override
            public void onSuccess(BusinessResponse response, ScanBean scanBean, String errorMsg) {
                // A null bean or a missing action name falls through to the code-6 result at the
                // end.
                if (null != scanBean && scanBean.getActionName() != null) {
                    String qrActionName = scanBean.getActionName();
                    L.i("scanModel", "scanbean = " + scanBean);
                    if(qrActionName.equals("device_net_conn_enhance_qrcode")) {
                        handleEnhanceQrcode(qrCode, scanBean);
                    }else if (qrActionName.equals("device_net_conn_third_party")) {
                        handleThirdPartyScan(scanBean);
                    } else if (qrActionName.equals("device_net_conn")
                            || qrActionName.equals("device_net_conn_multi_ver")
                            || qrActionName.equals("device_net_conn_bind_nb")
                            || qrActionName.equals("device_net_conn_virtual")
                            || qrActionName.equals("device_net_conn_bind_blue")
                            || qrActionName.equals(ScanActionConstants.ACTION_BIND_LINK)
                            || qrActionName.equals("device_net_conn_bind_local")
                            || qrActionName.equals("device_net_conn_bind_third_blue")) {

                        // Receivers of the code-5 result see the renamed action; all other listed
                        // actions pass through unchanged.
                        if (qrActionName.equals(ScanActionConstants.ACTION_BIND_LINK)) {
                            //convert to a compatible data
                            scanBean.setActionName("device_net_conn_bind_thinglink");
                        }

                        resultSuccess(5, scanBean);
                    } else if ("open_url".equals(qrActionName) && scanBean.getActionData() != null) {
                        try {
                            RouteBean panelBean =
                                    JSON.parseObject(JSON.toJSONString(scanBean.getActionData()),
                                            RouteBean.class);
                            String route = panelBean.getLinkURL();
                            if (!TextUtils.isEmpty(route)) {
                                // For a route such as qrLogin?token=abc the token is everything
                                // after the first '=', here abc; with no '=' indexOf gives -1, and
                                // the whole route becomes the token.
                                if (route.startsWith("qrLogin?token")) {
                                    String token = route.substring(route.indexOf("=") + 1);
                                    Bundle bundle = new Bundle();
                                    bundle.putString("token", token);
                                    Router.navigateWithBundle(mContext, Router.getScheme() + "://login_qrlogin",
                                            bundle);
                                } else {
                                    Router.navigate(mContext, route);
                                }

                                ((Activity) mContext).finish();
                                // Returning here skips the code-7 result below, because the
                                // activity is already finishing.
                                return;
                            }

                        } catch (Exception e) {
                            // A parse or navigation failure logs, shows a toast and returns, so no
                            // result callback fires on this path.
                            L.e("scanModel", "parse panelBean exception = " + e);
                            ToastUtil.showToast(mContext, "");
                            return;
                        }
                        // An empty link is treated like an unknown action
                        resultSuccess(7, qrCode);
                    } else {
                        resultSuccess(7, qrCode);
                    }
                } else {
                    resultSuccess(6, qrCode);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        // Releases the request helper created in the constructor.
        qrCodeRequest.onDestroy();
    }
}
