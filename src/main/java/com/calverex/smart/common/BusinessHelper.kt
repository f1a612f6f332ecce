/*
 * Shared helpers for home-page features and API requests. The feature checks read FeatureSwitch
 * values and pass app resources as defaults. The add methods put optional or role-dependent post
 * fields onto an ApiParams.
 */
package com.calverex.smart.common

import com.calverex.smart.android.base.ApiParams
import com.calverex.smart.common.ktx.serviceOf
import com.calverex.smart.commonbiz.api.family.AbsFamilyService
import com.calverex.smart.home.adv.R
import com.calverex.smart.home.adv.api.service.AbsWholeHouseService
import com.calverex.smart.homepage.getAppBoolean
import com.calverex.smart.homepage.getAppString

import unnamed.FeatureSwitch

object BusinessHelper {
    /**
     * Resolved lazily on first use and may be null, in which case addIsGrayParam posts false.
     */
    private val absWholeHouseService: AbsWholeHouseService? by lazy { serviceOf(AbsWholeHouseService::class) }

    fun getDiyHomeEmptyPageStyle(): String = FeatureSwitch.getString(
        "diyHome_empty_page_style",
        getAppString(
            R.string.diyHome_empty_page_style
        )
    )

    fun isSupportHomeManger() =
        FeatureSwitch.getBoolean("is_support_home_manager", getAppBoolean(R.bool.is_support_home_manager))
    /**
     * Inverted: this returns true when disable_family_room is false.
     */
    fun isSupportRoom() =
        !FeatureSwitch.getBoolean("disable_family_room", getAppBoolean(R.bool.disable_family_room))
    fun addExtParam(params: ApiParams, extJsonStr:String="") {
        // The default empty string adds nothing, so extParam is posted only when a value is given.
        if (extJsonStr.isNotEmpty()) {
            params.putPostData("extParam",extJsonStr)
        }
    }
    /**
     * Without an explicit version, 15 is posted.
     */
    fun addCloudApiVersionParam(params: ApiParams, version:Int=15) {
        params.putPostData("cloudApiVersion", version)
    }
    fun addIsGrayParam(params:ApiParams){
        params.putPostData("isGray", absWholeHouseService?.isGrayDiyHomeOpenRoomGroup() == true)
    }
    fun addSpacePanelModelIdParam(service: AbsFamilyService, gid: Long, params:ApiParams){
        // The field is added only when getHomeRole returns 1; any other role leaves params
        // unchanged.
        if (service.getHomeRole(gid) == 1) {
            params.putPostData("spacePanelModelId", "appSpacePanelPublic")
        }
    }
}
