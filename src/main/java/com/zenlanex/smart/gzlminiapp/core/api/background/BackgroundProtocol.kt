package com.zenlanex.smart.gzlminiapp.core.api.background

/** A page's background as its script sets it: a colour, or an image's file path or https address. */
interface BackgroundProtocol {
    fun setBackground(data: String?, isColor: Boolean)
}
