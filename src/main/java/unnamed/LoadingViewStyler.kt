package unnamed

import android.graphics.Color
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.SimpleColorFilter
import com.airbnb.lottie.model.KeyPath
import com.airbnb.lottie.value.LottieValueCallback

/** The loading animation of the mini app's loading card: drawn white on a dark card. */
object LoadingViewStyler {

    @JvmStatic
    fun applyDarkStyle(view: LottieAnimationView?, isDark: Boolean) {
        view ?: return
        val filter = if (isDark) SimpleColorFilter(Color.WHITE) else null
        view.addValueCallback(KeyPath("**"), LottieProperty.COLOR_FILTER, LottieValueCallback(filter))
    }
}
