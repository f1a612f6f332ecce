package com.calverex.smart.marketing.booth.api.callback;

import com.calverex.smart.marketing.booth.api.bean.MarketingBoothRespBean;

import java.util.List;

/** Gets the marketing booths the cloud answered, or its error. */
public interface IMarketingBoothCallback {
    void onSuccess(List<MarketingBoothRespBean> booths);

    void onFailure(String errorCode, String errorMsg);
}
