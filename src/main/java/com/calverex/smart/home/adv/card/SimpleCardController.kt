/*
 * Binds a small card that shows an icon and a name. A full bind draws the icon from a URL when
 * there is one, or else from a resource id, and a payload bind redraws only the parts named by
 * each change key. The icon and text views are cached in onViewCreated, and reset clears both
 * before the view is reused.
 */
package com.calverex.smart.home.adv.card

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.calverex.smart.common.ktx.imageviewktx.load
import com.calverex.smart.home.adv.R
import com.calverex.smart.home.adv.api.base.BaseViewController
import com.calverex.smart.home.adv.api.bean.HomeCardDataDiff
import com.calverex.smart.home.adv.api.bean.SimpleCardBean
import com.calverex.smart.home.adv.api.ui.ICardActionController
import com.calverex.smart.widget.ThingImageView

internal class SimpleCardController(
    type: Int,
    controller: ICardActionController,
    editMode: Boolean
) : BaseViewController(type, R.layout.home_adv_card_normal_small, controller, editMode) {
    private var iconView: ImageView? = null
    private var textView: TextView? = null

    /**
     * A non-null icon URL takes precedence; iconRes is used only when the URL is null.
     */
    private fun bindAll(view: View, data: SimpleCardBean) {
        if (data.icon != null) {
            bindIcon(view, data.icon)
        } else {
            bindIconRes(view, data.iconRes)
        }
        bindName(view, data.name)
    }

    private fun bindIcon(view: View, icon: String?) {
        icon?.let {
            view.findViewById<ThingImageView>(R.id.icon)?.load(it)
        }
    }

    private fun bindIconRes(view: View, icon: Int) {
        // Zero means no resource, so the current image is left unchanged.
        if (icon != 0) {
            view.findViewById<ThingImageView>(R.id.icon)?.load(icon)
        }
    }

    private fun bindName(view: View, name: String?) {
        textView?.let {
            it.text = name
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
                    "icon_changed" -> bindIcon(view, data.icon)
                    "icon_res_changed" -> bindIconRes(view, data.iconRes)
                }
            }
        }
    }

    override fun onViewCreated(view: View) {
        iconView = view.findViewById(R.id.icon)
        textView = view.findViewById(R.id.text)
    }

    override fun provideThemeTag(): String {
        return "simple"
    }

    override fun provideThemeView(view: View): View {
        return view
    }

    /**
     * Clears through the views cached in onViewCreated, so it does nothing if onViewCreated has
     * not run.
     */
    override fun reset(view: View) {
        iconView?.let {
            it.setImageDrawable(null)
        }
        textView?.let {
            it.text = null
        }
    }
}
