/*
 * Acts as a panel-loading check that passes a device only when its id passes the LAN/MQTT version
 * support test. check returns 2 when supported. Otherwise it hides the loading indicator,
 * schedules the unsupported-version prompt, reports a statistic and returns 4. reset does nothing,
 * because no per-check state is kept. The activity and callback come from the constructor.
 */
package unnamed;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.calverex.sdk.constant.VersionMaintenance;
import com.calverex.smart.android.hardware.bean.HgwBean;
import com.calverex.smart.panelcaller.api.IPanelCallerCallback;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.sdk.bean.ProductBean;
import com.calverex.smart.sdk.bean.UiInfo;
import com.calverex.smart.statapi.StatService;

import java.util.HashMap;
import java.util.Map;

public class HgwVersionCheck extends BaseDataHandler<DeviceBean> {
    private Activity activity;

    public HgwVersionCheck(Activity view, IPanelCallerCallback iPanelCallerCallback) {
        this.activity = view;
        this.callback = iPanelCallerCallback;
    }

    @Override
    public void reset() {

    }

    @Override
    public int check(DeviceBean deviceBean) {
        PanelLogger.d("HgwVersionCheck", "i18nTime = " + deviceBean.getI18nTime());
        if (!VersionMaintenance.isLANAndMqttVersionSupport(deviceBean.getDevId())) {
            PanelLoadingHelper.with(activity).hide();
            // The prompt runs 100 ms later on the thread pool, after the loading indicator has
            // already been told to hide.
            ThreadPools.getInstance().executeDelayed(new Runnable() {
                @Override
                public void run() {
                    UnsupportedVersionPrompt.show();
                }
            }, 100L);
            reportVersionStat(deviceBean);
            PanelLogger.error("error:", "isLANAndMqttVersionSupport == false");
            return 4;
        }
        return 2;
    }

    /**
     * Sends the statistic only when the product bean, its UI info and the stat service all exist.
     * The payload holds the UI version, the product id and a JSON string with the hgw version
     * (null without an hgw bean) and pv.
     */
    private void reportVersionStat(DeviceBean deviceBean) {
        ProductBean productBean = deviceBean.getProductBean();
        if (null == productBean) {
            return;
        }
        UiInfo uiInfo = productBean.getUiInfo();
        if (null == uiInfo) {
            return;
        }
        StatService statService = (StatService) ServiceManager.getInstance().getService(StatService.class.getName());
        if (null != statService) {
            Map<String, String> stats = new HashMap<>();
            stats.put("uiVersion", uiInfo.getUi());
            stats.put("pId", deviceBean.getProductId());

            JSONObject jsonObject = new JSONObject();
            HgwBean hgwBean = deviceBean.getHgwBean();
            jsonObject.put("hgw", hgwBean != null ? hgwBean.getVersion() : null);
            jsonObject.put("pv",deviceBean.getPv());

            stats.put("result",jsonObject.toJSONString());
            statService.N1("d97f4f3a949d98c95cc1f63b3215c7d4", stats);
        }
    }
}
