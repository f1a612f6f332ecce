/*
 * Binds a recommended automation card made of a title, a click that forwards the rule to
 * OnRecommendV2ClickListener, and a row of up to four icons. The row is built from the condition
 * icons, then an arrow, then the action icons. On each bind the icon views are taken out of the
 * row and pooled in mRecycledViews, then taken back by type. A recycled holder therefore reuses
 * its views instead of creating new ones.
 */
package unnamed

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.facebook.drawee.drawable.ScalingUtils
import com.calverex.dimencompat.R
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.native_uibizcomponents.R as UiBizR
import com.calverex.smart.scene.recommend.optimize.OnRecommendV2ClickListener
import com.calverex.smart.theme.ThingTheme
import com.calverex.smart.uibizcomponents.sceneAutoCard.ThingStatusImageView
import com.calverex.smart.uibizcomponents.sceneAutoCard.bean.AutoCardSceneIcon
import com.calverex.smart.widget.ThingImageView

class RecommendAutoViewHolder(
    private val binding: AutoBinding,
    private val onClickListener: OnRecommendV2ClickListener
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Pool of detached child views, mixing arrow and status-image views; each obtain method
     * removes the first view of the type it needs.
     */
    private val mRecycledViews = mutableListOf<View>()

    fun bind(mData: RecommendAutoItem) {
        val autoData = mData.autoData
        binding.titleView.text = autoData?.name
        itemView.setOnClickListener {
            autoData?.run {
                // Without ruleGenre the click only logs an error and no callback fires; a null
                // autoData makes the click do nothing.
                if (autoData.ruleGenre != null) {
                    onClickListener.onAutoClick(autoData.ruleId, autoData.ruleGenre, autoData.recommendSource)
                } else {
                    L.e("RecommendAutoDataViewHolder", "name: ${autoData.name} ruleGenre is null")
                }
            }
        }
        val conditions = mutableListOf<AutoCardSceneIcon>()
        autoData?.conditionIcons?.let {
            conditions += it.map { imageUrl -> AutoCardSceneIcon(imageUrl,-1) }
        }
        // The arrow always sits between conditions and actions, so with autoData null the row
        // holds only the arrow.
        conditions += AutoCardSceneIcon(true) // 添加箭头
        autoData?.actionIcons?.let {
            conditions += it.map { imageUrl -> AutoCardSceneIcon(imageUrl,-1) }
        }
        // Example: 2 conditions, the arrow and 3 actions make 6 entries, and the first four are
        // both conditions, the arrow and the first action. With four or more conditions the arrow
        // and all actions are cut off.
        val firstFour = conditions.take(4)
        bindIcons(binding, firstFour)
    }

    private fun createArrowView(): ThingImageView {
        return ThingImageView(itemView.context).apply {
            setImageResourceWithTint(
                UiBizR.drawable.thing_ui_biz_right_triangle_bag,
                ThingTheme.B3().n6
            )
            scaleType = ImageView.ScaleType.FIT_CENTER
            val minSize = itemView.context.resources.getDimensionPixelSize(R.dimen.bigDimen01)
            layoutParams = ViewGroup.LayoutParams(minSize, minSize)
        }
    }

    private fun obtainArrowView(): ThingImageView {
        val reuseIndex = mRecycledViews.indexOfFirst { it is ThingImageView }
        return if (reuseIndex >= 0) {
            mRecycledViews.removeAt(reuseIndex) as ThingImageView
        } else {
            createArrowView()
        }
    }

    private fun obtainStatusImageView(): ThingStatusImageView {
        val reuseIndex = mRecycledViews.indexOfFirst { it is ThingStatusImageView }
        return if (reuseIndex >= 0) {
            mRecycledViews.removeAt(reuseIndex) as ThingStatusImageView
        } else {
            ThingStatusImageView(itemView.context).apply {
                setMainImageScaleType(ScalingUtils.ScaleType.FIT_CENTER)
                setBackgroundStyle(0)
            }
        }
    }


    /**
     * 绑定数据到视图
     * @param binding: AutoBinding 绑定的视图
     * @param sceneIcons  List<AutoCardSceneIcon> 场景图标列表,最多显示前4个
     */
    private fun bindIcons(binding: AutoBinding, sceneIcons: List<AutoCardSceneIcon>) {
        val container = binding.horizontalContainer
        for (i in 0 until container.childCount) {
            val view = container.getChildAt(i)
            // The contains check keeps a view from entering the pool twice.
            if (!mRecycledViews.contains(view)) {
                mRecycledViews.add(view)
            }
        }
        container.removeAllViews()
        if (sceneIcons.isEmpty()) {
            return
        }
        for (i in sceneIcons.indices) {
            // Caps the row at four views even if a longer list is passed in.
            if (i > 3) {
                break
            }
            val info = sceneIcons[i]
            if (info.isArrow()) {
                container.addView(obtainArrowView())
                continue
            }
            val iconView = obtainStatusImageView()
            bindIconImage(iconView, info)
            val minSize = itemView.context.resources.getDimensionPixelSize(R.dimen.bigDimen01)
            // Status images are added with a square minSize by minSize layout; arrow views carry
            // the same size in their own layout params from createArrowView.
            container.addView(iconView, minSize, minSize)
        }
    }

    private fun bindIconImage(view: ThingStatusImageView?, sceneIcon: AutoCardSceneIcon?) {
        if (view == null || sceneIcon == null) {
            return
        }
        if (sceneIcon.isArrow()) {
            return
        }
        val icon = sceneIcon.getMainImageUrl()
        if (!TextUtils.isEmpty(icon)) {
            view.setMainImage(icon)
        }
        // The main image is set only for a non-empty URL, and the status indicator is hidden in
        // every case.
        view.setStatusVisible(false)
    }

}
