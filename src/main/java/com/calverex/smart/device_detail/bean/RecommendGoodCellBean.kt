package com.calverex.smart.device_detail.bean

import com.calverex.smart.device.detail.bean.RecommendGoodsBean

/** The recommended goods row's cached state: whether it shows, and the mall's offer it opens. */
data class RecommendGoodCellBean(var show: Boolean = false, var goodsBean: RecommendGoodsBean? = null)
