package unnamed

import com.calverex.smart.android.base.ApiParams
import com.calverex.smart.android.network.Business
import com.calverex.smart.homearmed.camera.bean.CoverBean

/**
 * Asks the cloud for the covers of a home's cameras. The tree names no API for it:
 * thing.m.security.camera.cover.list is invented, and the stand-in cloud does not answer it
 * (API_NOT_SUPPORTED), so the request fails.
 */
class CoverRemoteDataSource : Business() {
    fun requestCovers(gid: Long, devIds: ArrayList<String>, listener: ResultListener<ArrayList<CoverBean>>) {
        val params = ApiParams(API_COVER_LIST, "1.0")
        params.setGid(gid)
        params.putPostData("devIds", devIds.joinToString(","))
        asyncArrayList(params, CoverBean::class.java, listener)
    }

    companion object {
        const val API_COVER_LIST = "thing.m.security.camera.cover.list"
    }
}
