// Stand-in for the AnyThink ad SDK (not to be had here): a loaded native ad, its material and the
// views the app prepares for it. The stand-in serves no ad, so none is ever made; only the
// members the app calls.
package com.anythink.core.api;

import android.view.View;

public abstract class ATNativeAdInfo {

    public abstract ATNativeMaterial getAdMaterial();

    /** Binds the ad to the views the app rendered it into. */
    public abstract void prepare(AdPrepareInfo prepareInfo);

    /** The views of a rendered native ad that the SDK handles (close button, main image). */
    public static class AdPrepareInfo {
        private View closeView;
        private View mainImageView;

        public View getCloseView() {
            return closeView;
        }

        public void setCloseView(View closeView) {
            this.closeView = closeView;
        }

        public View getMainImageView() {
            return mainImageView;
        }

        public void setMainImageView(View mainImageView) {
            this.mainImageView = mainImageView;
        }
    }
}
