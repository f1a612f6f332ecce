package com.calverex.smart.homearmed.ui.service

import com.calverex.smart.homearmed.base.bean.Resource
import com.calverex.smart.homearmed.camera.bean.CoverBean

/** The cameras' covers of a home, by device id. */
interface ICameraService {
    suspend fun fetchCovers(gid: Long, devId: ArrayList<String>): Resource<ArrayList<CoverBean>>
}
