/*
 * Decides how to obtain a device's product panel data before a panel opens. With a schema on the
 * product bean, it first tries two cached lookups by product id and version and refreshes quietly
 * when only the local copy exists. Otherwise it fetches the panel info and then swaps in a
 * version-matched product bean. Without a schema it asks PanelInfoLoader for the product's
 * expanded properties. The deviceBean field, set by check, is what the asynchronous callbacks read
 * and change, and reset destroys the loader.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;

import com.calverex.sdk.core.PluginManager;
import com.calverex.smart.interior.api.IThingDevicePlugin;
import com.calverex.smart.panelcaller.api.IPanelCallerCallback;
import com.calverex.smart.sdk.api.IThingDataCallback;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.sdk.bean.ProductBean;
import com.calverex.smart.sdk.bean.ProductPanelInfoBean;

/**
 * Makes sure a device's product panel info is ready. check returns 2 when cached info is enough,
 * 4 when the data is missing, and 0 when a load has started. For 0, the outcome arrives later
 * through onPanelInfoReady or reportError.
 */
public class PanelInfoChecker extends BaseDataHandler<DeviceBean> {
    private Activity activity;
    private DeviceBean deviceBean;
    private Bundle options;
    private PanelInfoLoader panelInfoLoader;

    public PanelInfoChecker(Activity activity, Bundle bundle, IPanelCallerCallback callback) {
        this.activity = activity;
        this.options = bundle;
        this.callback = callback;
        this.panelInfoLoader = new PanelInfoLoader(activity);
    }

    @Override
    public void reset() {
        PanelLogger.e("PanelInfoCheck", "onCancel");
        PanelInfoLoader loader = this.panelInfoLoader;
        if (loader != null) {
            loader.onDestroy();
        }
    }

    @Override
    public int check(DeviceBean data) {
        if (data != null && data.getProductBean() != null) {
            PanelLogger.d("PanelInfoCheck", "i18nTime = " + data.getI18nTime());
            PanelLogger.d("PanelInfoCheck", "onDeal 1");
            this.deviceBean = data;
            // ignoreProductCache ends true only when the options Bundle holds true under
            // ignoreProductCache. getBoolean gives false for an absent key, so ignoreCacheOption
            // is null only when there are no options. Null options, an absent key and a stored
            // false all give false.
            boolean ignoreProductCache = true;
            Boolean ignoreCacheOption = null;
            Bundle bundle = this.options;
            if (bundle != null) {
                ignoreCacheOption = bundle.getBoolean("ignoreProductCache");
            }
            if (ignoreCacheOption == null || !ignoreCacheOption.booleanValue()) {
                ignoreProductCache = false;
            }
            // data.getProductBean() cannot be null here after the first check, so the branch
            // depends only on whether the schema is set.
            if (data.getProductBean() == null || this.deviceBean.getProductBean().getsSchema() != null) {
                if (!ignoreProductCache) {
                    PanelLogger.d("PanelInfoCheck", "onDeal 2");
                    IThingDevicePlugin service = PluginManager.service(IThingDevicePlugin.class);
                    // A hit here returns 2 with no load and no change to the bean.
                    if (service.getThingSmartDeviceInstance().getDeviceProductPanelInfoBeanByVer(data.getProductId(), data.getProductVer()) != null) {
                        PanelLogger.d("PanelInfoCheck", "onDeal 3");
                        return 2;
                    }
                    PanelLogger.d("PanelInfoCheck", "onDeal 4");
                    if (service.getThingSmartDeviceInstance().getDeviceProductPanelInfoBeanLocalByVer(this.deviceBean.getProductId(), this.deviceBean.getProductVer()) != null) {
                        PanelLogger.d("PanelInfoCheck", "update productBean quietly i18nTime");
                        // With a null callback the refresh runs in the background and 2 is
                        // returned at once. The bean's product bean is replaced later, if the
                        // fetch succeeds.
                        updateProductBean(data, null);
                        return 2;
                    }
                }
                showLoading(this.activity);
                PanelLogger.d("PanelInfoCheck", "getDevicePanelInfoBean: start i18nTime");
                // The success path ignores its argument and passes on the field, which
                // updateProductBean has just given a fresh product bean.
                updateProductBean(data, new IThingDataCallback<DeviceBean>() {
                    @Override
                    public void onSuccess(DeviceBean result) {
                        PanelInfoChecker panelInfoChecker = PanelInfoChecker.this;
                        panelInfoChecker.onPanelInfoReady(panelInfoChecker.deviceBean);
                    }

                    @Override
                    public void onError(String errorCode, String errorMessage) {
                        String logMessage = "PanelInfoCheck getProductPanelInfoBean:errorCode=" + errorCode + ",errorMessage=" + errorMessage;
                        PanelLogger.error("PanelInfoCheck", logMessage);
                        String displayMessage = ErrorMessageUtils.getErrorMessage(PanelInfoChecker.this.activity, errorCode);
                        // Code 1002 covers both load failures. The message shown is derived from
                        // the error code, and the detailed one goes to the log.
                        PanelInfoChecker.this.reportError("1002", displayMessage, logMessage, true);
                    }
                });
                return 0;
            }
            PanelLogger.d("PanelInfoCheck", "deviceBean.getProductBean().getsSchema():" + this.deviceBean.getProductBean().getsSchema());
            showLoading(this.activity);
            // The loader's result, not the field, is what gets passed on.
            this.panelInfoLoader.getProductExpandProperties(this.deviceBean, new IThingDataCallback<DeviceBean>() {
                @Override
                public void onSuccess(DeviceBean result) {
                    PanelLogger.d("PanelInfoCheck", "getProductExpandProperties: success");
                    if (result != null) {
                        PanelInfoChecker.this.onPanelInfoReady(result);
                        return;
                    }
                    // A success with no result is still treated as failure, with no user-facing
                    // message.
                    PanelInfoChecker.this.reportError("1002", null, "PanelInfoCheck getProductExpandProperties: result==null", true);
                }

                @Override
                public void onError(String errorCode, String errorMessage) {
                    String logMessage = "  getProductExpandProperties: onError errorCode=" + errorCode + ",errorMessage=" + errorMessage;
                    PanelLogger.error("PanelInfoCheck", logMessage);
                    String displayMessage = ErrorMessageUtils.getErrorMessage(PanelInfoChecker.this.activity, errorCode);
                    PanelInfoChecker.this.reportError("1002", displayMessage, "PanelInfoCheck" + logMessage, true);
                }
            });
            return 0;
        }
        PanelLogger.error("PanelInfoCheck", "error:data==null || data.getProductBean()==null");
        // Missing data is reported as 1111 before returning 4, so the caller learns of it both
        // ways.
        reportError("1111", null, "error:data==null || data.getProductBean()==null", true);
        return 4;
    }

