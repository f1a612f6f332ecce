package com.zenlanex.smart.gzlminiapp.core.api.navigationbar

/** How a navigation bar's colour change is animated: its duration in ms (0: at once). */
class AnimPropObject(val duration: Long = 0L)
