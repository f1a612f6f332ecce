package com.calverex.smart.scene.model.ext

/** One item of the scene home's guide: its text and icon. */
class GuideBanner(val context: String?, val iconUrl: String?)

/** The scene home's guide banners. */
class BannerList(val bannerLeadList: List<GuideBanner>?)
