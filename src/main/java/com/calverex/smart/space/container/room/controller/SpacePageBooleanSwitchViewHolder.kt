/*
 * Renders one boolean switch card in a RecyclerView. It sizes the icon, background and label for
 * the card size, and tints them by on/off state using the matching sub-list entry and dark mode.
 * Outside edit mode a tap toggles the ability: the loading flag is checked, the device vibrates, a
 * grow animation plays and a coroutine calls SwitchStateHolder.updater.applySwitchState, whose
 * callback clears the loading flag. A long press either opens AbilityEditActivity and refreshes
 * the view model when it returns edited params, or hands the event to the supplied listener.
 */
package com.calverex.smart.space.container.room.controller

import androidx.activity.result.ActivityResultLauncher as ResultCallback
import android.content.Intent
import android.content.res.ColorStateList
import android.view.View
import androidx.core.view.ViewCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.base.R
import com.calverex.smart.common.ktx.resolveActivity
import com.calverex.smart.home.adv.api.util.ActivityUtil
import com.calverex.smart.home.adv.vibrate
import com.calverex.smart.home.theme.api.isDarkMode
import com.calverex.smart.space.api.bean.SubList
import com.calverex.smart.space.api.bean.ViewData
import com.calverex.smart.space.container.ability.edit.AbilityEditActivity
import com.calverex.smart.space.container.ability.edit.EditExtraParams
import com.calverex.smart.space.container.mix.ISpaceViewModel
import com.calverex.smart.theme.ThingTheme
import com.calverex.smart.theme.R as ThemeR
import unnamed.SpaceAbilityUIModel
import unnamed.AppLogger
import unnamed.BoolButtonStateItem
import unnamed.ColorStringParser
import unnamed.ComponentSize
import unnamed.CoroutineHelper
import unnamed.IconResolver
import unnamed.ScreenSizeHelper
import unnamed.SpaceBooleanSwitchBinding
import unnamed.SwitchStateHolder
import unnamed.ViewAnimationHelper
import unnamed.isValid
import unnamed.scopeOf
import unnamed.setSize
import unnamed.setWidth
import unnamed.setWrappedText

/**
 * A null lifecycleOwner means a tap launches no coroutine and the loading flag is reset at once.
 * When isEditMode is true, bind sets no click or long-click listeners.
 */
