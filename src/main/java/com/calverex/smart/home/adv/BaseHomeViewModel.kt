package com.calverex.smart.home.adv

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.DiffUtil
import com.calverex.smart.common.ktx.serviceOf
import com.calverex.smart.commonbiz.api.family.AbsFamilyService
import com.calverex.smart.commonbiz.api.family.OnFamilyChangeObserver
import com.calverex.smart.home.adv.api.bean.add.AddEntryBean
import com.calverex.smart.home.adv.api.service.ViewController
import com.calverex.smart.home.adv.api.ui.HomeCardData
import com.calverex.smart.homepage.getAppDimen
import com.calverex.smart.homepage.getAppString
import com.calverex.smart.homepage.simple.SimpleLifecycleWrapper
import com.calverex.smart.uispecs.component.dialog.BooleanConfirmAndCancelListener
import com.calverex.smart.uispecs.component.util.FamilyDialogUtils
import unnamed.AddEntryDataSource
import unnamed.Router

/**
 * The card home's and the card edit page's common model: the page's card list (each page's model
 * fills it through a HomeAdvRefreshBlock from HomeModel), card removal, moves, sizes, and a reload
 * when the current home changes.
 */
abstract class BaseHomeViewModel(protected val fragment: HomeAdvFragment) : SimpleLifecycleWrapper(), IHomeViewModel {

    private val list = AddEntryDataSource(HomeCardDiff())

    private var addLauncher: ActivityResultLauncher<Intent>? = null

    private val familyObserver = OnFamilyChangeObserver { _, familyName ->
        logHome("family changed, start load card list")
        switchToLoadingState()
        HomeModel.changeName(familyName)
        refresh()
    }

    init {
        fragment.lifecycle.addObserver(this)
        // A card added on the add-entry page reloads the list without batching.
        addLauncher = fragment.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                HomeModel.getCardListWithoutBatch(provideAddCardSuccessCallback())
            }
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        serviceOf(AbsFamilyService::class)?.registerFamilyChangeObserver(familyObserver)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        serviceOf(AbsFamilyService::class)?.unregisterFamilyChangeObserver(familyObserver)
    }

    /** Told the reloaded list after a card was added. */
    open fun provideAddCardSuccessCallback(): SimpleCallback<ArrayList<HomeCardData>> = SimpleCallbackImpl()

    override fun getHomeList(): AddEntryDataSource<HomeCardData> = list

    override fun getCardDataAt(position: Int): HomeCardData? = list.list.getOrNull(position)

    /** Small cards (style 1) take one column of two and 80 dp; every other style takes the row and wraps. */
    override fun getCardLayoutParam(cardStyle: Int, cardType: Int): ViewGroup.LayoutParams =
        if (cardStyle == 1) {
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getAppDimen(R.dimen.home_adv_card_small))
        } else {
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }

    /**
     * Opens the add-card page (named by class) with the home's cards as its chosen
     * entries ("data"), as the room-tag home's card page does; without the page nothing opens.
     */
    override fun addCard() {
        val intent = Intent().setClassName(fragment.requireContext(), "com.calverex.smart.add.AddEntryActivity")
        val chosen = list.list.filter { it.isServerType }.map { AddEntryBean(it).apply { selected = true } }
        intent.putExtra("data", ArrayList(chosen))
        try {
            addLauncher?.launch(intent)
        } catch (e: ActivityNotFoundException) {
            logHome("add entry page not available")
        }
    }

    override fun deleteCard(data: HomeCardData) {
        HomeModel.removeCard(data)
    }

    override fun tempDeleteCardAt(position: Int) {}

    /** Moves one card; the list keeps the others' order. */
    override fun move(fromIndex: Int, toIndex: Int) {
        if (fromIndex == toIndex) {
            return
        }
        val cards = ArrayList(list.list)
        cards.add(toIndex, cards.removeAt(fromIndex))
        list.submitList(cards)
        onMoved()
    }

    open fun onMoved() {}

    /** Card sizes change only with a size choice, which no card offers yet. */
    override fun canEnlarge(data: HomeCardData): Boolean = false

    override fun canReduce(data: HomeCardData): Boolean = false

    override fun editCardStyle(data: HomeCardData) {
        if (data.cardId == 0L) return
        HomeModel.editCard(data, object : SimpleCallbackImpl<Boolean>() {
            override fun onSuccess(data: Boolean) = refreshCache()

            override fun onFailure(errorCode: String?, errorMsg: String?) = refreshCache()
        })
    }

    override fun editDiyhomeConfig(isFollowDefaultConfig: Boolean) {}

    override fun editHome(index: Int, distance: Int) {}

    override fun onClicked(data: HomeCardData) {}

    override fun onLongPressed(view: View, viewController: ViewController, data: HomeCardData) {}

    override fun entryAllDevicePage() {}

    override fun entryAllRoomPage() {}

    override fun manageScene(id: String) {}

    override fun gotoRoomPage(roomId: Long, scrollToDevice: Boolean) {
        val bundle = Bundle()
        bundle.putLong("roomId", roomId)
        bundle.putBoolean("scrollToDevice", scrollToDevice)
        Router.open(Router.createRequest(fragment.context, "wholehouse_room_devicelist", bundle))
    }

    /** Only confirming removes the card. */
    override fun invaildCardDialog(view: View, data: HomeCardData) {
        FamilyDialogUtils.showConfirmDialog(
            view.context,
            getAppString(R.string.home_adv_card_invaild_tips),
            "",
            getAppString(R.string.home_adv_card_delete),
            "",
            object : BooleanConfirmAndCancelListener {
                override fun onConfirm(o: Any?): Boolean {
                    deleteCard(data)
                    return true
                }

                override fun onCancel(o: Any?): Boolean = true
            }
        )
    }

    override fun updateName(name: String) {
        HomeModel.updateName(name, object : SimpleCallbackImpl<Boolean>() {
            override fun onSuccess(data: Boolean) = HomeModel.changeName(name)
        })
    }

    override fun switchToLoadingState() {
        fragment.view?.let { fragment.startAnimation(it) }
    }

    /** Cards are the same card by id; a card changed when its size, name, icon or loaded data changed. */
    private class HomeCardDiff : DiffUtil.ItemCallback<HomeCardData>() {
        override fun areItemsTheSame(oldItem: HomeCardData, newItem: HomeCardData) = oldItem.cardId == newItem.cardId

        override fun areContentsTheSame(oldItem: HomeCardData, newItem: HomeCardData) =
            oldItem.cardStyle == newItem.cardStyle && oldItem.cardName == newItem.cardName &&
                oldItem.icon == newItem.icon && oldItem.data?.hasSameContent(newItem.data) ?: (newItem.data == null)
    }
}
