/*
 * Binds a small scene card. The scene's background color tints both the card and a detail icon,
 * the name goes into a text view, and tapping the icon opens the scene detail through
 * SceneHomeService. onViewCreated must run first, because it caches the text view and icon that
 * the bind steps use, and these steps skip quietly while those are null. A full bind goes through
 * bindAll, a payload bind redoes only the parts named by each change key, and reset clears the
 * views before reuse.
 */
package com.calverex.smart.home.adv.card

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.facebook.drawee.drawable.ScalingUtils
import com.facebook.drawee.generic.GenericDraweeHierarchy
import com.calverex.smart.common.ktx.imageviewktx.load
import com.calverex.smart.common.ktx.serviceOf
import com.calverex.smart.home.adv.R
import com.calverex.smart.home.adv.api.base.BaseViewController
import com.calverex.smart.home.adv.api.bean.HomeCardDataDiff
import com.calverex.smart.home.adv.api.bean.Option
import com.calverex.smart.home.adv.api.bean.SimpleCardBean
import com.calverex.smart.home.adv.api.ui.HomeCardData
import com.calverex.smart.home.adv.api.ui.ICardActionController
import com.calverex.smart.homepage.getAppDimen
import com.calverex.smart.homepage.getHomeActivity
import com.calverex.smart.scene.business.service.SceneHomeService
import com.calverex.smart.theme.ThingTheme
import com.calverex.smart.widget.ThingSimpleDraweeView
import unnamed.ArgbColorUtils
import unnamed.ServiceLocator

