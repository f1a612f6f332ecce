package com.calverex.smart.webcontainer_api;

import com.calverex.smart.android.base.ApiParams;

import java.util.List;
import java.util.Map;

import unnamed.BaseService;

/**
 * The web container: parameters handed to web pages, the allowed urls, page listeners, and the
 * API requests for the cache configuration (primary), the url white list (secondary) and the
 * token (tertiary).
 */
public abstract class WebContainerService extends BaseService {
    public abstract void putWebParam(String key, String value);

    public abstract Map<String, String> getGlobalParams();

    public abstract Map<String, String> getWebParams();

    public abstract List<UrlActiveListener> getUrlActiveListeners();

    public abstract List<String> getUrlList();

    public abstract ApiParams getPrimaryApiParams();

    public abstract ApiParams getSecondaryApiParams();

    public abstract ApiParams getTertiaryApiParams();

    public void K1(String key, String value) {
        putWebParam(key, value);
    }

    public ApiParams P1() {
        return getPrimaryApiParams();
    }

    public ApiParams Q1() {
        return getSecondaryApiParams();
    }

    public ApiParams R1() {
        return getTertiaryApiParams();
    }
}
