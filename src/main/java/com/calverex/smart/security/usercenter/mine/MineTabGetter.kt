/*
 * Provides the profile tab by building its fragment and its indicator view, and passes the tab's
 * enter and leave events on to that fragment. getFragment must run before onEnter or onLeave can
 * reach the fragment, because it is what stores the listener; until then onEnter only tracks its
 * event and onLeave does nothing. The indicator uses a configured profile icon when the factory
 * has one, and otherwise falls back to bundled drawables.
 */
package com.calverex.smart.security.usercenter.mine

import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import com.calverex.security.protect.business.R
import com.calverex.smart.api.tab.BaseTabWidget
import com.calverex.smart.api.tab.ITabChangeListener
import com.calverex.smart.api.tab.bar.ITabItemUi
import unnamed.EventTracker
import unnamed.TabItemFactory

class MineTabGetter : BaseTabWidget() {
    private var tabChangeListener: ITabChangeListener? = null
    override fun getFragment(): Fragment {
        val fragment = MineFragment.createInstance()
        // The fragment is stored as the listener only if it implements ITabChangeListener;
        // otherwise enter and leave events are not passed on.
        if (fragment is ITabChangeListener) {
            tabChangeListener = fragment
        }
        return fragment
    }

    override fun getIndicatorView(context: Context): View {
        val tabItemUi : ITabItemUi = TabItemFactory.getInstance().makeTabItem(context)
        tabItemUi.title = TabItemFactory.getInstance().getTabTitle(context, "profile")
        val profileDrawable = TabItemFactory.getInstance().getTabIconDrawable(context, "profile")
        if (profileDrawable != null) {
            tabItemUi.iconDrawable = profileDrawable
        }else {
            // Fallback path: the normal and selected drawables are paired with the factory's
            // normal and selected colors as a color filter.
            tabItemUi.setIconDrawable(com.calverex.security.protect.business.R.drawable.thing_tabbar_profile_normal,
                com.calverex.security.protect.business.R.drawable.thing_tabbar_profile_select)
            tabItemUi.setIconColorFilter(TabItemFactory.getInstance().getNormalColor(), TabItemFactory.getInstance().getSelectedColor())
        }
        return tabItemUi.contentView.apply {
            // Gives accessibility services a spoken label for the tab.
            contentDescription = context.getString(R.string.profile_tab_description)
        }
    }

    override fun onEnter() {
        EventTracker.getInstance().trackEvent("thing_DjwSUvuzMM9RfZUcfF9bAU1I4Cuxyq9H")
        tabChangeListener?.onEnter()
    }

    override fun onLeave() {
        tabChangeListener?.onLeave()
    }

}
