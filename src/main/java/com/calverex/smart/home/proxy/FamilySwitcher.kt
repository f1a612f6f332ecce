/*
 * Reacts to a request for a target family id. It returns early when that id is already current.
 * Otherwise it fetches the home list asynchronously and, when a home with that id is found, passes
 * its id and name to the family service's updateHomeName. Failures and unknown ids are only
 * logged.
 */
package com.calverex.smart.home.proxy

import com.calverex.smart.android.common.utils.L
import com.calverex.smart.commonbiz.api.family.AbsFamilyService
import com.calverex.smart.home.sdk.bean.HomeBean
import com.calverex.smart.home.sdk.callback.IThingGetHomeListCallback
import com.calverex.smart.homepage.getService
import com.calverex.smart.homepage.repo.api.AbsHomeRepoService

class FamilySwitcher {
    fun switch(tryToFamilyId: Long) {
        val familyService = getService(AbsFamilyService::class)

        // If the family service is missing, the comparison is null against a Long and is false, so
        // the query still runs.
        if (familyService?.currentHomeId == tryToFamilyId) {
            L.i("router_switch_family", "no need to switch")
            return
        }

        // Any missing service, proxy or manager in this chain skips the query silently.
        getService(AbsHomeRepoService::class)?.deviceCoreProxy?.getHomeManager()?.queryHomeList(
            object : IThingGetHomeListCallback {
                override fun onError(
                    errorCode: String?,
                    error: String?
                ) {
                    L.i("router_switch_family", "$errorCode:$error")
                }

                override fun onSuccess(homeBeans: MutableList<HomeBean>?) {
                    // Picks the first home whose id matches; a null list gives null and takes the
                    // logging branch.
                    val targetFamily = homeBeans?.find { item ->
                        item.homeId == tryToFamilyId
                    }

                    if (targetFamily != null) {
                        getService(AbsFamilyService::class)?.updateHomeName(
                            targetFamily.homeId,
                            targetFamily.name
                        )
                    } else {
                        L.i("router_switch_family", "no such family:$tryToFamilyId")
                    }
                }
            }
        )
    }
}
