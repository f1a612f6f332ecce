package com.calverex.security.armed.bean

/** A banner of the security home's banner card (unnamed/HomeBannerAdapter, BannerCardViewHolder); no line reads a field of it. */
class HomeBanner
