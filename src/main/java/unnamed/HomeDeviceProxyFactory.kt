/*
 * Resolves the device core proxy through the home repository service. FamilyRelationManager uses
 * it to check home admin rights.
 */
package unnamed

import com.calverex.smart.common.ktx.serviceOf
import com.calverex.smart.homepage.repo.api.AbsHomeRepoService
import com.calverex.smart.homepage.repo.api.IHomeDeviceCoreProxy

/**
 * 从首页仓库服务获取设备代理，服务不存在时返回 null
 */
fun HomeDeviceProxyFactory(): IHomeDeviceCoreProxy? {
    val homeService = serviceOf(AbsHomeRepoService::class)
    return homeService?.deviceCoreProxy
}
