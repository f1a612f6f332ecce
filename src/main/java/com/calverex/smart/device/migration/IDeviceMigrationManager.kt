package com.calverex.smart.device.migration

import androidx.annotation.Keep
import com.calverex.smart.android.network.Business
import com.calverex.smart.device.migration.bean.MigrationInfo
import java.util.ArrayList

@Keep
interface IDeviceMigrationManager {

    /**
     * Migration states are plain strings, so compare them with equals against these constants.
     * FINISH and FAILED describe the outcome of a migration, and the other values describe its
     * stages.
     */
    companion object {
        /**
         * initial migration state
         */
        const val NONE = "NONE"

        /**
         * migrating target gateway osinit(reset/os update)
         */
        const val OS_CONFIG_INIT = "OS_CONFIG_INIT"

        /**
         * migrating target gateway reset config
         */
        const val DEVICE_CONFIG_INIT = "DEVICE_CONFIG_INIT"

        /**
         * migrating target gateway devices
         */
        const val DEVICE_DATA_INIT = "DEVICE_DATA_INIT"

        /**
         * migration finish
         */
        const val FINISH = "FINISH"

        /**
         * migration failed
         */
        const val FAILED = "FAILED"
    }

    /**
     * 添加迁移状态监听器
     */
    fun addMigratedStateListener(listener: IMigratedStateListener)

    /**
     * 移除迁移状态监听器
     */
    fun removeMigratedStateListener(listener: IMigratedStateListener)

    /**
     * 判断是否能迁移
     * @param gwId 待迁移的源网关ID
     * @param listener true 可以迁移
     *                 false 不可以迁移
     */
    fun isSupportedMigrationWithGwId(gwId: String, listener: Business.ResultListener<Boolean>)

    /**
     * 开始迁移
     * 待迁移的目标网关与发起迁移的设备id
     * @param snOrGwId 如果sn码存在,则传入sn码
     *                 如果sn码不存在,则传入gwId
     * @param gid 家庭id
     */
    fun startMigrateGateway(
        sourcesGwId: String,
        snOrGwId: String,
        gid: Long,
        listener: Business.ResultListener<MigrationInfo>
    )

    /**
     * 销毁对象
     */
    fun onDestroy()

    /**
     * 获取待迁移对象列表
     */
    fun getEnableMigratedGatewayList(
        gwId: String,
        gid: Long,
        listener: Business.ResultListener<ArrayList<String>>
    )

    /**
     * 获取迁移状态
     */
    fun getMigratedGwState(gwId: String, listener: Business.ResultListener<MigrationInfo>)
}
