package com.calverex.smart.panel.common.ai

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** A product's AI agents (API m.life.ai.product.info): the pull-down list and the floating one. */
@Parcelize
data class ProductAIInfoBean(
    var projectList: List<ProductAIAgentInfoBean>? = null,
    var dropDownText: String? = null,
    var floatProject: ProductAIAgentInfoBean? = null,
    var floatEnabled: Int = 0
) : Parcelable

/** One AI agent: a link to open, or else a mini program (by id and channel). */
@Parcelize
data class ProductAIAgentInfoBean(
    var name: String? = null,
    var icon: String? = null,
    var link: String? = null,
    var miniProgramId: String? = null,
    var aiPtChannel: String? = null
) : Parcelable