    /**
     * Reads ids from the field rather than from data. After check both point to the same object.
     * The callback may be null, as it is for the quiet refresh.
     */
    private void updateProductBean(DeviceBean data, final IThingDataCallback<DeviceBean> callback) {
        // The request uses ids from the data argument; the success path below reads them from the
        // field again.
        PluginManager.service(IThingDevicePlugin.class).getThingSmartDeviceInstance().getProductPanelInfoBean(data.getProductId(), data.getProductVer(), new IThingDataCallback<ProductPanelInfoBean>() {
            @Override
            public void onSuccess(ProductPanelInfoBean productPanelInfoBean) {
                ProductBean productBeanByVer;
                PanelLogger.d("PanelInfoCheck", "updateProductBean: success 1 i18nTime = " + productPanelInfoBean.getI18nTime());
                IThingDevicePlugin service = PluginManager.service(IThingDevicePlugin.class);
                String productId = PanelInfoChecker.this.deviceBean.getProductId();
                // The product bean is fetched again from the device instance by id and version,
                // now that the panel info has loaded, and set on the shared bean.
                productBeanByVer = service.getThingSmartDeviceInstance().getProductBeanByVer(productId, PanelInfoChecker.this.deviceBean.getProductVer());
                PanelInfoChecker.this.deviceBean.setProductBean(productBeanByVer);
                PanelLogger.d("PanelInfoCheck", "updateProductBean: success 2 i18nTime = " + PanelInfoChecker.this.deviceBean.getI18nTime());
                // A null callback means the quiet refresh: success and failure then go only to the
                // log.
                IThingDataCallback resultCallback = callback;
                if (resultCallback != null) {
                    resultCallback.onSuccess(PanelInfoChecker.this.deviceBean);
                }
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                PanelLogger.error("PanelInfoCheck", "updateProductBean: onError");
                IThingDataCallback resultCallback = callback;
                if (resultCallback != null) {
                    resultCallback.onError(errorCode, errorMessage);
                }
            }
        });
    }
}
