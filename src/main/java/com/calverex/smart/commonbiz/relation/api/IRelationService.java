package com.calverex.smart.commonbiz.relation.api;

import com.calverex.smart.commonbiz.relation.api.observer.OnCurrentSpaceGetter;
import com.calverex.smart.commonbiz.relation.api.observer.OnRelationChangeObserver;

/**
 * description:
 * 1、表示具备切换当前空间的能力
 * 2、提供空间切换事件的监听
 */
public interface IRelationService {

    /**
     * 获取当前空间的 id
     *
     * @return Long 类型
     */
    public long getCurrentSpaceId();

    /**
     * 获取当前空间的名称（建议根据 id 使用异步查询）
     *
     * @return 当前空间的名称
     */
    public String getCurrentSpaceName();

    /**
     * 提供方法让外界获取当前的家庭id，通过callback获取
     */
    public void getCurrentSpaceAsync(OnCurrentSpaceGetter callback);

    /**
     * 对外设置接口，给外部设置信息
     *
     * @param gid 空间 gid
     * @param gName 空间名称
     */
    public void setCurrentSpace(long gid, String gName);

    /**
     * 提供一个接口，让外界可以注册空间变化的时机
     *
     * @param observer 观察者
     */
    public void addRelationObserver(OnRelationChangeObserver observer);

    /**
     * 提供一个接口，让外界取消注册空间变化的时机
     *
     * @param observer
     */
    public void removeRelationObserver(OnRelationChangeObserver observer);

    /**
     * 调用者参与控制本次获取的数据来源
     */
    public void requestCurrentSpace(OnCurrentSpaceGetter currentSpaceGetter, boolean dataReliable);

}
