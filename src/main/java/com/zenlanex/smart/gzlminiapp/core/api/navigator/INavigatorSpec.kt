/*
 * Each call gets a nullable target url and answers through an IChannelCallback, whose onResult
 * picks success for code 0 and error otherwise.
 */
package com.zenlanex.smart.gzlminiapp.core.api.navigator

import com.zenlanex.smart.gzlminiapp.core.api.callback.IChannelCallback

/** A page's navigation calls from its script. */
interface INavigatorSpec {
    fun navigateBack(url: String?, delta: Int?, callback: IChannelCallback)

    fun navigateTo(url: String?, type: String?, callback: IChannelCallback)

    fun redirectTo(url: String?, callback: IChannelCallback)

    fun reLaunch(url: String?, callback: IChannelCallback)

    fun switchTab(url: String?, callback: IChannelCallback)
}
