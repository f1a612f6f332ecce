package unnamed

import android.view.View
import com.calverex.smart.widget.common.toolbar.ThingCommonToolbar
import com.calverex.smart.widget.common.toolbar.bean.ToolbarActionType
import com.calverex.smart.widget.common.toolbar.bean.ToolbarBean

/**
 * A page's title bar set up in builder style (title, back click, navigation style) over the common
 * toolbar; [build] hands back the toolbar.
 */
class TitleBar(val toolbar: ThingCommonToolbar) {
    /** 0: a back arrow on the left (the only style the pages ask for). */
    var navigationStyle: Int = 0
        private set

    fun setTitle(titleRes: Int): TitleBar = apply { toolbar.setTitleRes(titleRes) }

    fun setOnBackClickListener(listener: (View) -> Unit): TitleBar = apply {
        toolbar.setBackListener { listener(it) }
    }

    fun setNavigationStyle(style: Int): TitleBar = apply { navigationStyle = style }

    /** The left icon: 0 keeps the back arrow that a back listener shows (the only value the pages pass). */
    fun setLeftIcon(iconRes: Int): TitleBar = apply { if (iconRes != 0) toolbar.addLeftAction(ToolbarBean(ToolbarActionType.Icon, iconRes, null as View.OnClickListener?)) }

    fun build(): ThingCommonToolbar = toolbar
}
