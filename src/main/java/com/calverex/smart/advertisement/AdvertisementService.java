/*
 * Decides whether ads may be shown and builds banner, dialog and splash views from data held by
 * AdDataManager. canShowAd checks device type, login, marketing push and a feature switch, and
 * caches the pad and switch results in fields that the three create methods read, so those methods
 * depend on an earlier canShowAdSplash or loadAdData call. initData loads through a lazily created
 * AdDataLoader, guarded by the static hasInitData flag. Login resets the session and loads; logout
 * and onDestroy release the loader and clear cached data and resources.
 */
package com.calverex.smart.advertisement;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.calverex.smart.advertisement.api.AbsAdvertisementService;
import com.calverex.smart.advertisement.api.bean.ADDialogBean;
import com.calverex.smart.advertisement.api.bean.ADSplashBean;
import com.calverex.smart.advertisement.api.view.IADDialog;
import com.calverex.smart.advertisement.api.view.IAdSplashView;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.homepage.trigger.api.AbsHomepageTriggerService;
import com.calverex.smart.homepage.trigger.api.impl.DefaultLifecycleListener;
import com.calverex.smart.thingmodule_annotation.ThingService;

import unnamed.AdBannerView;
import unnamed.AdDataLoader;
import unnamed.AdDataManager;
import unnamed.AdDialogView;
import unnamed.AdResourceManager;
import unnamed.AdSessionManager;
import unnamed.AdSplashView;
import unnamed.AdUtils;
import unnamed.DeviceTypeUtils;
import unnamed.FeatureSwitch;
import unnamed.ServiceLocator;
import unnamed.ServiceManager;

@ThingService
@SuppressLint(value = {"ThingCheckDestroy"})
public class AdvertisementService extends AbsAdvertisementService {
    private static final String TAG = "AdvertisementService";
    private AbsHomepageTriggerService mTriggerService = null;
    // Created on first load by initData and reused after that; release destroys it and sets it to
    // null, so the next load builds a fresh one.
    private AdDataLoader loader;
    // Static, so all instances share it; canShowAd refreshes it on each call, and until that first
    // happens it is false, so the create methods treat the device as not a pad.
    private static boolean isPad;

    // needInit true loads again on every call; false loads only while hasInitData is clear, so two
    // loadAdData calls after login load once, while each canShowAdSplash call loads again. Nothing
    // happens when canShowAd fails.
    private void initData(boolean needInit){
        if(canShowAd()){
            if( needInit || !hasInitData){
                if(!isMarketingSupport){
                    L.i(TAG,"is_marketing_advertising_support is false" );
                    AdDataManager.getInstance().clear();
                }else{
                    if(null == loader){
                        loader = new AdDataLoader();
                    }
                    L.i(TAG,"initData getData:" );
                    loader.loadData();
                    hasInitData = true;
                }
            }else{
                L.i(TAG,"hasInitData is true" );
            }
        }
    }

    private boolean isMarketingSupport = true;

    // Checks stop at the first failure, but the switch and pad fields are written before any
    // check, so they are refreshed even when the user is logged out.
    private boolean canShowAd(){
        boolean packConfigSupport = ServiceLocator.getContext().getResources().getBoolean(R.bool.a);
        // The packaged boolean resource is passed as the switch's default; this local hides the
        // field of the same name until it is copied across below.
        boolean isMarketingSupport = FeatureSwitch.getBoolean("is_marketing_advertising_support", packConfigSupport);
        L.i(TAG,"canShowAdSplash PackConfig ,isPackSupport is "+isMarketingSupport);
        this.isMarketingSupport = isMarketingSupport;
        isPad = DeviceTypeUtils.isPad();
        if(isPad){
            L.i(TAG,"isPad" );
            return false;
        }
        if(!ThingHomeSdk.getUserInstance().isLogin()){
            L.i(TAG,"user is  not login");
            return false;
        }
        if(!AdUtils.isMarketingPush()){
            L.i(TAG,"isMarketingPush is false" );
           return false;
        }
        if(!isMarketingSupport){
            L.i(TAG,"is not support advertising" );
           return false;
        }
        return true;
    }

    @Override
    public boolean canShowAdSplash(){
        if(!canShowAd()){
            return false;
        }else{
            L.i(TAG,"canShowAdSplash initData");
            // Reloads data on every call that passes the gate, then reports whether AdDataManager
            // holds splash data.
            initData(true);
           return AdDataManager.getInstance().hasSplashData();
        }
    }