class SpacePageBooleanSwitchViewHolder(
    private val lifecycleOwner: LifecycleOwner?,
    private val activityResultLauncher: ResultCallback<Intent>?,
    private val binding: SpaceBooleanSwitchBinding,
    private val viewModel: ISpaceViewModel?,
    private val cardStyle: ComponentSize,
    private val normalLongClickListener: ((View) -> Boolean)?,
    private val isEditMode: Boolean
) : RecyclerView.ViewHolder(binding.root),
    DefaultLifecycleObserver {
    fun bind(model: BoolButtonStateItem) {
        val abilityModel = model.abilityModel
        val viewData = abilityModel.viewData
        val abilityValue = abilityModel.abilityValue
        val subList = findSubList(abilityModel, abilityValue)
        // The switch counts as on only when the value's string form is exactly "true", so a
        // Boolean true or the string "true"; null becomes "null" and counts as off.
        updateSwitchStyle(abilityValue.toString() == "true", subList, viewData?.icon)
        val abilityText = viewData?.text ?: ""
        if (cardStyle == ComponentSize.LARGE) {
            val screenWidth = ScreenSizeHelper.getScreenWidth()
            // Usable width is the screen width minus four card margins, e.g. 1080 - 12 * 4 = 1032.
            val itemWidth =
                screenWidth - ThingTheme.getDimen(binding.root.context, ThemeR.dimen.card_margin)
                    .toInt() * 4
            val textWidth = ThingTheme.getDimen(
                binding.root.context, R.dimen.item_text_margin
            ).toInt()
            /* 4 Item Width */
            val w = (itemWidth - 8 * textWidth) / 4
            binding.tvName.setWrappedText(abilityText, w)
            val width = ThingTheme.getDimen(binding.root.context, R.dimen.large_switch_bg_size).toInt()
            val switcherWidth =
                ThingTheme.getDimen(binding.root.context, R.dimen.large_switcher_size).toInt()
            val size = ThingTheme.getDimen(binding.root.context, R.dimen.large_switch_icon_size).toInt()
            // Background and icon container share one square size, so the icon container covers
            // the tinted background exactly.
            binding.viewSwitcher.viewBg.setSize(width, width)
            binding.viewSwitcher.clIcon.setSize(width, width)
            binding.viewSwitcher.ivIcon.setSize(size, size)
            binding.viewSwitcher.flSwitcher.setSize(switcherWidth, switcherWidth
            )
        } else {
            val totalWidth =
                ThingTheme.getDimen(binding.root.context, R.dimen.switch_bg_size).toInt()
            val switcherWidth =
                ThingTheme.getDimen(binding.root.context, R.dimen.switch_container_width).toInt()
            val size = ThingTheme.getDimen(binding.root.context, R.dimen.switch_icon_size).toInt()
            // Only the regular size fixes the container width; the large branch leaves it
            // unchanged.
            binding.clContainer.setWidth(switcherWidth)
            binding.viewSwitcher.viewBg.setSize(totalWidth, totalWidth)
            binding.viewSwitcher.clIcon.setSize(totalWidth, totalWidth)
            binding.viewSwitcher.ivIcon.setSize(size, size)
            binding.viewSwitcher.flSwitcher.setSize(switcherWidth,
                switcherWidth
            )
            val margin = ThingTheme.getDimen(
                binding.root.context, R.dimen.item_text_margin
            ).toInt()
            // Label width is the container width minus a margin on each side, e.g. 80 - 4 * 2 =
            // 72.
            val i = switcherWidth - margin * 2
            binding.tvName.setWrappedText(abilityText, i)
        }
        if (!isEditMode) {
            binding.root.setOnClickListener {
                // Ignores taps while a toggle is still pending, so one tap sends only one switch
                // request.
                if (model.isLoading()) {
                    return@setOnClickListener
                }
                model.setLoading(true)
                vibrate(binding.root.context)
                ViewAnimationHelper.playGrow(binding.viewSwitcher.viewBg)
                ViewAnimationHelper.playGrow(binding.viewSwitcher.ivIcon)
                // launchWithLifecycle yields null when there is no lifecycle owner or scope, and
                // the elvis branch then clears loading so the card does not stay stuck.
                launchWithLifecycle(model) {
                    model.setLoading(false)
                } ?: model.setLoading(false)
            }
            // Root
            binding.root.setOnLongClickListener {
                handleLongClick(abilityModel, viewData, normalLongClickListener)
            }
            // Name
            binding.tvName.setOnLongClickListener {
                handleLongClick(abilityModel, viewData, normalLongClickListener)
            }
        }
    }

    /**
     * Runs the toggle in the owner's scope. The error handler clears loading and logs the failure,
     * and every path that applies no state calls callback(false) so loading always ends.
     */
    private fun launchWithLifecycle(model: BoolButtonStateItem, callback: (Boolean) -> Unit) =
        lifecycleOwner?.scopeOf()?.let { scope ->
            CoroutineHelper.launchSafely(scope, {
                model.setLoading(false)
                AppLogger.instance.error(it.message, it.cause)
            }) {
                val listAbility =
                    model.abilityModel.childrenAbilities?.takeIf { model.abilityModel.isValid() }
                if (listAbility != null) {
                    var applied = false
                    listAbility.forEach {
                        // Children without a value are skipped. The cast below requires a Boolean
                        // value.
                        val value = it.abilityValue ?: return@forEach
                        applied = true
                        // The same callback goes to each child, so it may run once per child that
                        // is switched.
                        SwitchStateHolder.updater.applySwitchState(
                            it, value as Boolean, callback
                        )
                    }
                    // If every child lacked a value, nothing was sent, so the callback runs here
                    // to clear loading.
                    if (!applied) callback(false)
                    return@launchSafely
                }
                // No valid children: switch the ability itself
                val value = model.abilityModel.abilityValue ?: run {
                    callback(false)
                    return@launchSafely
                }
                SwitchStateHolder.updater.applySwitchState(
                    model.abilityModel, value as Boolean, callback
                )
            }
        }

    /**
     * Serves as the off-state tint and as the fallback when the on-state colour string cannot be
     * parsed.
     */
    private fun getBackgroundColor() = when {
        isDarkMode() -> ThingTheme.B3().n6
        else -> ThingTheme.B3().n4
    }

    /**
     * Icon colour for the off state and the fallback for the on state.
     */
    private fun getSwitchIconColor() = when {
        isDarkMode() -> ThingTheme.B3().n2
        else -> android.graphics.Color.WHITE
    }

    private fun findSubList(
        activity: SpaceAbilityUIModel, abilityValue: Any?
    ): SubList? {
        AppLogger.instance.info("$this BooleanSwitchItemViewController>>>bind>>>abilityValue:$abilityValue")
        // Matches sub-list keys against the value's string form. With a null value the key is
        // compared to null, so only an entry with a null key can match.
        return activity.viewData?.subList?.firstOrNull { it.key == abilityValue?.toString() }
    }

    /**
     * Always returns true, so the long press is consumed whichever path runs.
     */
    private fun handleLongClick(
        activity: SpaceAbilityUIModel,
        viewData: ViewData?,
        normalLongClickListener: ((View) -> Boolean)?
    ): Boolean {
        vibrate(binding.root.context)
        if (normalLongClickListener == null) {
            val extraParams = EditExtraParams(
                abilityId = activity.instanceId,
                viewCode = viewData?.viewCode,
                curTitle = viewData?.text,
                curIconUrl = viewData?.icon,
                curCardSize = "ALL"
            )
            ActivityUtil.openActivityForResult(
                activityResultLauncher,
                AbilityEditActivity.createIntent(binding.root.context, extraParams)
            ) {
                AppLogger.instance.info("SpacePageBooleanSwitchItemViewController>>>result")
                val extras = it?.data?.getParcelableArrayListExtra<EditExtraParams>("key_ability_params")
                AppLogger.instance.info("SpacePageBooleanSwitchItemViewController>>>onActivityResult>>>extraParams")
                // Refreshes only when the editor returns a param list under "key_ability_params".
                // A cancelled result or a missing extra leaves the page as it is.
                if (extras != null) {
                    this.viewModel?.refresh(false)
                }
                true
            }
            (binding.root.context.resolveActivity())?.overridePendingTransition(
                R.anim.page_enter, R.anim.page_exit
            )
        } else {
            normalLongClickListener.invoke(binding.root)
        }
        return true
    }

    /**
     * In the on state the two sub-list colours swap roles with the theme. Dark mode tints the
     * background with bgColor and the icon with color, and light mode does the reverse. A missing
     * or unparsable string falls back to the theme defaults.
     */
    private fun updateSwitchStyle(result: Boolean, sub: SubList?, icon: String?) {
        val isDark = isDarkMode()
        if (result) {
            val color = when {
                isDark -> sub?.bgColor
                else -> sub?.color
            }
            ViewCompat.setBackgroundTintList(
                binding.viewSwitcher.viewBg, ColorStateList.valueOf(
                    ColorStringParser.parseColor(
                        color, getBackgroundColor()
                    )
                )
            )
        } else {
            ViewCompat.setBackgroundTintList(
                binding.viewSwitcher.viewBg, ColorStateList.valueOf(getBackgroundColor())
            )
        }
        val url = IconResolver.resolveIcon(binding.root.context, icon)
        // The icon is set only when resolveIcon returns a value; otherwise the image view keeps
        // whatever it showed before.
        url?.let {
            val iconColor = if (result) {
                ColorStringParser.parseColor(
                    colorStr = when {
                        isDark -> sub?.color
                        else -> sub?.bgColor
                    },
                    defaultColor = getSwitchIconColor()
                )
            } else {
                getSwitchIconColor()
            }
            binding.viewSwitcher.ivIcon.setIcon(
                url, iconColor
            )
        }
    }

    /* region OVERRIDE */
    override fun onCreate(owner: LifecycleOwner) {
        // Each lifecycle override here only calls the default implementation, so observing this
        // holder adds no behaviour.
        super.onCreate(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
    }
    /* endregion */
}