internal class SceneController(
    type: Int,
    controller: ICardActionController,
    editMode: Boolean
) : BaseViewController(type, R.layout.home_adv_card_scene_small, controller, editMode) {
    /**
     * Cached in onViewCreated; the icon tint and its click listeners are skipped while this is
     * null.
     */
    private var detailIcon: ThingSimpleDraweeView? = null
    private var textView: TextView? = null

    /**
     * A null background leaves the icon styling, click listeners and card background untouched,
     * while a null name clears the text.
     */
    private fun bindAll(view: View, data: SimpleCardBean) {
        bindIconColor(data.background, data.isHasTimer, data.sceneId)
        bindName(view, data.name)
        bindBackground(view, data.background)
    }

    private fun bindBackground(view: View, bg: String?) {
        if (bg != null) {
            // A plain #RRGGBB color gets a 0x26 alpha prefix.
            val colorStr = if (bg.startsWith("#")) bg else "#$bg"
            // Only a 7-character string takes the alpha path: "FF8800" becomes "#FF8800", then
            // "#26FF8800", while "#80FF8800" (length 9) is parsed unchanged. parseColor throws
            // IllegalArgumentException on text it cannot read.
            val color = if (colorStr.length == 7) {
                val rgbPart = colorStr.substring(1)
                android.graphics.Color.parseColor("#26$rgbPart")
            } else {
                android.graphics.Color.parseColor(colorStr)
            }
            // A new rounded rectangle is built on each call, so reset later finds a
            // GradientDrawable it can recolor.
            val drawable = GradientDrawable()
            drawable.shape = GradientDrawable.RECTANGLE
            drawable.setColor(color)
            drawable.cornerRadius = getCardRadius()
            view.findViewById<LinearLayout>(R.id.scene_bg).background = drawable
        }
    }

    private fun bindIcon(view: View, icon: String?, bg: String?) {
        if (icon != null && icon.isNotEmpty()) {
            view.findViewById<ImageView>(R.id.iv_right_icon).load(icon)
            if (bg != null) {
                val backgroundDrawable = view.findViewById<View>(R.id.iv_right_icon).background
                if (backgroundDrawable is GradientDrawable) {
                    backgroundDrawable.setColor(android.graphics.Color.parseColor(bg))
                }
            }
        }
    }

    /**
     * Tints the detail icon from the background color, which is not given the 0x26 alpha here. It
     * fills the circular backdrop with alpha factor 0.1 and tints the scene-detail glyph with 0.8.
     * The click listeners are installed here too, so they exist only once a non-null background
     * has been bound.
     */
    private fun bindIconColor(bg: String?, hasTimer: Boolean?, sceneId: String?) {
        if (bg != null) {
            val colorStr = if (bg.startsWith("#")) bg else "#$bg"
            val baseColor = Color.parseColor(colorStr)
            val lightAlphaColor = ArgbColorUtils.withAlpha(baseColor, 0.1f)
            val darkAlphaColor = ArgbColorUtils.withAlpha(baseColor, 0.8f)
            // Read once per bind and captured by the click listener, which passes it to
            // openSceneDetail.
            val radius = getAppDimen(com.calverex.smart.base.R.dimen.scene_detail_radius)
            detailIcon?.apply {
                setCircleRounding()

                val hierarchy = hierarchy as GenericDraweeHierarchy
                hierarchy.setBackgroundImage(ColorDrawable(lightAlphaColor))
                setScaleType(ScalingUtils.ScaleType.CENTER_INSIDE)
                setTintedImageResource(
                    com.calverex.smart.native_uibizcomponents.R.drawable.thing_ui_biz_scene_detail,
                    darkAlphaColor
                )

                // Replaces any earlier listener. A tap does nothing unless a home activity is
                // found and both sceneId and hasTimer were non-null at bind time.
                setOnClickListener {
                    (getHomeActivity())?.let { homeActivity ->
                        if (sceneId != null && hasTimer != null) {
                            val sceneHomeService = serviceOf<SceneHomeService>()
                            sceneHomeService?.openSceneDetail(
                                homeActivity,
                                sceneId,
                                hasTimer,
                                it,
                                radius
                            )
                        }

                    }
                }
                // The long press is passed to the base class's onLongClick, whose result tells
                // Android whether the press was consumed.
                setOnLongClickListener {
                    return@setOnLongClickListener this@SceneController.onLongClick(
                        it
                    )
                }
            }
        }
    }


    private fun bindName(view: View, name: String?) {
        textView?.text = name
    }

    /**
     * Rebinds only the tap action after a timer change, with the same checks as bindIconColor, and
     * leaves the colors as they are.
     */
    private fun updateSceneDetailClick(hasTimer: Boolean?, sceneId: String?) {
        val radius = getAppDimen(com.calverex.smart.base.R.dimen.scene_detail_radius)
        detailIcon?.setOnClickListener {
            (getHomeActivity())?.let { homeActivity ->
                if (sceneId != null && hasTimer != null) {
                    val sceneHomeService = serviceOf<SceneHomeService>()
                    sceneHomeService?.openSceneDetail(
                        homeActivity,
                        sceneId,
                        hasTimer,
                        it,
                        radius
                    )
                }

            }
        }
    }

    override fun bindData(view: View, data: HomeCardDataDiff?, cardValid: Boolean) {
        bindAll(view, data as SimpleCardBean)
    }

    override fun bindDataWithPayload(
        view: View,
        data: HomeCardDataDiff?,
        payloads: List<Any>,
        cardValid: Boolean
    ) {
        // Only the first payload is read, and it must be a list of change keys. An empty payloads
        // list throws. Keys are applied in order, and unknown keys are ignored.
        val realPayloads = payloads[0] as List<String>
        if (data is SimpleCardBean) {
            realPayloads.forEach {
                when (it) {
                    "name_changed" -> bindName(view, data.name)
                    "background_changed" -> {
                        // A color change repaints both the card and the icon, and the icon step
                        // also reinstalls its listeners with the current sceneId and timer flag.
                        bindBackground(view, data.background)
                        bindIconColor(data.background, data.isHasTimer, data.sceneId)
                    }

                    "has_timer_changed" -> updateSceneDetailClick(data.isHasTimer, data.sceneId)
                }
            }
        }
    }

    override fun getCardRadius(): Float {
        return getAppDimen(com.calverex.smart.theme.R.dimen.card_radius).toFloat()
    }

    override fun getCoverViewBackground(): Int {
        return R.drawable.home_adv_card_scene_disable_cover
    }

    override fun onViewCreated(view: View) {
        textView = view.findViewById(R.id.text)
        detailIcon = view.findViewById(R.id.iv_right_icon)
    }

    override fun ownSupportedOptions(
        cardData: HomeCardData,
        op: ArrayList<Option>
    ): ArrayList<Option> {
        val text = getAppString(R.string.home_adv_option_edit_scene)
        // Uses the application context when the card view is not available yet.
        val context = this.view?.context ?: ServiceLocator.getAppContext()
        val color = ContextCompat.getColor(context, com.calverex.smart.theme.R.color.option_text_color)
        // Inserts at index 1, so op must already hold at least one option or add throws
        // IndexOutOfBoundsException.
        op.add(
            1, Option(
                text, color, -1,
                cardData,
                Option.OptionClickListener { position: Int, op: Option ->

                    val cardData = op.data as HomeCardData

                    // The card is read from the clicked option rather than from the captured
                    // cardData, and its content id goes to the controller.
                    val id = cardData.cardContentId

                    controller.manageScene(id)

                }

            )
        )
        return op
    }


    override fun provideThemeTag(): String {
        return "scene_card"
    }

    override fun provideThemeView(view: View): View {
        return view
    }

    /**
     * Clears the icon and the name. The background goes back to ThingTheme.b3 when it is the
     * GradientDrawable that bindBackground installs; any other background is removed.
     */
    override fun reset(view: View) {
        view.findViewById<ImageView>(R.id.iv_right_icon).load(null)
        view.findViewById<TextView>(R.id.text).text = null
        val backgroundDrawable = view.findViewById<LinearLayout>(R.id.scene_bg).background
        if (backgroundDrawable is GradientDrawable) {
            backgroundDrawable.setColor(ThingTheme.b3)
        } else {
            view.findViewById<LinearLayout>(R.id.scene_bg).background = null
        }
    }


}
