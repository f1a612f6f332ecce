/*
 * Opens a device panel through the panel caller service. resolveDevice fills value with the
 * DeviceBean that the device cache holds for key, and both open methods hand that value to
 * goPanel. The open methods rely on value as it stands, so resolveDevice needs to succeed before
 * either of them is called.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;

import com.calverex.smart.panelcaller.api.AbsPanelCallerService;
import com.calverex.smart.sdk.bean.DeviceBean;

public class DevicePanelTarget extends PanelTarget<String, DeviceBean> {
    private AbsPanelCallerService panelService;
    
    public DevicePanelTarget(String devId, AbsPanelCallerService panelService) {
        super(devId);
        this.panelService = panelService;
    }
    
    /**
     * 打开设备面板
     */
    @Override
    public void openPanel(Activity activity) {
        this.panelService.goPanel(activity, value);
    }
    
    /**
     * 打开设备面板，并传入额外的参数
     */
    @Override
    public void openPanelWithBundle(Activity activity, Bundle bundle) {
        this.panelService.goPanel(activity, value, bundle);
    }
    
    /**
     * 解析设备
     */
    @Override
    public boolean resolveDevice() {
        value = DeviceCacheAccessor.getInstance().getDataCache().getDeviceBean(key);
        // Returns false when the cache has no device for key, which leaves value null.
        return value != null;
    }
}
