/*
 * Fetches the user's home list once, keeps the homes whose status is 2, and marks as current the
 * home whose id matches the family service's current home id. run only starts an asynchronous
 * query and returns. Whichever callback fires counts the shared latch down once, after which a
 * waiter can read get and getCurrentFamily. On success a simplified copy of the full list is saved
 * to preferences, and on error that saved copy is read back instead.
 */
package com.calverex.smart.homepage.model.family;

import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.core.util.Supplier;

import com.alibaba.fastjson.JSON;
import com.calverex.smart.android.base.utils.PreferencesUtil;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.commonbiz.api.family.AbsFamilyService;
import com.calverex.smart.home.sdk.bean.HomeBean;
import com.calverex.smart.home.sdk.callback.IThingGetHomeListCallback;
import com.calverex.smart.homepage.repo.api.AbsHomeRepoService;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import unnamed.ServiceLocator;

public class AvailableFamilyListRequest implements Runnable, Supplier<List<HomeBean>> {

    private static final String TAG = "AvailableFamilyListRequest";

    /**
     * Filled only by the callbacks and returned as-is by get, so callers see this same list; it is
     * never cleared, so a second run appends to it.
     */
    private final List<HomeBean> mAvailableFamilies = new ArrayList<>();

    /**
     * Written on the callback thread and read by the thread that waited on the latch; stays null
     * on the error path and when no home id matches.
     */
    @Nullable
    private volatile HomeBean mCurrentFamily = null;

    private Runnable mOnFailureCb;

    @Nullable
    private CountDownLatch mCountdownLatch;

    /**
     * Preferences key under which the JSON list of SimpleHomeBean is stored.
     */
    private static final String KEY_ = TAG + "__";

    public AvailableFamilyListRequest(Runnable onFailureCb) {
        mOnFailureCb = onFailureCb;
    }

    /**
     * Does nothing when no latch was set, so setCountdownLatch must be called before run for a
     * waiter to be released.
     */
    private void resultOK() {
        if (null != mCountdownLatch) {
            mCountdownLatch.countDown();

            L.i(TAG, "mCountdownLatch: " + mCountdownLatch.toString());
        }
    }

    @Nullable
    public HomeBean getCurrentFamily() {
        return mCurrentFamily;
    }

    @Override
    public void run() {
        AbsHomeRepoService service = (AbsHomeRepoService) ServiceLocator.getService(AbsHomeRepoService.class.getName());
        service.getDeviceCoreProxy().getHomeManager().queryHomeList(new IThingGetHomeListCallback() {
            @Override
            public void onError(String errorCode, String error) {
                try {
                    L.e(TAG, "requestAvailableFamilies error.");

                    // The cached list holds every home from the last successful query, and it is
                    // added without the status filter; no current family is chosen on this path.
                    String localJson = PreferencesUtil.getString(KEY_);
                    if (!TextUtils.isEmpty(localJson)) {
                        List<SimpleHomeBean> l = JSON.parseArray(localJson, SimpleHomeBean.class);

                        List<HomeBean> homeBeans = HomeBeanUtilKt.reverse(l);

                        mAvailableFamilies.addAll(homeBeans);
                    }
                } catch (Throwable e) {
                    L.e(TAG, e.getMessage(), e);
                } finally {
                    resultOK();
                }

                // Runs after the latch is released, so the waiter may already be reading the empty
                // list; it fires only when neither the query nor the cache gave any home.
                try {
                    if (mAvailableFamilies.isEmpty() && mOnFailureCb != null) {
                        mOnFailureCb.run();
                    }
                } catch (Throwable e) {
                    L.e(TAG, e.getMessage(), e);
                }
            }

            @Override
            public void onSuccess(List<HomeBean> homeBeans) {
                try {
                    L.i(TAG, "requestAvailableFamilies success.");

                    for (HomeBean homeBean : homeBeans) {
                        // 筛选出 homeStatus 为 2 的家庭
                        if (homeBean.getHomeStatus() == 2) {
                            mAvailableFamilies.add(homeBean);
                        }

                        // 本地缓存
                        PreferencesUtil.set(KEY_, JSON.toJSONString(HomeBeanUtilKt.simplify(homeBeans)));

                        // 查询当前家庭
                        AbsFamilyService absFamilyService = (AbsFamilyService) ServiceLocator.getService(AbsFamilyService.class.getName());
                        // The match is made against every home, so the current family can have a
                        // status other than 2 and be absent from the available list.
                        if (absFamilyService != null && homeBean.getHomeId() == absFamilyService.getCurrentHomeId()) {
                            mCurrentFamily = homeBean;
                        }
                    }

                    L.i(TAG, "currentFamily is null? " + (mCurrentFamily == null));
                } catch (Throwable e) {
                    L.e(TAG, e.getMessage(), e);
                } finally {
                    resultOK();
                }
            }
        });
    }

    /**
     * FamilyComposeRequest.Builder calls this when the request is added.
     */
    public void setCountdownLatch(CountDownLatch countdownLatch) {
        mCountdownLatch = countdownLatch;
    }

    @Override
    public List<HomeBean> get() {
        return mAvailableFamilies;
    }
}
