/*
 * Binds one automation scene to a scene-card view inside a RecyclerView row. The card comes from
 * the binding's wrapper delegate and is driven through two interfaces. A V6 variant is detected
 * once, at construction, and it decides text colours, alpha values and which widgets have their
 * clickability set. bind runs theming, content, subtitle, interaction state and click handlers in
 * a fixed order. Clicks are forwarded by scene id to the supplied listeners, and a switch click
 * first sends an analytics event.
 */
package unnamed

import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.scene.business.R
import com.calverex.smart.scene.home.automation.OnAutomationClickListener
import com.calverex.smart.scene.home.automation.OnAutomationLongClickListener
import com.calverex.smart.scene.model.NormalScene
import com.calverex.smart.scene.model.constant.SceneStatusType
import com.calverex.smart.theme.ThingTheme
import com.calverex.smart.uibizcomponents.sceneAutoCard.api.ISceneAutoCardView
import com.calverex.smart.uibizcomponents.sceneAutoCard.api.ISceneAutoCardViewV6
import com.calverex.smart.uibizcomponents.sceneAutoCard.bean.AutoCardSceneIcon
import java.util.Locale

class SceneAutomationViewHolder(
    private val binding: SceneAutoCardBinding,
    private val clickListener: OnAutomationClickListener,
    private val longClickListener: OnAutomationLongClickListener?
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * May be null, and then every card call below is skipped through a safe call.
     */
    private val sceneCard: ISceneAutoCardView? = binding.wrapper.delegate
    val contentView: View? = sceneCard as? View

    /**
     * Fixed at construction; the later casts of sceneCard to ISceneAutoCardViewV6 are guarded by
     * this flag.
     */
    val useV6 =
        sceneCard is ISceneAutoCardViewV6

    /**
     * Registers the delegate with its wrapper only when the delegate is a View; otherwise nothing
     * is registered.
     */
    init {
        (binding.wrapper.delegate as? View)?.let { binding.wrapper.setDelegateView(it) }
    }

    /**
     * Order matters: bindInteractionState runs after bindCardContent, so for a restricted scene
     * its 0.6 alpha replaces the value set there on the card root.
     */
    fun bind(smartScene: SmartScene) {
        applyTheme()
        bindCardContent(smartScene.normalScene)
        bindSubtitle(smartScene)
        bindInteractionState(smartScene.normalScene)
        bindCardActions(smartScene)
    }

    private fun applyTheme() {
        contentView?.let { view ->
            HomeThemeHelper.themeService()?.applyTheme(
                view,
                "scene_automation"
            )
        }
    }

    /**
     * The title is set only when the name is non-null. The switch state and icons are written on
     * every bind.
     */
    private fun bindCardContent(smartScene: NormalScene) {
        smartScene.name?.let { sceneCard?.setTitle(it) }
        sceneCard?.setSwitchState(smartScene.isEnabled)

        val allIcons = mutableListOf<AutoCardSceneIcon>()
        smartScene.conditions?.let {
            allIcons += it.map { condition ->
                AutoCardSceneIcon(
                    ConditionTextFormatter.getConditionIcon(condition),
                    ConditionTextFormatter.getConditionDefaultIcon(condition),
                    null,
                    R.drawable.scene_ic_device_remove,
                    false
                )
            }
        }
        // A single-argument icon entry placed between the condition icons and the action icons.
        allIcons += AutoCardSceneIcon(true)
        smartScene.actions?.let {
            allIcons += it.map { action ->
                AutoCardSceneIcon(
                    ConditionTextFormatter.getActionIcon(action),
                    ConditionTextFormatter.getActionDefaultIcon(action),
                    null,
                    R.drawable.scene_ic_device_remove,
                    false
                )
            }
        }
        // Only the first four entries are shown. For example, with 3 conditions and 2 actions the
        // list has 6 entries, and only the 3 condition icons plus the middle entry appear. Action
        // icons show only when there are fewer than 3 conditions.
        sceneCard?.setDeviceIcons(allIcons.take(4))

        // For a disabled scene, V6 dims the card and the device container both to 0.8. The other
        // variant uses 0.9 for the card and 0.4 for the container. An enabled scene is reset to
        // 1.0, which a recycled holder relies on.
        if (useV6) {
            (sceneCard as ISceneAutoCardViewV6).obtainTvTitle()?.setTextColor(
                if (smartScene.isEnabled) ThingTheme.B3().n1 else ThingTheme.B3().n3
            )
            sceneCard?.obtainVgDevContainer()?.alpha = if (smartScene.isEnabled) {
                1.0f
            } else {
                0.8f
            }
            contentView?.alpha = if (smartScene.isEnabled) {
                1.0f
            } else {
                0.8f
            }
        } else {
            contentView?.alpha = if (smartScene.isEnabled) {
                1.0f
            } else {
                0.9f
            }
            sceneCard?.obtainVgDevContainer()?.alpha = if (smartScene.isEnabled) {
                1.0f
            } else {
                0.4f
            }
            sceneCard?.obtainTvArrowIcon()?.visibility = View.VISIBLE
            sceneCard?.showInvalidIcon(false)
        }

    }

    /**
     * Offline and removed states replace the action-count subtitle with an exception tip. V6 uses
     * its own exception subtitle, and the other variant recolours the plain subtitle instead.
     */
    private fun bindSubtitle(smartScene: SmartScene) {
        when (smartScene.statusType) {
            SceneStatusType.SCENE_STATE_HAS_OFFLINE -> {
                val text = itemView.context.getString(R.string.exception_tip_dev_offline)
                if (useV6) (sceneCard as ISceneAutoCardViewV6).setExceptionSubtitle(text) else sceneCard?.setSubTitle(text)
                if (useV6 != true) {
                    sceneCard?.obtainTvSubTitle()?.setTextColor(
                        ContextCompat.getColor(
                            itemView.context,
                            R.color.exception_tip_color
                        )
                    )
                }
            }

            SceneStatusType.SCENE_STATE_HAS_REMOVED -> {
                val text = itemView.context.getString(R.string.exception_tip_dev_remove)
                if (useV6) (sceneCard as ISceneAutoCardViewV6).setExceptionSubtitle(text) else sceneCard?.setSubTitle(text)

                if (useV6 != true) {
                    sceneCard?.obtainTvSubTitle()?.setTextColor(
                        ContextCompat.getColor(itemView.context, R.color.exception_tip_color)
                    )
                }
            }

            else -> {
                // The count is formatted into the localized template with the default locale.
                val actionCount = ConditionTextFormatter.actionCount(smartScene.normalScene.actions)
                sceneCard?.setSubTitle(
                    String.format(
                        Locale.getDefault(),
                        itemView.context.getString(R.string.thing_scene_action_count),
                        actionCount
                    )
                )
                // On V6 the subtitle colour follows the enabled state; the other variant always
                // uses the theme subtitle colour.
                if (useV6 == true) {
                    sceneCard?.obtainTvSubTitle()?.setTextColor(
                        if (smartScene.normalScene.isEnabled) {
                            ThingTheme.B3().n3
                        } else {
                            ThingTheme.B3().n4
                        }
                    )
                } else {
                    sceneCard?.obtainTvSubTitle()?.setTextColor(
                        ContextCompat.getColor(
                            itemView.context,
                            com.calverex.smart.theme.R.color.subtitle_text_color
                        )
                    )
                }
            }
        }
    }

    private fun bindInteractionState(smartScene: NormalScene) {
        // Restricted scenes are dimmed and not tappable unless restricted scenes are allowed.
        val hideOnly = SceneStore.hasRestrictedCondition(smartScene.conditions)
        val safeModeFeatureAvailable = FeatureFlags.allowsRestrictedScenes()
        if (hideOnly && !safeModeFeatureAvailable) {
            contentView?.alpha = 0.6f
        }
        contentView?.isClickable = !hideOnly || safeModeFeatureAvailable

        // The arrow and switch icons follow the same clickable rule as the card, using the widget
        // getters of whichever interface is in use.
        if (useV6) {
            val v6 = sceneCard as ISceneAutoCardViewV6
            v6.obtainIvArrowIcon()?.isClickable = !hideOnly || safeModeFeatureAvailable
            v6.obtainIvSwitchIcon()?.isClickable = !hideOnly || safeModeFeatureAvailable
        } else {
            sceneCard?.obtainTvArrowIcon()?.isClickable = !hideOnly || safeModeFeatureAvailable
            sceneCard?.obtainTvSwitchIcon()?.isClickable = !hideOnly || safeModeFeatureAvailable
        }
    }

    /**
     * Listeners are replaced on every bind and capture the current scene, so a recycled holder
     * reports the id of the scene it now shows.
     */
    private fun bindCardActions(smartScene: SmartScene) {
        sceneCard?.setRightTopArrowClickListener {
            clickListener.onAutomationClick(smartScene.normalScene.id)

        }
        sceneCard?.setSwitchIconClickListener {
            // The status is read at click time: "0" when the switch is currently on, and "1"
            // otherwise. The event is sent before onSwitchClick is called.
            val params = DouSceneAnalytics.encode(smartScene.normalScene).apply {
                put("status", if (sceneCard?.switchState == true) "0" else "1")
            }
            AnalyticsTracker.trackEvent("thing_jctb7xnve358ma3me5lpu6afiqbff3a2", params)
            clickListener.onSwitchClick(smartScene.normalScene.id)
        }
        contentView?.setOnClickListener {
            clickListener.onAutomationClick(smartScene.normalScene.id)

        }
        // When the call chain yields null, as with no long-click listener, the handler returns
        // false so the click is not consumed; otherwise it returns true.
        contentView?.setOnLongClickListener {
            longClickListener?.onAutomationLongClick(
                smartScene.normalScene.id,
                bindingAdapterPosition,
                absoluteAdapterPosition
            ) ?: return@setOnLongClickListener false
            true

        }
    }

}
