package com.calverex.smart.marketing.booth.api;

import android.content.Context;
import android.view.ViewGroup;

import com.calverex.smart.marketing.booth.api.callback.IMarketingBoothCallback;

import java.util.Map;

import unnamed.BaseService;

/**
 * Abstract marketing booth service. Subclasses show the pop-up inside the given ViewGroup; the
 * second overload adds isFixedOnHome. Booth data is handed to IMarketingBoothCallback rather than
 * returned. Extra request parameters are added through putExpandRequestParams and read back
 * through getExpandRequestParams.
 */
public abstract class AbsMarketingBoothService extends BaseService {

    /**
     * Show marketing booth
     * 显示营销弹框
     *
     * @param context activity or fragment
     */
    public abstract void showMarketingBoothPop(Context context,
                                               ViewGroup viewGroup,
                                               long businessId, String businessType,
                                               long spaceId, String spaceType,
                                               String language);

    /**
     * Show marketing booth
     * 显示营销弹框
     *
     * @param context activity or fragment
     */
    public abstract void showMarketingBoothPop(Context context,
                                               ViewGroup viewGroup,
                                               long businessId, String businessType,
                                               long spaceId, String spaceType,
                                               String language, boolean isFixedOnHome);

    /**
     * Get marketing booth data list
     * 获取营销展位数据
     */
    public abstract void getMarketingBoothList(long businessId, String businessType,
                                               long spaceId, String spaceType,
                                               String language, IMarketingBoothCallback callback);

    /**
     * Put new params into the extended request params
     * 放入扩展请求参数
     */
    public abstract void putExpandRequestParams(Map<String, String> newParams);

    /**
     * Get all extended request params
     * 获取扩展请求参数
     */
    public abstract Map<String, String> getExpandRequestParams();
}
