/*
 * Base view model for the mixed home card list, tied to a fragment that it holds only weakly. On
 * construction it registers itself on the fragment lifecycle and registers an activity-result
 * launcher. The lifecycle callbacks then register and unregister a family change observer, which
 * reloads the cards when the family switches. Card edits go through HomeModel and are mirrored
 * into one lazily built AddEntryDataSource by submitting fresh list copies, which also back moves,
 * style previews and position lookups. It also sizes cards from screen width and style, and opens
 * the add-entry and room pages.
 */
package com.calverex.smart.mix.cy

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityOptionsCompat
import androidx.lifecycle.LifecycleOwner
import com.calverex.smart.base.R as BaseR
import com.calverex.smart.commonbiz.api.family.OnFamilyChangeObserver
import com.calverex.smart.home.adv.HomeModel
import com.calverex.smart.home.adv.IHomeViewModel
import com.calverex.smart.home.adv.R
import com.calverex.smart.home.adv.SimpleCallback
import com.calverex.smart.home.adv.SimpleCallbackImpl
import com.calverex.smart.home.adv.logHomeMix
import com.calverex.smart.home.adv.api.bean.add.AddEntryBean
import com.calverex.smart.home.adv.api.ui.HomeCardData
import com.calverex.smart.homepage.appDimen
import com.calverex.smart.homepage.appString
import com.calverex.smart.homepage.simple.SimpleLifecycleWrapper
import com.calverex.smart.uispecs.component.dialog.BooleanConfirmAndCancelListener
import com.calverex.smart.uispecs.component.util.FamilyDialogUtils
import java.lang.ref.WeakReference
import unnamed.AddEntryDataSource
import unnamed.DeviceTypeUtils as DeviceUtils
import unnamed.Router

