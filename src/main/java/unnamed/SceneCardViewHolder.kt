/*
 * Binds a scene rule to a card. It picks a theme base color by dark mode, derives the icon and
 * container colors from the rule's color, limits the title width, and wires the click handlers. A
 * tap on the card runs the scene through SceneHomeService. A tap on the thumbnail opens scene
 * details. A long press checks room permission and then opens scene management for the room.
 */
package unnamed

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.facebook.drawee.drawable.ScalingUtils
import com.facebook.drawee.generic.GenericDraweeHierarchy
import com.calverex.smart.common.ktx.resolveActivity
import com.calverex.smart.common.ktx.serviceOf
import com.calverex.smart.commonbiz.api.family.AbsFamilyService
import com.calverex.smart.home.theme.api.isDarkMode
import com.calverex.smart.homepage.getActivity
import com.calverex.smart.homepage.getAppDimen
import com.calverex.smart.scene.business.service.SceneHomeService
import com.calverex.smart.space.container.mix.ISpaceViewModel
import com.calverex.smart.theme.R
import com.calverex.smart.theme.ThingTheme
import com.calverex.smart.base.R as BaseR
import com.calverex.smart.native_uibizcomponents.R as UiBizR

class SceneCardViewHolder(
    private val binding: CardItemBinding,
    private val viewModel: ISpaceViewModel?,
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(vm: RuleItemUIModel) {
        val binding = binding
        // The base color is the fallback when the rule's color is missing or cannot be parsed.
        val baseColor = if (isDarkMode()) {
            ThingTheme.B3().N7
        } else {
            ThingTheme.B1
        }
        //场景图标颜色
        val color = ColorResolver.parseOrDefault(vm.color, baseColor)
        //场景容器颜色
        val backgroundColor = ColorUtil.applyAlpha(color, 0.2f)
        // The container background is the icon color at 0.2 alpha, with rounded corners of dimen
        // e.
        binding.root.radius(
            ThingTheme.getDimen(binding.root.context, R.dimen.e),
            backgroundColor
        )
        val horizontalMargin = ThingTheme.getDimen(binding.root.context, BaseR.dimen.h).toInt()
        val contentPadding = ThingTheme.getDimen(binding.root.context, BaseR.dimen.w).toInt()
        ThingTheme.getDimen(binding.root.context, BaseR.dimen.C)
        val iconWidth = ThingTheme.getDimen(binding.root.context, R.dimen.l).toInt()
        // The title gets half of the screen width left after three horizontal margins, minus
        // padding on both sides, the icon, and one more margin. Example: width 1080, margin 16,
        // padding 12 and icon 40 give (1080 - 48) / 2 - 24 - 40 - 16 = 436.
        binding.title.maxWidth =
            (ScreenSizeHelper.getScreenWidth() - horizontalMargin * 2 - horizontalMargin) / 2 -
                    contentPadding * 2 - iconWidth - horizontalMargin
        binding.title.text = vm.name ?: ""
        // Holders are recycled, so a rule without a color must not keep handlers from the rule
        // bound before it. The thumbnail listeners are cleared on every bind for that reason.
        binding.thumbnail.setOnClickListener(null)
        binding.thumbnail.setOnLongClickListener(null)
        binding.thumbnail.isClickable = false
        binding.thumbnail.isLongClickable = false
        // Thumbnail styling and its click handlers are set only when the rule has a color string.
        vm.color?.let {
            val parseColor = runCatching {
                // A leading '#' is added when absent, so 'FF0000' and '#FF0000' parse alike. If
                // parsing throws, the color from ColorResolver is used.
                Color.parseColor(if (it.startsWith("#")) it else "#${it}")
            }.getOrDefault(color)
            // The circle background uses 0.1 alpha and the tinted icon uses 0.8, both from this
            // locally parsed color.
            val bgColor = ColorUtils.withAlpha(parseColor, 0.1f)
            val foreground = ColorUtils.withAlpha(parseColor, 0.8f)
            val padding = getAppDimen(BaseR.dimen.T)
            binding.thumbnail.apply {
                setCircleRounding()
                (hierarchy as GenericDraweeHierarchy).setBackgroundImage(ColorDrawable(bgColor))
                setScaleType(ScalingUtils.ScaleType.CENTER_INSIDE)
                setTintedImageResource(UiBizR.drawable.thing_ui_biz_scene_detail, foreground)
                setOnClickListener {
                    val activity = binding.root.context.getActivity()
                    // Details open only from a FragmentActivity and only when both ruleId and
                    // isEnabled are set. The clicked view and the padding are passed along.
                    if (activity is FragmentActivity && vm.ruleId != null
                        && vm.isEnabled != null
                    ) {
                        serviceOf(SceneHomeService::class)?.openSceneDetail(
                            activity, vm.ruleId!!,
                            vm.isEnabled!!, it, padding
                        )
                    }
                }
                // A long press on the thumbnail is handed to the card root, so it starts the same
                // management flow.
                setOnLongClickListener {
                    binding.root.performLongClick()
                }
            }

        }
        binding.root.setOnClickListener {
            // The raw context itself must be a FragmentActivity and the ruleId must be non-empty;
            // otherwise the tap does nothing.
            if (binding.root.context is FragmentActivity) {
                vm.ruleId?.takeIf { id -> id.isNotEmpty() }?.let { id ->
                    serviceOf(SceneHomeService::class)?.handleSceneClick(
                        binding.root.context.resolveActivity() as FragmentActivity,
                        vm.ruleId,
                        "home"
                    )
                }
            }
        }
        binding.root.setOnLongClickListener {
            // The long press is always consumed by returning true, whether or not the family
            // service exists or the permission check passes.
            serviceOf(AbsFamilyService::class)?.roleManager?.checkRoomPermission(binding.root.context) {
                // Without a view model the room id is -1 and the scene list is null, and the null
                // list is still put in the bundle.
                val roomId: Long = viewModel?.roomId ?: -1L
                val spec = viewModel?.getScenesInRoom(roomId)
                val bundle = Bundle().apply {
                    putLong("roomId", roomId)
                    putString("defaultCheckRuleId", vm.ruleId)
                    putSerializable("data", spec)
                }
                Router.open(
                    Router.build(
                        binding.root.context.resolveActivity(),
                        "scene_management", bundle
                    )
                )
            }
            true
        }
    }
}
