package com.calverex.smart.scene.core.domain.edit

/** What the editor's extension info dialog shows of the scene being edited: where it runs and its panel type. */
data class ExtConditionParams(val linkageType: Int, val panelType: Int)
