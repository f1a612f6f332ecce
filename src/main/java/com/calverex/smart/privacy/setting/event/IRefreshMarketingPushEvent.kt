/*
 * Contract for receiving a marketing-push refresh event on the main thread.
 */
package com.calverex.smart.privacy.setting.event

import unnamed.MarketingPushRefreshEvent

interface IRefreshMarketingPushEvent {

    fun onEventMainThread(model: MarketingPushRefreshEvent)
}
