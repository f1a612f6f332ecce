package com.calverex.smart.dpcore.provider.view

import android.content.Context
import android.util.AttributeSet
import com.airbnb.lottie.LottieAnimationView

/**
 * The Lottie view the DPC skeleton plays its loading animation in.
 */
class CustomLottieAnimationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LottieAnimationView(context, attrs, defStyleAttr) {

    /** Short name of playAnimation(). */
    fun E() {
        playAnimation()
    }
}
