package com.calverex.smart.uibizcomponents.pull.bean

/** A product's AI agents: the panel's bean (API m.life.ai.product.info), under the pull floor's name. */
typealias ProductAIInfoBean = com.calverex.smart.panel.common.ai.ProductAIInfoBean

/** One AI agent: the panel's bean, under the pull floor's name. */
typealias ProductAIAgentInfoBean = com.calverex.smart.panel.common.ai.ProductAIAgentInfoBean
