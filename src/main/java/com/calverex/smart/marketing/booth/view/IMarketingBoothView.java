package com.calverex.smart.marketing.booth.view;

/** The marketing booth's panel view (MarketingBoothWidget). */
public interface IMarketingBoothView {
}
