/*
 * Fetches a device's product panel info through the device plugin, then takes the product bean for
 * the same product id and version from the plugin and sets it on the passed device bean. The
 * result is that same device bean, or null when no product bean is found. onDestroy sets a flag
 * that silences both callbacks, so a reply arriving later reaches no caller; the request itself is
 * not cancelled.
 */
package unnamed;

import android.app.Activity;

import com.calverex.sdk.core.PluginManager;
import com.calverex.smart.interior.api.IThingDevicePlugin;
import com.calverex.smart.sdk.api.IThingDataCallback;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.sdk.bean.ProductBean;
import com.calverex.smart.sdk.bean.ProductPanelInfoBean;

/**
 * Loads a device's product properties (schema, panel info) from the cloud into its product bean.
 * After onDestroy no result is handed on.
 */
public class PanelInfoLoader {
    private boolean destroyed;

    /**
     * The activity is not kept.
     */
    public PanelInfoLoader(Activity activity) {
    }

    public void getProductExpandProperties(DeviceBean deviceBean, IThingDataCallback<DeviceBean> callback) {
        IThingDevicePlugin plugin = PluginManager.service(IThingDevicePlugin.class);
        plugin.getThingSmartDeviceInstance().getProductPanelInfoBean(deviceBean.getProductId(), deviceBean.getProductVer(), new IThingDataCallback<ProductPanelInfoBean>() {
            @Override
            public void onSuccess(ProductPanelInfoBean info) {
                if (destroyed) {
                    return;
                }
                ProductBean product = plugin.getThingSmartDeviceInstance().getProductBeanByVer(deviceBean.getProductId(), deviceBean.getProductVer());
                if (product != null) {
                    deviceBean.setProductBean(product);
                }
                // A missing product bean is reported as success with null, not through onError, so
                // callers must check the result for null.
                callback.onSuccess(product != null ? deviceBean : null);
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                if (!destroyed) {
                    callback.onError(errorCode, errorMessage);
                }
            }
        });
    }

    public void onDestroy() {
        destroyed = true;
    }
}
