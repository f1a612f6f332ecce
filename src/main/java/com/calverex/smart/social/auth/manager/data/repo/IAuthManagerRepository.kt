package com.calverex.smart.social.auth.manager.data.repo

import unnamed.AppError
import unnamed.ErrorOrValue

/**
 * Both calls suspend and return either an AppError or the value inside ErrorOrValue.
 */
interface IAuthManagerRepository {
    /**
     * 获取授权数目
     */
    suspend fun getAuthCount(
        clientType: String
    ): ErrorOrValue<AppError, Int>

    /**
     * 查询是否授权
     * true - 已授权
     * false - 未授权
     */
    suspend fun isAuthorized(clientType: String): ErrorOrValue<AppError, Boolean>

    /**
     * Withdraws the authorization; true when the cloud took it back.
     */
    suspend fun deAuthorize(clientType: String): ErrorOrValue<AppError, Boolean>
}
