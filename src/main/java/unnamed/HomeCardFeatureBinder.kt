package unnamed

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.calverex.smart.uibizcomponents.home.devicecard.feature.HomeDeviceGridCardFeatureBean
import com.example.smarthome.R

/**
 * Applies a home device card's settings: its state text keeps to one line, cut at the end; its
 * icon-font style, when the settings name one, sets the icon's content description.
 */
object HomeCardFeatureBinder {

    fun prepareTextView(textView: TextView?) {
        textView ?: return
        textView.maxLines = 1
        textView.ellipsize = TextUtils.TruncateAt.END
    }

    fun prepare(textView: TextView?) = prepareTextView(textView)

    fun applyGridFeature(card: View, bean: HomeDeviceGridCardFeatureBean) {
        val style = bean.iconfontStyle ?: return
        card.findViewById<View>(R.id.device_card_icon)?.contentDescription = style
    }

    fun bind(card: View, bean: HomeDeviceGridCardFeatureBean) = applyGridFeature(card, bean)
}
