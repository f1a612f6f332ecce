package unnamed

import com.calverex.smart.panel.common.ai.ProductAIAgentInfoBean

/** The panel's pull-down AI agents: shown when enabled, under a title. */
data class PullDownAgentsConfig(
    val enabled: Boolean = false,
    val title: String? = null,
    val agents: List<ProductAIAgentInfoBean>? = null
)
