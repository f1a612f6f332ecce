/*
 * Binds one enum-list card in a RecyclerView. It sizes and tints the card from the ability's view
 * data, then inflates one sub-item view per subList entry into flowContainer. Outside edit mode,
 * tapping a sub-item runs that entry's key through LogicDomainService in lifecycleScope.
 * Long-pressing the card or a sub-item either calls the supplied listener or opens
 * AbilityEditActivity, and that activity's result calls viewModel.refresh(false) when it returns
 * ability parameters. cardStyle chooses between the small and large dimension sets.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.base.R as BaseR
import com.calverex.smart.common.ktx.resolveActivity
import com.calverex.smart.home.adv.api.util.ActivityUtil
import com.calverex.smart.home.adv.vibrate
import com.calverex.smart.space.api.bean.SubList
import com.calverex.smart.space.container.R
import com.calverex.smart.space.container.ability.edit.AbilityEditActivity
import com.calverex.smart.space.container.ability.edit.EditExtraParams
import com.calverex.smart.space.container.mix.ISpaceViewModel
import com.calverex.smart.theme.ThingTheme

/**
 * The collaborators are nullable. Without lifecycleOwner a tap starts no job, and without
 * viewModel an edit result refreshes nothing. isEditMode is fixed for the holder's lifetime and
 * decides whether any listener is attached.
 */
