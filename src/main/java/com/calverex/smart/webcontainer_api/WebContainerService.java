package com.calverex.smart.webcontainer_api;

import unnamed.BaseService;

/**
 * The web container: parameters handed to every web page.
 */
public abstract class WebContainerService extends BaseService {
    public abstract void putWebParam(String key, String value);

    public void K1(String key, String value) {
        putWebParam(key, value);
    }
}
