/*
 * Shows an AI assistant entry in the personal-center toolbar when the assistant service reports it
 * enabled, and hands taps on it to that service. show() decides visibility and logs a show event
 * only when the entry will appear. onCreateView inflates the layout and wires the text view to
 * onClick, which logs a click event and calls onEnableSource.
 */
package com.calverex.smart.personal.center.plug.cell.toolbar

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.calverex.smart.ai.assistant.api.AIAssistantEnableService
import com.calverex.smart.archer.anno.ArcherCell
import com.calverex.smart.personal.center.plug.R
import com.calverex.smart.personal.center.plug.cell.base.DefaultArcherCell
import com.calverex.smart.widget.ThingTextView
import unnamed.PersonalCenterAnalytics
import unnamed.ServiceLocator

/**
 * 顶部 AI 助理入口 Cell，负责展示与跳转。
 */
@ArcherCell
class AIAssistantCell : DefaultArcherCell(), View.OnClickListener {

    /**
     * Looked up once per cell instance and may be null. When it is null, show() returns false and
     * a click only logs the event.
     */
    private val assistantService =
        ServiceLocator.findService<AIAssistantEnableService>(AIAssistantEnableService::class.java.name)
    private val EVENT_AI_ASSISTANT_ENTRANCE_SHOW = "thing_2YVvlg50EZPEjUvXIpUSB3qCLvKVgVCt"
    private val EVENT_AI_ASSISTANT_ENTRANCE_CLICK = "thing_XlvLEmxxUvpK77JbjLGID6Ui8X0k9kL1"

    /**
     * 处理点击事件，埋点上报并委托归属域启动逻辑。
     */
    override fun onClick(v: View?) {
        PersonalCenterAnalytics.logEvent(
            EVENT_AI_ASSISTANT_ENTRANCE_CLICK,
            mapOf("source" to "mine")
        )
        assistantService?.onEnableSource(5)
    }

    /**
     * 创建入口视图。
     */
    override fun onCreateView(parent: ViewGroup): View? {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.personal_toolbar_ai_assistant, parent,
            false
        )
        view.findViewById<ThingTextView>(R.id.tv_ai_assistant)?.let {
            it.visibility = View.VISIBLE
            it.gravity = Gravity.CENTER
            it.setOnClickListener(this)
        }
        return view
    }

    /**
     * 根据归属域能力判断是否显示入口，并在展示时上报埋点。
     */
    override suspend fun show(): Boolean {
        // The show event is logged during the visibility check itself, so each call to show() that
        // finds the service enabled logs one event.
        return assistantService?.let { service ->
            val showEntrance = service.isEnabled()
            if (showEntrance) {
                PersonalCenterAnalytics.logEvent(
                    EVENT_AI_ASSISTANT_ENTRANCE_SHOW,
                    mapOf("source" to "mine")
                )
            }
            showEntrance
        } ?: false
    }
}
