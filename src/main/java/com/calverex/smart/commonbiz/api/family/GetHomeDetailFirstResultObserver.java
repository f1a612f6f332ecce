package com.calverex.smart.commonbiz.api.family;

import com.calverex.smart.home.sdk.bean.HomeBean;

/**
 * Told the first home detail that arrives, from the local cache or from the cloud.
 */
public interface GetHomeDetailFirstResultObserver {
    void onResult(HomeBean homeBean, boolean isLocalCache);
}
