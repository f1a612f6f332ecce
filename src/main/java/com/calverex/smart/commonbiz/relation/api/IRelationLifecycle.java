package com.calverex.smart.commonbiz.relation.api;

/**
 * description:
 * 业务的生命周期回调，可以在合适周期调用
 */
public interface IRelationLifecycle {

    /**
     * 初始化
     */
    void initialize();

    /**
     * 表示登录成功
     */
    void onLogin();

    /**
     * 表示登出成功，账号切换
     */
    void onLogout();

}
