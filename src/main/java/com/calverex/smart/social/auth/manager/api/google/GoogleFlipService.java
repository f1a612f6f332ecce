package com.calverex.smart.social.auth.manager.api.google;

import android.app.Activity;

import unnamed.BaseService;

/**
 * Both members are abstract, so every subclass must supply both the flip check and the link
 * setter.
 */
public abstract class GoogleFlipService extends BaseService {

        /**
         * Whether the given activity can flip.
         */
        public abstract boolean canFlip(Activity activity);

        /**
         * Sets the flip DP link.
         */
        public abstract void setFlipLink(IThingGoogleFlipDpLink flipDpLink);

}
