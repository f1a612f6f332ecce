package com.calverex.smart.commonbiz.api.family;

import com.calverex.smart.home.sdk.bean.HomeBean;

/**
 * Detail observer that is also given the cached detail ({@link #onGetCachedFamilyDetail}) before the cloud one.
 */
public interface OnFamilyDetailExObserver extends OnAsyncFamilyDetailObserver {
    void onGetCachedFamilyDetail(HomeBean homeBean);
}
