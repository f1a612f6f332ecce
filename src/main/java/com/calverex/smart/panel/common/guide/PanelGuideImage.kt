package com.calverex.smart.panel.common.guide

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** One picture of a panel's image guide; a tap opens linkUrl (a web page) or else pageUrl (a route). */
@Parcelize
data class PanelGuideImage(
    val imageUrl: String? = null,
    val linkUrl: String? = null,
    val pageUrl: String? = null
) : Parcelable
