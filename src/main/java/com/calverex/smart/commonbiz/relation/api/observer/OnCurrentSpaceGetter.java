package com.calverex.smart.commonbiz.relation.api.observer;

/**
 * Receives the current space's id and name once known.
 */
public interface OnCurrentSpaceGetter {
    void onCurrentSpaceGet(long id, String name);
}
