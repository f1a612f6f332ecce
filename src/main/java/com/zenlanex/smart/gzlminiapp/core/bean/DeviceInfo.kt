package com.zenlanex.smart.gzlminiapp.core.bean

/** The phone as a mini app's script sees it: its platform and its screen's pixel ratio. */
class DeviceInfo(val platform: String, val pixelRatio: Float)