// 首页卡片列表的基础 ViewModel
abstract class MixBaseHomeViewModel(fragment: MixHomeAdvFragment) : SimpleLifecycleWrapper(),
    IHomeViewModel {

    /**
     * Held weakly so this view model never keeps the fragment alive; every use goes through
     * the fragment property, which returns null once the fragment is collected.
     */
    private val fragmentRef = WeakReference(fragment)

    val fragment: MixHomeAdvFragment? get() = fragmentRef.get()

    /**
     * Set in init only while the fragment is still reachable; addCard does nothing while it is
     * null.
     */
    private var activityLauncher: ActivityResultLauncher<Intent>? = null

    /**
     * Lazy, so serviceOf is only called on the first use of familyService, in onCreate or
     * onDestroy.
     */
    private val familyServiceLazy = lazy(FamilyServiceProvider)

    /**
     * One observer instance is created lazily and reused, so onDestroy unregisters the same object
     * that onCreate registered.
     */
    private val observerLazy = lazy { OnFamilyChangeObserver { _, familyName ->
        // 家庭切换，重新加载
        logHomeMix("family changed, start load card list")
        switchToLoadingState()
        HomeModel.changeName(familyName)
        HomeModel.getCardListLocal()
        refresh()
    }}

    fun isFragmentAttached() :Boolean{
        // A null fragment makes both comparisons fail, so the result is false; otherwise the
        // fragment must not be detached and must still have a context.
        return fragment?.isDetached == false && fragment?.context!=null
    }

    private val familyService by familyServiceLazy

    private val observer: OnFamilyChangeObserver by observerLazy

    init {
        fragment?.run {
            // Registering here drives onCreate and onDestroy, which add and remove the family
            // observer.
            lifecycle.addObserver(this@MixBaseHomeViewModel)
            // requireActivity throws unless the fragment is attached, and the Fragment result API
            // requires this registration before the fragment is past the created state, so this
            // view model must be built early.
            activityLauncher =
                registerForActivityResult(ActivityResultContracts.StartActivityForResult(), requireActivity().activityResultRegistry) {
                    // 添加成功，直接刷新当前卡片列表
                    if (it.resultCode == Activity.RESULT_OK) {
                        HomeModel.getCardListWithoutBatch(provideAddCardSuccessCallback())
                    }
                }
        }
        observe()
    }

    /**
     * Hook for the callback given to the card reload after a successful add; the default
     * SimpleCallbackImpl is used unless a subclass overrides it.
     */
    open fun provideAddCardSuccessCallback() : SimpleCallback<ArrayList<HomeCardData>> {
        return SimpleCallbackImpl()
    }

    private fun observe() {
        fragment?.lifecycle?.addObserver(this)
    }

    /**
     * Hook called by NameUpdateCallback after a rename succeeds; it does nothing here.
     */
    open fun onNameChanged(name: String) {
    }

    override fun onCreate(owner: LifecycleOwner) {
        // With a null family service the observer is never registered, and onDestroy skips
        // unregistering in the same way.
        familyService?.registerFamilyChangeObserver(observer)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        familyService?.unregisterFamilyChangeObserver(observer)
    }

    /**
     * One data source per view model, created on first access; getHomeList, move and
     * tempchangeStyle all work on it.
     */
    private val list by lazy(HomeCardListFactory)

    override fun getHomeList(): AddEntryDataSource<HomeCardData> {
        return list
    }

    override fun addCard() {
        fragment?.run {
            activityLauncher?.let {
                // The add-entry page is named by class: it is not in the build yet.
                val intent = Intent().setClassName(requireContext(), "com.calverex.smart.add.AddEntryActivity")
                // Only server-type cards are passed, each wrapped and marked selected, under the
                // extra key "data".
                val data = getHomeList().list.filter {
                    it.isServerType
                }.map {
                    AddEntryBean(it).apply { selected = true }
                }
                intent.putExtra("data", ArrayList(data))
                // The result comes back to the launcher callback registered in init.
                it.launch(
                    intent,
                    ActivityOptionsCompat.makeCustomAnimation(
                        requireContext(),
                        BaseR.anim.add_entry_enter,
                        BaseR.anim.add_entry_exit
                    )
                )
            }
        }
    }

    override fun canEnlarge(data: HomeCardData): Boolean {
        // The card must be in state -1 and at its reduced style, with a larger style available;
        // then showStyle is set to that larger style as a side effect. For example, reduce 1,
        // enlarge 2 and realStyle 1 give showStyle 2 and true. The return inside run leaves
        // canEnlarge itself.
        return data.changeStyleResult?.run {
            val changeStyle = changeStyle
            if (changeStyle != null
                && data.changeStyleResult?.state == -1
                && changeStyle.canReduceStyle() == data.changeStyleResult!!.realStyle
                && changeStyle.canEnlargeStyle() > data.changeStyleResult!!.realStyle
            ) {
                data.changeStyleResult?.showStyle = changeStyle.canEnlargeStyle()
                return true
            }
            false
        } ?: false
    }

    override fun canReduce(data: HomeCardData): Boolean {
        // Mirror of canEnlarge: state -1, realStyle equal to the enlarged style and a smaller
        // style available; on success showStyle becomes the reduced style, so enlarge 2, reduce 1
        // and realStyle 2 give showStyle 1.
        return data.changeStyleResult?.run {
            val changeStyle = changeStyle
            if (changeStyle != null
                && data.changeStyleResult?.state == -1
                && changeStyle.canEnlargeStyle() == data.changeStyleResult!!.realStyle
                && changeStyle.canReduceStyle() < data.changeStyleResult!!.realStyle
            ) {
                data.changeStyleResult?.showStyle = changeStyle.canReduceStyle()
                return true
            }
            false
        } ?: false
    }

    override fun deleteCard(data: HomeCardData) {
        HomeModel.removeCard(data)
    }

    /**
     * 删除指定分组的卡片
     *
     * @param groupId 分组id
     */
    fun deleteGroupCardById(groupId: Long) {
        // Card content ids are strings, so the group id is compared as its decimal text; every
        // matching card is removed through deleteCard.
        val list = getHomeList().list
        list.forEach {
            if (it.cardContentId == groupId.toString()) {
                deleteCard(it)
            }
        }
    }

    override fun editCardStyle(data: HomeCardData) {
        // Cards with id 0 are skipped, and so are cards whose showStyle is missing or not
        // positive, which leaves the list untouched.
        if (data.cardId == 0L) return
        val showStyle = data.changeStyleResult?.showStyle ?: -1
        if (showStyle > 0) {
            // 先在本地临时修改样式
            tempchangeStyle(data.cardId, showStyle, 0)
            // refreshCache runs on both success and failure, so the temporary style is always
            // followed by it.
            HomeModel.editCard(data, object : SimpleCallbackImpl<Boolean>() {

                override fun onFailure(code: String?, msg: String?) {
                    refreshCache()
                }

                override fun onSuccess(res: Boolean) {
                    refreshCache()
                }
            })
        }
    }

    private fun tempchangeStyle(cardId: Long, style: Int, state: Int) {
        // Works on a copy and submits it, so the data source receives a new list rather than an
        // in-place change.
        val list = ArrayList(getHomeList().list)
        var idx = 0
        var origin: HomeCardData? = null
        // If several cards share the id, the last one found is replaced.
        list.forEachIndexed { index, data ->
            if (cardId == data.cardId) {
                idx = index
                origin = data
            }
        }
        origin?.let {
            list.remove(it)
            // The copy takes the old card's index, with the new style and the given style-result
            // state.
            val dup = it.copy()
            dup.cardStyle = style
            dup.changeStyleResult?.run {
                this.state = state
                if (state == 2) {
                    // 清除样式修改结果
                    dup.changeStyleResult = null
                }
            }
            list.add(idx, dup)
        }
        // Submitted even when no card matched, in which case the list content is unchanged.
        getHomeList().submitList(list)
    }

    override fun editDiyhomeConfig(isMoveStatus: Boolean) {
    }

    override fun editHome(index: Int, distance: Int) {

    }

    override fun getCardDataAt(position: Int): HomeCardData? {
        return try {
            // Because the lookup indexes a copy inside try, an out-of-range position returns null
            // instead of throwing.
            ArrayList(getHomeList().list)[position]
        } catch (e: Exception) {
            null
        }
    }

    override fun getCardLayoutParam(cardStyle: Int, cardType: Int): ViewGroup.LayoutParams {
        // Style 99 always spans the full width (-1 is MATCH_PARENT, -2 is WRAP_CONTENT); types 15,
        // 92, 94 to 96 and 100 to 103 wrap their height, and every other type fills the parent in
        // both directions.
        if (cardStyle == 99) {
            when (cardType) {
                15, 92 -> {}
                94, 95, 96 -> {}
                100, 101, 102, 103 -> {}
                else -> return ViewGroup.LayoutParams(-1, -1)
            }
            return ViewGroup.LayoutParams(-1, -2)
        }

        // Types 7 and 8 in style 3 span the full width and wrap their height instead of using the
        // fixed large height below.
        if (cardStyle == 3) {
            when (cardType) {
                7, 8 -> {
                    return ViewGroup.LayoutParams(-1, -2)
                }

                else -> {}
            }
        }

        val widthL: Int = if (fragment == null) {
            -1
        } else {
            // For example, a 1080 px screen with 48 px total spacing gives (1080 - 48) / 2 = 516
            // per column, and double-width styles then use 516 * 2 plus the gap.
            val scr = DeviceUtils.getScreenSize(fragment!!.requireActivity())
            // 屏幕宽度扣除间距后平分为两列
            (scr[0].toInt() - BaseR.dimen.home_card_total_space.appDimen) / 2
        }
        return when (cardStyle) {
            // 小卡片
            1 -> ViewGroup.LayoutParams(
                widthL,
                R.dimen.home_adv_card_small.appDimen
            )
            // 中卡片
            2, 6 -> ViewGroup.LayoutParams(
                widthL,
                R.dimen.home_adv_card_medium.appDimen
            )
            // 大卡片
            3 -> ViewGroup.LayoutParams(
                widthL * 2 + BaseR.dimen.home_card_gap.appDimen,
                R.dimen.home_adv_card_large.appDimen
            )

            // On a pad this style gets a fixed super height; elsewhere it wraps its content.
            4 -> ViewGroup.LayoutParams(
                widthL * 2 + BaseR.dimen.home_card_gap.appDimen, if (DeviceUtils.isPad()) {
                    R.dimen.home_adv_card_super.appDimen
                } else ViewGroup.LayoutParams.WRAP_CONTENT
            )

            5 -> ViewGroup.LayoutParams(
                // 占满2个卡片宽度，自适应高度
                widthL * 2 + BaseR.dimen.home_card_gap.appDimen, ViewGroup.LayoutParams.WRAP_CONTENT
            )
            7 -> ViewGroup.LayoutParams(
                widthL * 2 + BaseR.dimen.home_card_gap.appDimen, ViewGroup.LayoutParams.WRAP_CONTENT
            )
            8 -> ViewGroup.LayoutParams(
                widthL * 2 + BaseR.dimen.home_card_gap.appDimen, ViewGroup.LayoutParams.WRAP_CONTENT
            )

            else -> ViewGroup.LayoutParams(
                widthL, R.dimen.home_adv_card_small.appDimen
            )
        }
    }

    override fun gotoRoomPage(roomId: Long, scrollToDevice: Boolean) {
        fragment?.run {
            // The room page is opened through the router with roomId and scrollToDevice in the
            // bundle; nothing opens once the fragment is gone.
            val bundle = Bundle()
            bundle.putLong("roomId", roomId)
            bundle.putBoolean("scrollToDevice", scrollToDevice)
            Router.open(Router.createRequest(context, "wholehouse_room_devicelist", bundle))
        }
    }

    override fun invaildCardDialog(v: View, cardData: HomeCardData) {
        // Only confirming deletes the card; cancel leaves it in the list.
        FamilyDialogUtils.showConfirmDialog(
            v.context,
            R.string.home_adv_card_invaild_tips.appString,
            "",
            R.string.home_adv_card_delete.appString,
            "",
            object : BooleanConfirmAndCancelListener {
                override fun onCancel(data: Any?): Boolean {
                    return true
                }

                override fun onConfirm(data: Any?): Boolean {
                    deleteCard(cardData)
                    return true
                }
            })
    }

    override fun manageScene(id: String) {

    }

    open fun onMoved() {

    }

    override fun move(fromIndex: Int, toIndex: Int) {
        if (fromIndex == toIndex) {
            return
        }
        val list = ArrayList(this.list.list)
        // Moving down inserts a duplicate after the target before removing the original, so the
        // card lands at toIndex: [A,B,C,D] from 0 to 2 becomes [A,B,C,A,D], then [B,C,A,D].
        if (fromIndex < toIndex) {
            list.add(toIndex + 1, list[fromIndex])
            list.removeAt(fromIndex)
        } else {
            // Moving up inserts at toIndex first, which shifts the original one place right, hence
            // fromIndex + 1: [A,B,C,D] from 2 to 0 becomes [C,A,B,C,D], then [C,A,B,D].
            list.add(toIndex, list[fromIndex])
            list.removeAt(fromIndex + 1)
        }
        this.list.submitList(list)
        // onMoved runs after submitList, so subclasses react to the new order.
        onMoved()
    }

    override fun tempDeleteCardAt(position: Int) {
    }

    override fun updateName(s: String) {
        // The name is applied locally only in NameUpdateCallback, once HomeModel reports success.
        HomeModel.updateName(s, NameUpdateCallback(s, this))
    }

    override fun switchToLoadingState() {
        // Passes the fragment's root view to the fragment's startAnimation; nothing happens if the
        // fragment or its view is gone.
        fragment?.let {
            it.view?.apply {
                it.startAnimation(this)
            }
        }
    }
}