class SpaceEnumListItemViewHolder(
    private val lifecycleOwner: LifecycleOwner?,
    private val binding: SpaceEnumListItemBinding,
    private val activityResultLauncher: ActivityResultLauncher<Intent>?,
    private val viewModel: ISpaceViewModel?,
    private val cardStyle: ComponentSize,
    private val normalLongClickListener: ((View) -> Boolean)?,
    private val isEditMode: Boolean
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * iconColor arrives as the n1 shade of the card colour, while the circle is tinted with the n7
     * shade. The circle colour is parsed again from the raw bgColor string, using the same default
     * that bind uses.
     */
    private fun bindSubItem(
        viewBinding: SpaceEnumListSubItemBinding,
        sub: SubList,
        model: EnumUIModel,
        iconColor: Int,
        bgColor: String?,
        normalLongClickListener: ((View) -> Boolean)?
    ) {
        // The icon is set only when resolveIcon returns a value, so an unresolved icon leaves the
        // inflated view unchanged.
        IconResolver.resolveIcon(
            binding.root.context,
            sub.icon
        )?.let { viewBinding.ivIcon.setIcon(it, iconColor) }
        viewBinding.viewCircle.apply {
            // The circle starts fully transparent; in this class only the click's playFadeScale
            // call acts on it.
            alpha = 0f
            ViewCompat.setBackgroundTintList(
                this,
                ColorStateList.valueOf(
                    ThingTheme.CustomColor(
                        ColorStringParser.parseColor(bgColor, getDefaultColor(binding.root.context))
                    ).n7
                )
            )
        }
        if (!isEditMode) {
            viewBinding.root.apply {
                setOnClickListener {
                    vibrate(binding.root.context)
                    ViewAnimationHelper.playShrink(viewBinding.ivIcon)
                    ViewAnimationHelper.playFadeScale(viewBinding.viewCircle)
                    // The animations start first and the job runs asynchronously after them, so
                    // the visual feedback does not wait for execute.
                    launchSubListJob(model, sub)
                }
                setOnLongClickListener {
                    vibrate(binding.root.context)
                    // Any Boolean returned by the supplied listener is ignored; the lambda returns
                    // true, so the long press is always consumed.
                    if (null == normalLongClickListener) {
                        openEditActivity(model)
                    } else {
                        normalLongClickListener(this)
                    }
                    true
                }
            }
        }
    }

    private fun launchSubListJob(model: EnumUIModel, sub: SubList) {
        // launchJob runs on the owner's lifecycleScope; a null owner means the tap only vibrates
        // and animates.
        lifecycleOwner?.lifecycleScope?.launchJob {
            // A single ability gets the key directly, otherwise every child ability gets it
            if (!model.ability.isValid()) {
                sub.key?.let { subKey ->
                    LogicDomainService.service.execute(
                        model.ability,
                        subKey,
                        null
                    )
                }
            } else {
                model.ability.childrenAbilities?.forEach { child ->
                    sub.key?.let { subKey ->
                        LogicDomainService.service.execute(
                            child,
                            subKey,
                            null
                        )
                    }
                }
            }
        }
    }

    private fun getDefaultColor(context: Context) =
        (ContextCompat.getColor(context, R.color.space_card_default_bg))

    private fun openEditActivity(model: EnumUIModel) {
        // Builds the editor intent in "ONLY_NAME" mode from the ability's instance id, view code
        // and text, with null in the fourth slot.
        AbilityEditActivity.createIntent(
            binding.root.context,
            EditExtraParams(
                model.ability.instanceId,
                model.ability.viewData?.viewCode,
                model.ability.viewData?.text,
                null,
                "ONLY_NAME"
            )
        ).let {
            ActivityUtil.openActivityForResult(
                activityResultLauncher,
                it
            ) { result ->
                AppLogger.log("SpacePageEnumListItemViewController>>>result")
                val extraParams =
                    result?.data?.getParcelableArrayListExtra<Parcelable>("key_ability_params")
                AppLogger.log("SpacePageEnumListItemViewController>>>$this>>>onActivityResult>>>extraParams")
                // A result without data, or without the "key_ability_params" extra, leaves the
                // view model untouched.
                if (null != extraParams) {
                    viewModel?.refresh(false)
                }
                true
            }
            // The transition is applied right after launching, and only when the context resolves
            // to an activity.
            binding.root.context.resolveActivity()
                ?.overridePendingTransition(BaseR.anim.edit_page_enter, BaseR.anim.edit_page_exit)
        }
    }

    fun bind(model: EnumUIModel) {
        val bgColor = model.ability.viewData?.bgColor
        val bgColorStr =
            ColorStringParser.parseColor(bgColor, getDefaultColor(binding.root.context))
        binding.flowContainer.apply {
            ViewRadiusUtil.setRadius(
                this,
                ThingTheme.getDimen(context, BaseR.dimen.card_corner_radius)
            )
            ViewCompat.setBackgroundTintList(this, ColorStateList.valueOf(bgColorStr))
        }
        // SMALL gives the outer container, the flow and the title the fixed card_width_small width
        // with zero horizontal padding. The other branch passes -1 as the width and uses the large
        // padding dimens, keeping the existing vertical padding in both cases.
        if (cardStyle == ComponentSize.SMALL) {
            val wholeSideTopBottomPx = ThingTheme.getDimen(
                binding.root.context,
                BaseR.dimen.card_width_small
            ).toInt()
            val divide = ThingTheme.getDimen(
                binding.root.context,
                BaseR.dimen.item_height_small
            ).toInt()
            val defaultHeight = ThingTheme.getDimen(
                binding.root.context,
                BaseR.dimen.card_height_small
            ).toInt()
            binding.flContainer.let {
                it.setSize(
                    wholeSideTopBottomPx,
                    defaultHeight
                )
            }
            binding.flowContainer.let {
                it.setSize(
                    wholeSideTopBottomPx,
                    divide
                )
                it.setPadding(
                    0,
                    it.paddingTop,
                    0,
                    it.paddingBottom
                )
            }
            binding.titleLayout.let {
                it.setWidth(wholeSideTopBottomPx)
                it.setPadding(
                    0,
                    it.paddingTop,
                    0,
                    it.paddingBottom
                )
            }
        } else {
            val divide = ThingTheme.getDimen(
                binding.root.context,
                BaseR.dimen.item_height_large
            ).toInt()
            val defaultTop = ThingTheme.getDimen(
                binding.root.context,
                BaseR.dimen.card_height_large
            ).toInt()
            val defaultTopPxPadding = ThingTheme.getDimen(
                binding.root.context,
                BaseR.dimen.title_padding_large
            ).toInt()
            val wholeSideTopBottomPadding = ThingTheme.getDimen(
                binding.root.context,
                BaseR.dimen.flow_padding_large
            ).toInt()
            binding.flContainer.let {
                it.setSize(
                    -1,
                    defaultTop
                )
            }
            binding.flowContainer.let {
                it.setSize(
                    -1,
                    divide
                )
                it.setPadding(
                    wholeSideTopBottomPadding,
                    it.paddingTop,
                    wholeSideTopBottomPadding,
                    it.paddingBottom
                )
            }
            binding.titleLayout.let {
                it.setWidth(-1)
                it.setPadding(
                    defaultTopPxPadding,
                    it.paddingTop,
                    defaultTopPxPadding,
                    it.paddingBottom
                )
            }
        }
        binding.tvName.text = model.ability.viewData?.text.orEmpty()
        // size is 0 when viewData or subList is null, which skips the loop.
        val size = model.ability.viewData?.subList?.size ?: 0
        // Clearing first stops a recycled holder from keeping sub-item views left over from the
        // model it showed before.
        binding.flowContainer.clearItems()
        if (size > 0) {
            model.ability.viewData?.subList?.forEachIndexed { _, sub ->
                val subItemViewBinding = SpaceEnumListSubItemBinding.inflate(
                    LayoutInflater.from(binding.root.context),
                    binding.root,
                    false
                )
                // Both heights are read again on every iteration. Each sub-item's height matches
                // the flow height chosen above: item_height_small for SMALL and item_height_large
                // otherwise.
                val defaultTop = ThingTheme.getDimen(
                    binding.root.context,
                    BaseR.dimen.item_height_large
                ).toInt()
                val defaultBottom = ThingTheme.getDimen(
                    binding.root.context,
                    BaseR.dimen.item_height_small
                ).toInt()
                subItemViewBinding.root.apply {
                    setHeight(if (cardStyle == ComponentSize.SMALL) defaultBottom else defaultTop)
                    bindSubItem(
                        subItemViewBinding,
                        sub,
                        model,
                        ThingTheme.CustomColor(bgColorStr).n1,
                        bgColor,
                        normalLongClickListener
                    )
                }
                binding.flowContainer.addItem(
                    subItemViewBinding.root,
                    false
                )
            }
        }
        // The card-level long press behaves like the sub-items' long press, except that the
        // supplied listener receives binding.root instead of the sub-item view.
        if (!isEditMode) {
            binding.root.setOnLongClickListener {
                vibrate(binding.root.context)
                if (null == normalLongClickListener) {
                    openEditActivity(model)
                } else {
                    normalLongClickListener(binding.root)
                }
                true
            }
        }
    }
}
