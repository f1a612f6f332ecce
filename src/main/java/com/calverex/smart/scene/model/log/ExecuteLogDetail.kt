package com.calverex.smart.scene.model.log

/** A scene log's executed action, as a stored log row (unnamed.LogEntity) gives it back. */
data class ExecuteLogDetail(
    val actionId: String?,
    val actionEntityId: String?,
    val actionEntityName: String?,
    val executeTime: String?,
    val errorCode: String?,
    val execStatus: Int,
    val errorMsg: String?,
    val actionEntityUrl: String?,
    val actionExecutor: String?,
    val detail: List<LogDetail>?,
)
