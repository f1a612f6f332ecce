/*
 * Binds one selectable linkage entry in a RecyclerView list. It recolors the card, title, hint and
 * checkbox from theme colors and shows a tinted icon only for manual scenes. Taps on the whole
 * card go to the constructor's callback with the entry's id, checked and enabled flags. The holder
 * keeps no selection state of its own: the checkbox only mirrors chooseLinkageData.checked, so a
 * changed selection appears only after bind runs again with new data.
 */
package unnamed

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.calverex.smart.scene.business.R as SceneR
import com.calverex.smart.scene.model.constant.SceneType
import com.calverex.smart.theme.R

class ChooseLinkageViewHolder(
    private val binding: ChooseLinkageBinding,
    private val linkageClickListener: (String, Boolean, Boolean) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(chooseLinkageData: ChooseLinkageData) {
        // 设置根布局
        binding.root.let { view ->
            val bg = view.background
            // Only a GradientDrawable background is recolored; any other background type is left
            // as it is.
            if (bg is GradientDrawable) {
                bg.setColor(ContextCompat.getColor(view.context, R.color.cardBackgroundColor))
            }
        }

        // 设置标题
        binding.titleView.apply {
            setTextColor(ContextCompat.getColor(binding.root.context, R.color.titleTextColor))
        }

        // 设置联动提示
        binding.tvLinkageHint.apply {
            setTextColor(ContextCompat.getColor(binding.root.context, R.color.hintTextColor))
        }

        // 判断是否是手动场景
        if (chooseLinkageData.sceneType == SceneType.SCENE_TYPE_MANUAL) {
            binding.imgSdvIcon.apply {
                visibility = View.VISIBLE
                // 设置颜色
                val bg = binding.imgSdvIcon.background
                if (bg is GradientDrawable) {
                    val colorHex = chooseLinkageData.iconColor
                    // iconColor must be bare hex digits because the '#' is prepended here, so
                    // "FF8800" becomes "#FF8800".
                    val color = Color.parseColor("#$colorHex")
                    bg.setColor(color)
                }
                // 设置图标
                setImageURI(chooseLinkageData.iconUrl)
            }
        } else {
            // Each branch sets visibility explicitly, since a reused holder may still show the
            // icon from an earlier manual entry.
            binding.imgSdvIcon.visibility = View.GONE
        }

        // 设置选中框
        binding.checkBox.apply {
            setHasStroke(true)
            setStrokeColor(ContextCompat.getColor(binding.root.context, R.color.checkboxStrokeColor))
            setChecked(chooseLinkageData.checked)

            // The checkbox does not take clicks itself, so taps land on the card's listener and
            // selection changes go only through linkageClickListener.
            isClickable = false
        }

        binding.titleView.apply {
            text = chooseLinkageData.name
        }

        binding.root.setOnClickListener {
            onCardClick(this, chooseLinkageData, it)
        }

        // 设置联动提示
        if (chooseLinkageData.sceneType == SceneType.SCENE_TYPE_AUTOMATION && chooseLinkageData.checked) {
            binding.tvLinkageHint.visibility = View.VISIBLE
            val string = binding.root.context.getString(
                if (chooseLinkageData.running) {
                    SceneR.string.scene_excute_start
                } else {
                    SceneR.string.scene_excute_stop
                }
            )
            binding.tvLinkageHint.text = string
        } else {
            binding.tvLinkageHint.visibility = View.GONE
        }



    }

    private fun onCardClick(holder: ChooseLinkageViewHolder, mData: ChooseLinkageData, v: View) {
        holder.apply {
            // Passes the current id, checked and enabled values as they are, and leaves deciding
            // the new selection to the callback.
            linkageClickListener.invoke(mData.id, mData.checked, mData.enabled)
        }
    }

}
