/*
 * Keeps the AI agent info and mini-app arguments passed to setup, and turns them into a pull-down
 * project list config and a floating entry config, both published through LiveValue. Two local
 * disable flags are combined with the server switches to decide what is enabled. Agent clicks send
 * a tracking event and then emit a RouterEvent, either to a mini app or to a link with query
 * parameters. setup must run before onAgentClick because both lateinit fields are read there.
 */
package unnamed

import android.net.Uri
import android.os.Bundle
import androidx.annotation.MainThread
import androidx.lifecycle.ViewModel
import com.calverex.smart.panel.common.ai.ProductAIAgentInfoBean
import com.calverex.smart.panel.common.ai.ProductAIInfoBean

class ProductAiViewModel : ViewModel() {

    // 请求接口获取的AI Agent信息
    private lateinit var agentsInfo: ProductAIInfoBean

    // 跳转miniApp所需要的参数
    private lateinit var miniAppArgsParser: MiniAppArgsParser

    // 悬浮入口临时控制变量
    private var floatDisabled = false

    // 项目详情UI临时控制变量
    private var projectDisabled = false

    // 专属项目悬浮入口的状态和内容
    val floatProjectState = LiveValue<FloatingAgentConfig?>(null)

    // 专属项目提示的内容 // 列表是否展开
    val projectListState = LiveValue<PullDownAgentsConfig?>(null)

    // 事件透传，
    val navigationState = LiveValue<RouterEvent?>(null)

    @MainThread
    private fun applyAgentsInfo(agentsInfo: ProductAIInfoBean) {
        // The list is enabled only when it has projects and the local flag is clear; otherwise
        // only enabled = false is set.
        if (!agentsInfo.projectList.isNullOrEmpty()) {
            projectListState.value = PullDownAgentsConfig(
                enabled = !projectDisabled,
                title = agentsInfo.dropDownText,
                agents = agentsInfo.projectList
            )
        } else {
            projectListState.value = PullDownAgentsConfig(
                enabled = false
            )
        }
        if (agentsInfo.floatProject != null) {
            // 有float Project 需要按照是否开关按钮进行UI展示逻辑计算
            floatProjectState.value = FloatingAgentConfig(
                enabled = (agentsInfo.floatEnabled != 0) && !floatDisabled,
                info = agentsInfo.floatProject,
            )
        } else {
            // 没有float Project 隐藏
            floatProjectState.value = FloatingAgentConfig(
                enabled = false,
            )
        }
    }

    private fun dispatchNavigation(data: ProductAIAgentInfoBean) {
        // A null or empty link routes to a mini app whose address is built from miniProgramId;
        // otherwise the link itself is opened with the device context added to it.
        if (data.link.isNullOrEmpty()) {
            val args = Bundle()
            args.putString("url", Uri.Builder().scheme("godzilla").authority(data.miniProgramId).toString())
            args.putString("deviceId", miniAppArgsParser.getDeviceId())
            args.putString("pid", miniAppArgsParser.getProductId())
            args.putLong("homeId", miniAppArgsParser.getHomeId())
            args.putString("aiPtChannel", data.aiPtChannel)
            navigationState.value = RouterEvent(
                "miniApp",
                args,
            )
        } else {
            val url = Uri.parse(data.link).buildUpon().apply {
                appendQueryParameter("pid", miniAppArgsParser.getProductId())
                // homeId is a Long and becomes text here; the parameters are added after any query
                // the link already has.
                appendQueryParameter("homeId", miniAppArgsParser.getHomeId().toString())
                appendQueryParameter("deviceId", miniAppArgsParser.getDeviceId())
            }.build().toString()
            navigationState.value = RouterEvent(url)
        }
    }

    /**
     * Stores both inputs before applying them, so the later click and toggle handlers can read the
     * lateinit fields.
     */
    fun setup(miniAppArgs: MiniAppArgsParser, agentsInfo: ProductAIInfoBean) {
        this.miniAppArgsParser = miniAppArgs
        this.agentsInfo = agentsInfo
        applyAgentsInfo(agentsInfo)
    }

    @MainThread
    fun onAgentClick(agent: ProductAIAgentInfoBean) {
        // 埋点
        Tracker.trackEvent("thing_pgFMrMeVTZWNgXCubnEya45RIMK2RFLJ", miniAppArgsParser.getTrackParams())
        dispatchNavigation(agent)
    }

    @MainThread
    fun setFloatDisabled(isDisabled: Boolean) {
        // Only a real change re-emits state, and copy keeps the config's other fields.
        if (floatDisabled != isDisabled) {
            floatDisabled = isDisabled
            // 更新UI逻辑
            floatProjectState.value = floatProjectState.value?.copy(
                enabled = (agentsInfo.floatProject != null) && (agentsInfo.floatEnabled != 0) && !isDisabled
            )
        }
    }

    @MainThread
    fun setProjectDisabled(isDisabled: Boolean) {
        if (projectDisabled != isDisabled) {
            projectDisabled = isDisabled
            // 更新UI逻辑
            projectListState.value = projectListState.value?.copy(
                enabled = !agentsInfo.projectList.isNullOrEmpty() && !isDisabled
            )
        }
    }
}
