/*
 * Issues three network requests for a web container (cache configuration, URL white list and
 * token) on top of Business.asyncRequest. Each request first asks a WebContainerService, found
 * through ServiceLocator and cached once found, for its ApiParams. It falls back to a built-in API
 * name and version when the service or its params are absent.
 */
package unnamed;

import com.alibaba.fastjson.JSONObject;
import com.calverex.smart.android.base.ApiParams;
import com.calverex.smart.android.network.Business;
import com.calverex.smart.jsbridge.data.WhiteListData;
import com.calverex.smart.webcontainer_api.WebContainerService;

public class WebContainerBusiness extends Business {
    private WebContainerService webContainerService;

    public <T> void requestWithParams(ApiParams apiParams, Class<T> tClass, ResultListener<T> resultListener) {
        // Generic bridge that has the response parsed into tClass; the third asyncRequest argument
        // is passed as null.
        asyncRequest(apiParams, tClass, null, resultListener);
    }

    public void requestCacheConfig(final ResultListener<String> resultListener) {
        ApiParams apiParams;
        // Service-supplied params take priority; the fallback params require a session.
        if (getWebContainerService() != null && getWebContainerService().P1() != null) {
            apiParams = getWebContainerService().P1();
        } else {
            apiParams = new ApiParams("thing.m.client.cache.config.list", "1.0");
            apiParams.setSessionRequire(true);
        }
        requestWithParams(apiParams, String.class, resultListener);
    }

    public void requestUrlWhiteList(final ResultListener<WhiteListData> resultListener) {
        ApiParams apiParams;
        if (getWebContainerService() != null && getWebContainerService().Q1() != null) {
            apiParams = getWebContainerService().Q1();
        } else {
            apiParams = new ApiParams("thing.m.client.url.conf.get", "1.0");
            apiParams.setSessionRequire(true);
        }
        requestWithParams(apiParams, WhiteListData.class, resultListener);
    }

    public WebContainerService getWebContainerService() {
        if (webContainerService == null) {
            // A null lookup result is not cached, so the lookup is retried on every call until it
            // succeeds.
            webContainerService = (WebContainerService) ServiceLocator.getInstance().getService(WebContainerService.class.getName());
        }
        return webContainerService;
    }

    public void requestToken(ResultListener<JSONObject> resultListener) {
        ApiParams apiParams;
        // Unlike the other two fallbacks, the token fallback sets no session requirement, and the
        // request uses the asyncRequest overload without a result class.
        if (getWebContainerService() != null && getWebContainerService().R1() != null) {
            apiParams = getWebContainerService().R1();
        } else {
            apiParams = new ApiParams("thing.m.token.get", "1.0");
        }
        asyncRequest(apiParams, resultListener);
    }
}
