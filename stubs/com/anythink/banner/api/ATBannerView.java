// Stand-in for the AnyThink ad SDK (not to be had here): the banner ad view. It keeps the
// placement, size and settings it is given and serves no ad: a load ends, on the main thread,
// in onBannerFailed with "no fill", and the view stays empty. Only the members the app calls.
package com.anythink.banner.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.anythink.core.api.ATShowConfig;
import com.anythink.core.api.AdError;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class ATBannerView extends FrameLayout {

    /** Placements that have entered their ad scenario (entryAdScenario). */
    private static final Set<String> ENTERED = new HashSet<>();

    private final Map<String, Object> localExtra = new HashMap<>();
    private String placementId;
    private ATShowConfig showConfig;
    private ATBannerListener listener;

    public ATBannerView(Context context) {
        super(context);
    }

    public static void entryAdScenario(String placementId, String scenarioId) {
        if (placementId != null) {
            ENTERED.add(placementId);
        }
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public void setShowConfig(ATShowConfig showConfig) {
        this.showConfig = showConfig;
    }

    public void setLocalExtra(Map<String, Object> extra) {
        localExtra.clear();
        if (extra != null) {
            localExtra.putAll(extra);
        }
    }

    public void setBannerAdListener(ATBannerListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        final ATBannerListener target = listener;
        if (target == null) {
            return;
        }
        final AdError error = placementId == null || placementId.isEmpty()
                ? new AdError("3001", "placement id is empty")
                : new AdError("4001", "no fill");
        new Handler(Looper.getMainLooper()).post(() -> target.onBannerFailed(error));
    }
}
