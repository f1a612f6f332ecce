package com.calverex.smart.homearmed.channel.api.listen

/** Told when the security channel of a home is set up (ChannelService, ChannelCodeDialog). */
interface OnInitStatusListener {
    fun onInitSuccess()
}