    @Override
    public View createAdView(Context context, String key) {
        // Gates on the cached pad and switch values plus the live marketing-push setting; unlike
        // the splash path, login is not checked here.
        if(isPad){
            return null;
        }
        if(!isMarketingSupport){
            return null;
        }
        if(!AdUtils.isMarketingPush()){
            return null;
        }
        final AdBannerView bannerView = new AdBannerView(context,key);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        bannerView.setLayoutParams(params);
        // The banner is destroyed when the trigger service reports a fragment destroy, and its
        // listener is unregistered then. Without that service, the caller owns cleanup.
        AbsHomepageTriggerService service = (AbsHomepageTriggerService) ServiceManager.getInstance().getService(AbsHomepageTriggerService.class.getName());
        if (service != null) {
            service.registerLifecycleListener(new DefaultLifecycleListener() {
                @Override
                public void onFragmentOnDestroy(@NonNull Activity activity, @NonNull Fragment fragment) {
                    super.onFragmentOnDestroy(activity, fragment);
                     if(null != bannerView){
                         bannerView.destroy();
                     }
                    // The listener does not compare fragments, so the first fragment destroy
                    // reported after creation destroys the banner and removes the listener.
                    service.unregisterLifecycleListener(this);
                }
            });
        }
        return bannerView;
    }

    @Override
    public IADDialog createAdDialog(Context context, String key) {
        AdDialogView adDialogView = null;
        if(isPad){
            return null;
        }
        if(!isMarketingSupport){
            return null;
        }
        if(!AdUtils.isMarketingPush()){
            return null;
        }
        // Dialog data is looked up per key; with no bean, outside its time window, or filtered by
        // AdUtils, the method returns null.
        ADDialogBean bean = AdDataManager.getInstance().getDialogBean(key);
        if(null != bean){
            long nowTime = System.currentTimeMillis();
           StringBuilder builder = new StringBuilder();
            builder.append("getADDialogView nowTime:").append(nowTime);
            // Both bounds are inclusive: with start 1000 and end 2000, a time of 2000 shows the
            // dialog, while 2001 or 999 does not.
            boolean isOutOfTime = nowTime > bean.getEndTime() || nowTime < bean.getStartTime();
            if (!isOutOfTime) {
                boolean isFiltered = AdUtils.isFiltered(bean);
                if (!isFiltered) {
                    adDialogView = new AdDialogView(context,bean,key);
                }
            }
        }
        return adDialogView;
    }

    @Override
    public IAdSplashView createAdSplashView(@NonNull Activity activity) {
        if(isPad){
            return null;
        }
        if(!AdUtils.isMarketingPush()){
            return null;
        }
        if(!isMarketingSupport){
            return null;
        }
        // Splash also requires a logged-in user, plus a cached image path and a splash bean whose
        // time window contains the current time.
        if(!ThingHomeSdk.getUserInstance().isLogin()){
            return null;
        }

        String imgPath = AdDataManager.getInstance().getSplashPath();
        if(!TextUtils.isEmpty(imgPath)){
            ADSplashBean bean = AdDataManager.getInstance().getSplashBean();
            if(null != bean){
                long nowTime = System.currentTimeMillis();
                new StringBuilder().append("nowTime:").append(nowTime);
                if ( !(nowTime > bean.getEndTime() || nowTime < bean.getStartTime())) {
                    return new AdSplashView(activity,imgPath,bean);
                }else{
                    L.i(TAG,"activivty is out time ");
                }
            }
        }else{
            L.i(TAG,"don't has SplashImgFileCache ");
        }
        return null;
    }

    @Override
    public void loadAdData() {
        initData(false);
    }

    // Static and volatile: a single load flag shared by all instances and visible across threads.
    private static volatile boolean hasInitData = false;

    // The flag is cleared first, then the loader is destroyed, then cached ad data and resources
    // are cleared, leaving the service ready for a fresh load.
    public void release(){
        hasInitData = false;
        if(null != loader){
            loader.onDestroy();
            loader = null;
        }
        AdDataManager.getInstance().clear();
        AdResourceManager.getInstance().clear();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        release();

    }


    @Override
    public void onLogin() {
        L.i(TAG,"onLogin ");
        // The session is reset before loading; if a logout has cleared hasInitData, this load runs
        // even though loadAdData passes false.
        AdSessionManager.getInstance().reset();
        loadAdData();
    }

    @Override
    public void onLogout() {
        L.i(TAG,"onLogout ");
        release();
    }
}
