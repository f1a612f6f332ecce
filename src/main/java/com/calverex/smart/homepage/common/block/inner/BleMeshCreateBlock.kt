/*
 * Background logic block that makes sure the current home has a BLE mesh. On the shared executor
 * it reads the home's cached mesh list through the repository's device proxy. It asks for a new
 * mesh only when that list exists but is empty.
 */
package com.calverex.smart.homepage.common.block.inner

import android.os.Bundle
import androidx.lifecycle.LifecycleOwner
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.common.ktx.serviceOf
import com.calverex.smart.commonbiz.api.family.AbsFamilyService
import com.calverex.smart.homepage.api.BaseLogicBlock
import com.calverex.smart.homepage.repo.api.AbsHomeRepoService
import unnamed.ThreadPools

class BleMeshCreateBlock(private val lifecycleOwner: LifecycleOwner):BaseLogicBlock(lifecycleOwner, "home_blemesh_v2_create") {


    private val familyService by lazy {
        serviceOf<AbsFamilyService>()
    }

    private val deviceCoreProxy by lazy {
        val homeRepoService = serviceOf<AbsHomeRepoService>()
        homeRepoService?.deviceCoreProxy
    }



    override fun run(bundle: Bundle?) {
        ThreadPools.executor.execute {
            val familyService = familyService
            val bleMeshRepo = deviceCoreProxy
            if (familyService != null && bleMeshRepo != null) {
                // The home id is read once, so the cache lookup and the create call both target
                // the same home.
                val homeId = familyService.currentHomeId

                // Create a BLE mesh for the home when none is cached yet
              bleMeshRepo.getHomeCacheDataInstance().getHomeBleMeshList(homeId)?.apply {
                  // A run that creates a mesh logs size 0 and then createBleMesh.
                  L.i(
                      "BleMeshCreateBlock",
                      "getHomeBleMeshList :${this.size}"
                  )
                  if (this.isEmpty()) {
                      L.i("BleMeshCreateBlock", "createBleMesh")
                      // A null cached list skips this call entirely, unlike an empty one. The
                      // second argument is passed as null.
                      bleMeshRepo.getBleMeshInstance().createBleMesh(homeId, null)
                  }

              }
            }

        }
    }

}
