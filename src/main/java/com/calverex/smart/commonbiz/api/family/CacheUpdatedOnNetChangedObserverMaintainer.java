package com.calverex.smart.commonbiz.api.family;

/**
 * Every addObserver should be matched by removeObserver so observers are not held after use.
 */
public interface CacheUpdatedOnNetChangedObserverMaintainer {

    /**
     * 添加监听者
     * @param observer 监听者
     */
    void addObserver(CacheUpdatedOnNetChangedObserver observer);

    /**
     * 移除监听者
     * @param observer 监听者
     */
    void removeObserver(CacheUpdatedOnNetChangedObserver observer);
}
