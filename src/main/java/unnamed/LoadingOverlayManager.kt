/*
 * Keeps one shared loading overlay for the whole process. Callers set an image URL, panel mode and
 * background color, then enable it. bind shows the card over the content, chooses between a poll
 * animation and a launch image, and applies a dark or light style to the loading animation and the
 * capsule based on a theme color. reset hides the card, makes the content visible again and turns
 * the overlay off.
 */
package unnamed

import android.annotation.SuppressLint
import android.net.Uri
import android.view.View
import androidx.cardview.widget.CardView
import com.airbnb.lottie.LottieAnimationView
import com.facebook.drawee.view.SimpleDraweeView
import com.zenlanex.smart.gzlminiapp.R
import com.zenlanex.smart.gzlminiapp.core.view.navigatorbar.GZLCapsuleView

class LoadingOverlayManager private constructor() {

    companion object {
        /**
         * The single instance keeps references to bound views, which is why this lint is
         * suppressed; reset drops those references.
         */
        @SuppressLint("StaticFieldLeak")
        @Volatile
        private var INSTANCE: LoadingOverlayManager? = null
        @JvmStatic
        fun getInstance(): LoadingOverlayManager {
            // The volatile read skips the lock once the instance exists, and the second check
            // inside the lock stops two threads from each creating one.
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: LoadingOverlayManager().also { INSTANCE = it }
            }
        }
    }

    private var imageUrl: String? = null
    private var panelMode: Boolean = false
    private var enabled: Boolean = false
    private var cardView: CardView? = null
    private var contentView: View? = null
    private var backgroundColor: Int = 0

    private fun applyCapsuleStyle(
        capsuleView: GZLCapsuleView?,
        isDarkMode: Boolean,
    ) {
        capsuleView?.setCapsuleStyle(isDarkMode)
    }

    /**
     * Only the enabled flag and the two views are cleared, so imageUrl, panelMode and
     * backgroundColor carry over to the next bind.
     */
    fun reset() {
        if (cardView != null) {
            cardView?.setVisibility(View.GONE)
        }
        enabled = false
        if (contentView != null) {
            contentView?.setVisibility(View.VISIBLE)
        }
        cardView = null
        contentView = null
    }

    fun enable() {
        enabled = true
    }

    fun isEnabled(): Boolean {
        return enabled
    }

    fun setImageUrl(url: String?) {
        this.imageUrl = url
    }

    fun setPanelMode(is_panel: Boolean) {
        this.panelMode = is_panel
    }

    fun setBackgroundColor(color: Int) {
        this.backgroundColor = color
    }

    fun bind(loadingContainer: View?, contentContainer: View?, miniAppId: String?, extraId: String?) {
        var isDark = false
        // When disabled, only a content view kept from an earlier bind is made visible again; the
        // containers passed in are neither shown nor stored.
        if (!enabled) {
            if (contentView != null) {
                contentView?.setVisibility(View.VISIBLE)
            }
            return
        }

        contentView = contentContainer
        // A null or non-CardView loadingContainer makes this cast throw.
        cardView = loadingContainer as CardView
        cardView?.setVisibility(View.VISIBLE)

        val pollLottieView: LottieAnimationView? = cardView?.findViewById(R.id.p0)
        val ivLaunchBg: SimpleDraweeView? = cardView?.findViewById(R.id.o0)
        val loadingView: LottieAnimationView? = cardView?.findViewById(R.id.Z)
        val toolbarView: GZLCapsuleView? = cardView?.findViewById(R.id.K)

        // Panel mode shows the poll animation instead of the launch image; otherwise the image is
        // loaded only when imageUrl was set.
        if (panelMode) {
            pollLottieView?.setVisibility(View.VISIBLE)
            ivLaunchBg?.setVisibility(View.GONE)
        } else {
            pollLottieView?.setVisibility(View.GONE)
            ivLaunchBg?.setVisibility(View.VISIBLE)
            cardView?.setVisibility(View.VISIBLE)
            if (imageUrl != null && ivLaunchBg != null) {
                ivLaunchBg.setImageURI(Uri.parse(imageUrl!!))
            }
        }
        cardView?.setCardBackgroundColor(backgroundColor)

        // Dark style comes from the mini app's theme color, falling back to the default
        if (!miniAppId.isNullOrEmpty()) {
            val colorStr = MiniAppThemeConfig.Companion.getInstance().getThemeColor(miniAppId)
            isDark = ThemeColorUtils.isDarkColor(colorStr)
        } else if (!extraId.isNullOrEmpty()) {
            val colorStr = MiniAppThemeConfig.Companion.getInstance().getThemeColor(extraId)
            isDark = ThemeColorUtils.isDarkColor(colorStr)
        } else {
            isDark = ThemeColorUtils.isDefaultDark()
        }
        LoadingViewStyler.applyDarkStyle(loadingView, isDark)
        applyCapsuleStyle(toolbarView, isDark)
    }
}
