/*
 * Supplies the mall tab for a tabbed host: an OwltronMallFragment created on first request and
 * cached, plus an indicator view built through TabItemFactory. The indicator uses the factory's
 * "mall" title and icon when an icon is configured. Otherwise it falls back to bundled normal and
 * selected drawables, colored with the factory's icon colors.
 */
package com.calverex.smart.business.owltron

import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import com.calverex.smart.api.tab.BaseTabWidget
import com.calverex.smart.business.R
import unnamed.TabItemFactory

class OwltronMallTabGetter : BaseTabWidget() {

    /**
     * Kept after first creation so repeated getFragment calls return the same instance.
     */
    private var fragment: OwltronMallFragment? = null

    override fun getFragment(): Fragment {
        if (fragment == null) {
            fragment = OwltronMallFragment.newInstance()
        }
        return fragment!!

    }

    override fun getIndicatorView(context: Context): View {
        val tabItemUi = TabItemFactory.getInstance().createTabItemUi(context)
        tabItemUi.setTitle(TabItemFactory.getInstance().getTabTitle(context, "mall"))
        val iconDrawable = TabItemFactory.getInstance().getTabIconDrawable(context, "mall")
        if (iconDrawable != null) {
            tabItemUi.setIconDrawable(iconDrawable)
        } else {
            // Only this fallback pair gets a color filter here; none is set when the factory
            // supplies a drawable.
            tabItemUi.setIconDrawable(R.drawable.thing_tabbar_mall_normal, R.drawable.thing_tabbar_mall_select)
            tabItemUi.setIconColorFilter(TabItemFactory.getInstance().getNormalIconColor(), TabItemFactory.getInstance().getSelectedIconColor())
        }
        tabItemUi.contentView.contentDescription = context.getString(R.string.mall_tab_description)
        return tabItemUi.contentView
    }

    override fun onEnter() {
        super.onEnter()
    }

    override fun onLeave() {
        super.onLeave()
    }
}
