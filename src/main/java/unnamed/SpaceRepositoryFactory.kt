/*
 * Passes a room panel request to SpaceRequestParams and relays the answer. fetchPanels hands the
 * home id and room ids on, and each result reaches the caller's listener unchanged.
 */
package unnamed

import com.calverex.smart.android.network.Business
import com.calverex.smart.android.network.http.BusinessResponse
import com.calverex.smart.space.api.bean.SpacePanelBean

/**
 * The space pages' repository: a home's room panels through the request params' cloud call.
 */
class SpaceRepositoryFactory private constructor(private val params: SpaceRequestParams) {

    fun fetchPanels(
        familyId: Long,
        roomIds: ArrayList<String>,
        listener: Business.ResultListener<ArrayList<SpacePanelBean>?>
    ) {
        // This listener only adapts the result type to the caller's nullable form. The home id
        // becomes the request's gid, and the room ids are joined with commas, so ["3","7"] is sent
        // as "3,7".
        params.getSpacePaneAsync(familyId, roomIds, object : Business.ResultListener<ArrayList<SpacePanelBean>> {
            override fun onFailure(bizResponse: BusinessResponse?, bizResult: ArrayList<SpacePanelBean>?, apiName: String?) =
                listener.onFailure(bizResponse, bizResult, apiName)

            override fun onSuccess(bizResponse: BusinessResponse?, bizResult: ArrayList<SpacePanelBean>?, apiName: String?) =
                listener.onSuccess(bizResponse, bizResult, apiName)
        })
    }

    companion object {
        fun create(params: SpaceRequestParams): SpaceRepositoryFactory = SpaceRepositoryFactory(params)
    }
}
