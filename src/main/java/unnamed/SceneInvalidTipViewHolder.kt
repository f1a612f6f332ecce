/*
 * Binds the row that reports how many scenes are invalid. It picks the automation or manual
 * message by scene type, fills in the count, appends a title drawn in the highlight colour, and
 * sends taps on the text to the listener. It also applies the theme key that matches the scene
 * type to the content view.
 */
package unnamed

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.scene.business.R
import com.calverex.smart.scene.home.optimize.OnInvalidTipClickListener
import unnamed.HomeThemeHelper as HomeThemeProvider
import com.calverex.smart.scene.model.constant.SceneType

class SceneInvalidTipViewHolder(
    private val binding: SceneInvalidTipBinding,
    private val onInvalidTipClickListener: OnInvalidTipClickListener
) : RecyclerView.ViewHolder(binding.root) {
    fun bindTip(sceneType: Int, num: Int) {
        val context = binding.root.context
        // Any type other than automation falls through to the manual message.
        val tip = if (sceneType == SceneType.SCENE_TYPE_AUTOMATION.type) {
            context.getString(R.string.scene_invalid_smart_tip).format(num)
        } else {
            context.getString(R.string.scene_invalid_manual_tip).format(num)
        }
        val title = context.getString(R.string.scene_invalid_title_tip)
        // The span runs from tip.length to the end, so only the appended title is coloured. For
        // example, a 20-character tip followed by a 6-character title colours characters 20 to 26.
        SpannableString(tip + title).apply {
            // Highlight the appended title part
            setSpan(ForegroundColorSpan(ContextCompat.getColor(context, R.color.scene_invalid_tip_highlight)),
                tip.length, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }.run {
            binding.tipText.text = this
        }
        // Set again on every bind, replacing the listener from the holder's previous use.
        binding.tipText.setOnClickListener {
            onInvalidTipClickListener.onInvalidTipClick()
        }

        // The theme is applied only for the exact automation or manual type; any other type leaves
        // the content view as it was.
        if (sceneType == SceneType.SCENE_TYPE_AUTOMATION.type) {
            HomeThemeProvider.themeService()?.applyTheme(binding.content, "invalid_automation_tip")
        } else if (sceneType == SceneType.SCENE_TYPE_MANUAL.type){
            HomeThemeProvider.themeService()?.applyTheme(binding.content, "invalid_manual_tip")
        }
    }
}
