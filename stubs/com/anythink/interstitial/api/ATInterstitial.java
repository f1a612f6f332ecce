// Stand-in for the AnyThink ad SDK (not to be had here): the interstitial (full-screen) ad. It
// keeps its placement, listener and native renderer and serves no ad: a load ends, on the main
// thread, in onInterstitialAdLoadFail with "no fill" (or "placement id is empty"), it is never
// ready, and show does nothing. Only the members the app calls.
package com.anythink.interstitial.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.anythink.core.api.ATNativeAdCustomRender;
import com.anythink.core.api.ATShowConfig;
import com.anythink.core.api.AdError;

import java.util.HashSet;
import java.util.Set;

public class ATInterstitial {

    /** Placements that have entered their ad scenario (entryAdScenario). */
    private static final Set<String> ENTERED = new HashSet<>();

    private final String placementId;
    private ATInterstitialListener listener;
    private ATNativeAdCustomRender customRender;

    public ATInterstitial(Context context, String placementId) {
        this.placementId = placementId;
    }

    public static void entryAdScenario(String placementId, String scenarioId) {
        if (placementId != null) {
            ENTERED.add(placementId);
        }
    }

    public void setAdListener(ATInterstitialListener listener) {
        this.listener = listener;
    }

    public void setNativeAdCustomRender(ATNativeAdCustomRender customRender) {
        this.customRender = customRender;
    }

    public void load() {
        final ATInterstitialListener target = listener;
        if (target == null) {
            return;
        }
        final AdError error = placementId == null || placementId.isEmpty()
                ? new AdError("3001", "placement id is empty")
                : new AdError("4001", "no fill");
        new Handler(Looper.getMainLooper()).post(() -> target.onInterstitialAdLoadFail(error));
    }

    /** No ad is ever loaded. */
    public boolean isAdReady() {
        return false;
    }

    /** Nothing to show: no ad was loaded. */
    public void show(Activity activity, ATShowConfig showConfig) {
    }
}
