/*
 * Asks the family service to refresh its data, then counts the shared latch down once when the
 * refresh ends, whether it succeeds or fails. Neither callback keeps a result. get reads the
 * service's extra-info map at call time, so it returns whatever the service holds then.
 */
package com.calverex.smart.homepage.model.family;

import androidx.annotation.Nullable;
import androidx.core.util.Supplier;

import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.commonbiz.api.family.AbsFamilyService;
import com.calverex.smart.commonbiz.api.family.bean.FamilyExtraInfoBean;
import com.calverex.smart.sdk.api.IResultCallback;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import unnamed.ServiceLocator;

/**
 * 查询家庭附加信息
 *
 */
public class FamilyExtraInfoMapRequest implements Runnable, Supplier<Map<Long, FamilyExtraInfoBean>> {

    @Nullable
    private CountDownLatch mCountdownLatch;

    private static final String TAG = "FamilyExtraInfoMapRequest";


    /**
     * A no-op until setCountdownLatch has been called.
     */
    private void resultOk() {
        if (null != mCountdownLatch) {
            mCountdownLatch.countDown();

            L.i(TAG, "mCountdownLatch: " + mCountdownLatch.toString());
        }
    }

    @Override
    public void run() {
        AbsFamilyService service = (AbsFamilyService) ServiceLocator.getService(AbsFamilyService.class.getName());

        // Without the service there is nothing to refresh, so the latch is released at once rather
        // than leaving the waiter until its timeout.
        if (service != null) {
            // 尝试刷新一次
            service.refreshFamilyData(new IResultCallback() {
                @Override
                public void onError(String code, String error) {
                    try {
                        L.e(TAG, "requestHomeExtraInfo error.");
                    } catch (Throwable e) {
                        L.e(TAG, e.getMessage(), e);
                    } finally {
                        resultOk();
                    }
                }

                @Override
                public void onSuccess() {
                    try {
                        L.i(TAG, "requestHomeExtraInfo success.");
                    } catch (Throwable e) {
                        L.e(TAG, e.getMessage(), e);
                    } finally {
                        resultOk();
                    }
                }
            });
        } else {
            try {
                L.w(TAG, "AbsFamilyService can't be found, is null. mark resultOk directly.");
            } catch (Throwable e) {
                L.e(TAG, e.getMessage(), e);
            } finally {
                resultOk();
            }
        }
    }

    public void setCountdownLatch(CountDownLatch countdownLatch) {
        mCountdownLatch = countdownLatch;
    }


    /**
     * Returns a new empty map, not null, when the service is absent, so the composed result always
     * has a map.
     */
    @Override
    public Map<Long, FamilyExtraInfoBean> get() {
        AbsFamilyService service = (AbsFamilyService) ServiceLocator.getService(AbsFamilyService.class.getName());
        if (service != null) {
            return service.getFamilyExtraInfoMap();
        } else {
            return new HashMap<>();
        }
    }
}
