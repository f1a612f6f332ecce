/*
 * Holds web container state shared through the service: global params, web params, a URL list and
 * URL-active listeners. Each getter returns the live field instance, so changes made by any caller
 * are seen by all others. putWebParam writes into the same map that getWebParams returns. The
 * three ApiParams getters return their fields as they stand.
 */
package com.calverex.smart.jsbridge;

import com.calverex.smart.android.base.ApiParams;
import com.calverex.smart.thingmodule_annotation.ThingService;
import com.calverex.smart.webcontainer_api.UrlActiveListener;
import com.calverex.smart.webcontainer_api.WebContainerService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@ThingService
public class WebContainerServiceImpl extends WebContainerService {

    private final Map<String, String> globalParams = new HashMap<>();

    private final List<String> urlList = new ArrayList<>();

    private ApiParams primaryApiParams;

    private ApiParams secondaryApiParams;

    private ApiParams tertiaryApiParams;

    private final Map<String, String> webParams = new HashMap<>();

    private final List<UrlActiveListener> urlActiveListeners = new ArrayList<>();


    @Override
    public void putWebParam(String key, String value) {
        // A duplicate key replaces the earlier value; HashMap accepts null keys and values.
        webParams.put(key, value);

    }

    @Override
    public Map<String, String> getGlobalParams() {
        return globalParams;
    }

    @Override
    public Map<String, String> getWebParams() {
        return webParams;
    }

    @Override
    public List<UrlActiveListener> getUrlActiveListeners() {
        return urlActiveListeners;
    }

    @Override
    public List<String> getUrlList() {
        return urlList;

    }

    @Override
    public ApiParams getSecondaryApiParams() {
        return secondaryApiParams;
    }

    @Override
    public ApiParams getPrimaryApiParams() {
        return primaryApiParams;
    }

    @Override
    public ApiParams getTertiaryApiParams() {
        return tertiaryApiParams;
    }


}
