/*
 * Stand-in for the activity ad push manager (an ad service: it would fetch the maker's activity ads
 * and show them over a page). Here it has no ads: nothing is fetched and nothing is shown.
 */
package com.calverex.smart.activitypush

import android.app.Activity
import unnamed.AdPushConfig

class ActivityAdPushManager private constructor() {

    companion object manager {
        private val single by lazy { ActivityAdPushManager() }

        fun getInstance(): ActivityAdPushManager = single
    }

    /** No ad for the page's scene: the page shows as it is. */
    fun showAd(config: AdPushConfig?, target: Activity?) {
    }

    /** No ads to push. */
    fun show() {
    }
}
