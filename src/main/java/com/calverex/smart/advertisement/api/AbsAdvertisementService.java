/*
 * Abstract contract for the advertisement service that callers fetch from ServiceManager by this
 * class's name: factories for dialog, banner and splash ads, a splash gate, and hooks driven by
 * the login, logout and ad-loading pipelines.
 */
package com.calverex.smart.advertisement.api;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.calverex.smart.advertisement.api.view.IADDialog;
import com.calverex.smart.advertisement.api.view.IAdSplashView;

import unnamed.BaseService;

public abstract class AbsAdvertisementService extends BaseService {

    /**
     * 创建弹窗广告
     */
    public abstract IADDialog createAdDialog(Context context, String key);

    /**
     * 创建广告view，可直接添加到视图层级中
     */
    public abstract View createAdView(Context context, String key);

    /**
     * 获取广告闪屏实例
     */
    public abstract IAdSplashView createAdSplashView(@NonNull Activity activity);

    /**
     * 是否可以展示广告闪屏页
     */
    public abstract boolean canShowAdSplash();

    public abstract void onLogin();

    public abstract void onLogout();

    public abstract void loadAdData();

}
