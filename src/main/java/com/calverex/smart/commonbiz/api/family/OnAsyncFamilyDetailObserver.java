package com.calverex.smart.commonbiz.api.family;

/**
 * Detail observer that is called off the UI thread.
 */
public interface OnAsyncFamilyDetailObserver extends OnFamilyDetailObserver {
}
