package com.calverex.smart.homearmed.channel.api

import android.content.Context
import com.calverex.smart.homearmed.channel.api.listen.OnInitStatusListener
import unnamed.BaseService

/**
 * @Description 信道绑定 Service API
 **/
abstract class AbsChannelService : BaseService() {

    /**
     * 连接cc后初始化信道模块
     */
    abstract fun initSecurity(
        context: Context,
        id: Long,
        onInitStatusListener: OnInitStatusListener?
    )

}
