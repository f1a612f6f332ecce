package com.calverex.security.armed.bean

/** A banner of the security home's banner card (unnamed/BannerAdapter2, BannerCardViewHolder); no line reads a field of it. */
class HomeBanner
