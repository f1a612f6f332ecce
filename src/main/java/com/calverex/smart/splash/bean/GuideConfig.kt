package com.calverex.smart.splash.bean

/**
 * What the first-start guide shows: a single video page (type 1) or one page per image. Images,
 * the video and the skip/done labels are named by resource (drawable, raw, string); titles map an
 * image name to a string resource name.
 */
class GuideConfig {
    var type: Int = 0
    var images: List<String>? = null
    var titles: Map<String, String>? = null
    var showIndicator: Boolean = false
    var showSkip: Boolean = false
    var guideSkip: String? = null
    var guideDone: String? = null
    var video: String? = null

    override fun toString(): String =
        "GuideConfig(type=$type, images=$images, showIndicator=$showIndicator, showSkip=$showSkip, video=$video)"
}
