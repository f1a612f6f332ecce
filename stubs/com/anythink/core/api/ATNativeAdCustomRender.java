// Stand-in for the AnyThink ad SDK (not to be had here): the app's renderer of a native ad shown
// inside an interstitial. The stand-in serves no ad, so it is never asked for a view.
package com.anythink.core.api;

import android.view.View;

public interface ATNativeAdCustomRender {
    View getMediationViewFromNativeAd(ATNativeAdInfo mixNativeAd, ATAdInfo atAdInfo);
}
