/*
 * Holds whether the floating agent is enabled and its info; the defaults are disabled with no
 * info.
 */
package unnamed

import com.calverex.smart.panel.common.ai.ProductAIAgentInfoBean

data class FloatingAgentConfig(
    val enabled: Boolean = false,
    val info: ProductAIAgentInfoBean? = null
)
