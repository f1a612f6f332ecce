package com.calverex.smart.business.personal.cell

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.updateLayoutParams
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.archer.anno.ArcherCell
import com.calverex.smart.archer.api.bean.IThingBaseData
import com.calverex.smart.business.AiHelper
import com.calverex.smart.business.R
import com.calverex.smart.personal.center.plug.api.listener.ITabChangeListener
import com.calverex.smart.personal.center.plug.cell.base.DefaultArcherCell
import com.calverex.smart.widget.ThingBadge
import unnamed.IconfontTextBinder
import unnamed.Router
import unnamed.TabChangeDispatcher
import unnamed.DimenParser

@ArcherCell
class SupportCell : DefaultArcherCell(), View.OnClickListener {

    @Volatile
    private var badge: ThingBadge? = null
    private var tabVisible: Boolean = false
    private var tabChangeListener: ITabChangeListener? = null

    override fun isEnabled(): Boolean {
        return false
    }

    override fun onBindView(v: View): IThingBaseData? {
        v.setOnClickListener(this)
        AiHelper.addListener(unreadListener)
        AiHelper.getPrivacySwitchStatus()

        // A rebind replaces the earlier bind's listener instead of adding another.
        TabChangeDispatcher.removeTabChangeListener(tabChangeListener)
        tabChangeListener = object : ITabChangeListener {
            override fun onTabShown() {
                tabVisible = false
            }

            override fun onTabHidden() {
                if (!tabVisible) {
                    AiHelper.fetchUnreadCount()
                }
                tabVisible = true
            }
        }
        TabChangeDispatcher.addTabChangeListener(tabChangeListener)
        return super.onBindView(v)
    }

    override fun onClick(v: View) {
        AiHelper.syncInfo()
        Router.open(Router.createRequest(v.context, "customerService"))
        AiHelper.enterAIHelpPage()
    }

    override fun onCreateView(parent: ViewGroup): View? {
        return LayoutInflater.from(parent.context).inflate(R.layout.support_cell, parent, false).run {
            badge = findViewById(R.id.support_badge)
            badge?.visibility = View.GONE

            if (AiHelper.currentUnreadCount > 0) {
                updateBadgeCount(AiHelper.currentUnreadCount)
            } else {
                AiHelper.fetchUnreadCount()
            }
            updateLayoutParams {
                height = DimenParser.parse("P6+IC3+P6")
            }

            val arrow = findViewById<TextView>(R.id.support_arrow)
            IconfontTextBinder.bind(arrow, "default_iconfont", "mine_cell_arrow_right_IC3_N4")
            this
        }
    }

    override suspend fun show(): Boolean {
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        TabChangeDispatcher.removeTabChangeListener(tabChangeListener)
    }

    override fun onResume() {
        super.onResume()
        if (AiHelper.currentUnreadCount > 0) {
            updateBadgeCount(AiHelper.currentUnreadCount)
        } else {
            AiHelper.fetchUnreadCount()
        }
    }

    fun updateBadgeCount(count: Int) {
        badge?.run {
            if (count > 0) {
                visibility = View.VISIBLE
                text = count.toString()
            } else {
                visibility = View.GONE
                text = ""
            }
        }
    }

    private val unreadListener = object : AiHelper.AIHelpMsgListener {
        override fun onMsgCount(count: Int) {
            L.i("supportCell", "personal receive count:$count badge:$badge")
            updateBadgeCount(count)
        }
    }
}
