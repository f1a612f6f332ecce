package com.calverex.smart.home.adv

import androidx.lifecycle.MutableLiveData
import com.calverex.smart.common.ktx.serviceOf
import com.calverex.smart.home.adv.api.ui.HomeCardData
import com.calverex.smart.homepage.api.AbsHomeCommonLogicService
import com.calverex.smart.homepage.getAppString
import unnamed.ToastUtil

/**
 * The card edit page's model: moves stay on the page until complete() stores the new order; a
 * removed card is gone at once. Switching between the home's default layout and a personal one
 * is told through isFollowDefaultChange.
 */
class HomeEditViewModel(private val editFragment: HomeAdvEditFragment) : BaseHomeViewModel(editFragment) {

    /** True after a move that is not stored yet. */
    var moved = false
        private set

    val isFollowDefaultChange = MutableLiveData<Boolean>()

    init {
        serviceOf(AbsHomeCommonLogicService::class)?.addLogic(HomeAdvRefreshBlock(homeList, editFragment))
    }

    override fun onMoved() {
        moved = true
    }

    override fun refresh() {
        HomeModel.getCardList(true, SimpleCallbackImpl())
    }

    override fun refreshCache() {
        HomeModel.getCardListLocal()
    }

    /** Stores the page's order, then closes the page; a failure keeps the page open with a toast. */
    fun complete() {
        HomeModel.sortCards(ArrayList(homeList.list), UICallbackWrapper2(object : SimpleCallbackImpl<Boolean>() {
            override fun onSuccess(data: Boolean) {
                moved = false
                editFragment.closePage()
            }

            override fun onFailure(errorCode: String?, errorMsg: String?) {
                ToastUtil.showToast(editFragment.context, getAppString(R.string.network_disconnect_tip))
            }
        }))
    }

    override fun editDiyhomeConfig(isFollowDefaultConfig: Boolean) {
        HomeModel.editDiyHomeConfig(isFollowDefaultConfig, UICallbackWrapper2(object : SimpleCallbackImpl<ArrayList<HomeCardData>>() {
            override fun onSuccess(data: ArrayList<HomeCardData>) {
                isFollowDefaultChange.value = isFollowDefaultConfig
            }
        }))
    }
}
