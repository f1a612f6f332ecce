/*
 * Prepares entries for the add-card screen and submits the user's picks as cards. loadCards runs a
 * CardQueryBuilder query on the business helper and passes intercept into CardQueryCallback, which
 * enriches entries and drops unwanted ones. toggleSelection flips one entry in a caller-owned
 * selection and returns a deep-copied tab list with updated selected flags. arrangeSelection
 * orders the selection, picks a style for each entry and submits them through CardBatchBuilder.
 */
package unnamed

import android.os.Handler
import android.text.TextUtils
import androidx.lifecycle.LifecycleOwner
import com.calverex.smart.common.ktx.serviceOf
import com.calverex.smart.device.list.api.bean.DeviceListConfig
import com.calverex.smart.device.list.api.bean.ui.HomeItemUIBean
import com.calverex.smart.device.list.api.data.IDeviceDataApi
import com.calverex.smart.device.list.api.service.AbsDeviceDataService
import com.calverex.smart.device.list.api.service.AbsDeviceListService
import com.calverex.smart.home.adv.R
import com.calverex.smart.home.adv.SimpleCallback
import com.calverex.smart.home.adv.UICallbackWrapper2
import com.calverex.smart.home.adv.deepCopy
import com.calverex.smart.home.adv.runOnWorkThread
import com.calverex.smart.home.adv.api.bean.BaseUIBean
import com.calverex.smart.home.adv.api.bean.DeviceSearchConditionsBean
import com.calverex.smart.home.adv.api.bean.add.AddEntryBean
import com.calverex.smart.home.adv.api.service.AbsHomeAdvCardService
import com.calverex.smart.homepage.appPackageName

/**
 * 该类主要用于后天逻辑，工作在 ThreadPools 中
 */
class AddCardEntryController(lifecycleOwner: LifecycleOwner) {
    /**
     * Created on first use, with a Handler on the looper that ThreadPools returns for
     * home_adv_business; queries and batch submission both go through it.
     */
    private val business: BusinessHelper by lazy {
        BusinessHelper(lifecycleOwner, Handler(ThreadPools.looper("home_adv_business")))
    }
    /**
     * The !! throws if no AbsDeviceDataService exists, on first access from isInDeviceMap or
     * fillDeviceInfo.
     */
    private val deviceDataApi: IDeviceDataApi by lazy {
        serviceOf<AbsDeviceDataService>()!!.O1()
    }

    private val deviceListConfig: DeviceListConfig by lazy {
        serviceOf<AbsDeviceListService>()!!.O1()
    }

    init {
        // 注册添加卡片入口的过滤器
        serviceOf<AbsHomeAdvCardService>()?.run {
            addCardEntryFilter(HomeCardFilter())
            addCardEntryFilter(EntryCardFilter())
        }
    }

    /**
     * 根据卡片类型获取样式。设备(7)、群组(8)及未列出的类型优先使用 [AbsHomeAdvCardService] 返回的样式
     */
    private fun cardStyleOf(item: AddEntryBean): Int {
        // Example: type 2 gives 1, type 7 with no card service gives 2, and type 20 with no
        // service gives 3.
        return when (item.type) {
            1, 5, 6, 9, 13, 14, 15 -> {
                3
            }

            2, 3, 4 -> {
                1
            }

            7, 8 -> {
                serviceOf<AbsHomeAdvCardService>()?.getAddCardStyle(item) ?: 2
            }

            else -> {
                serviceOf<AbsHomeAdvCardService>()?.getAddCardStyle(item) ?: 3
            }
        }
    }

    private fun isInDeviceMap(data: AddEntryBean): Boolean {
        val prefix =
            when (data.type) {
                7 -> {
                    "dev-"
                }

                8 -> {
                    "group-"
                }

                else -> {
                    ""
                }
            }
        // For types other than 7 and 8 the prefix is empty, so the bare contentId is looked up;
        // type 8 with contentId X becomes group-X.
        val key = prefix + data.contentId
        val map = deviceDataApi.m().map
        return map.containsKey(key)
    }


    /**
     * Mutates list in place: every entry is enriched first, then the surviving entries replace the
     * contents, so callers keep the same list object.
     */
    private fun intercept(list: ArrayList<AddEntryBean>, currentTab: Int) {
        list.forEach {
            fillDeviceInfo(it)
            // Runs after fillDeviceInfo, so a device or group icon wins and the default is only a
            // fallback.
            if (TextUtils.isEmpty(it.icon)) {
                fillDefaultIcon(it)
            }
        }


        // Drops entries with neither icon nor name, entries the card service hides, and, on tab 2,
        // entries absent from device data; the filters build a new list, so clearing list before
        // addAll loses nothing.
        list.filterNot { TextUtils.isEmpty(it.icon) && TextUtils.isEmpty(it.name) }.filter {
            isShown(it)
        }.filter {
            if (currentTab == 2) {
                // 该 tab 下只保留设备数据中存在的条目
                isInDeviceMap(it)
            } else {
                true
            }
        }.let {
            list.clear()
            list.addAll(it)
        }
    }

    private fun isShown(data: AddEntryBean): Boolean {
        return serviceOf<AbsHomeAdvCardService>()?.isShowCard(data.type, data.contentId) ?: true
    }

    private fun fillDeviceInfo(data: AddEntryBean) {
        val prefix =
            when (data.type) {
                7 -> {
                    "dev-"
                }

                8 -> {
                    "group-"
                }

                else -> {
                    ""
                }
            }
        // Only types 7 and 8 are enriched; an entry whose key has no map value keeps its current
        // fields.
        if (prefix.isNotEmpty()) {
            val key = prefix + data.contentId
            // The cast throws if the map holds a value of another type under this key.
            val homeItemBean = deviceDataApi.m().map[key] as HomeItemUIBean?
            if (homeItemBean != null) {
                data.icon = homeItemBean.iconUrl
                data.roomName = homeItemBean.roomName
                data.isGroup = homeItemBean.isGroup
            }
        }
    }

    private fun fillDefaultIcon(data: AddEntryBean) {
        // Types without a case keep their existing empty icon, and intercept then drops them if
        // their name is also empty.
        data.icon =
            when (data.type) {
                1 -> {
                    "android.resource://${appPackageName}/${R.drawable.ic_add_entry_weather}"
                }

                2 -> {
                    "android.resource://${appPackageName}/${R.drawable.ic_add_entry_device_entry}"
                }

                3 -> {
                    "android.resource://${appPackageName}/${R.drawable.ic_add_entry_room_list}"
                }

                6 -> {
                    "android.resource://${appPackageName}/${R.drawable.ic_add_entry_room}"
                }

                9 -> {
                    "android.resource://${appPackageName}/${R.drawable.diyhome_dp_dashboard}"
                }

                13 -> {
                    "android.resource://${appPackageName}/${R.drawable.ic_add_message_disturb}"
                }

                15 -> {
                    "android.resource://${appPackageName}/${R.drawable.ic_add_entry_ai}"
                }
                else -> {
                    data.icon
                }
            }
    }

    fun loadCards(
        currentTab: Int,
        condition: DeviceSearchConditionsBean?,
        callback: (Int, ArrayList<AddEntryBean>) -> Unit,
        errcallback: (message: String, id: String) -> Unit
    ) {
        // Without conditions only the tab is applied; both branches pass intercept and both
        // callbacks to CardQueryCallback.
        if (null == condition) {
            CardQueryBuilder().tab(currentTab).execute(business, CardQueryCallback(currentTab, ::intercept, callback, errcallback))
        } else {
            CardQueryBuilder().tab(currentTab)
                .modeIds(condition.modeIds)
                .categoryIds(condition.categoryIds.keys.toList())
                .roomIds(condition.roomIds)
                .noRoomFilter(condition.noRoomFilter)
                .execute(business, CardQueryCallback(currentTab, ::intercept, callback, errcallback))
        }
    }

    fun currentRelationId(): Long {
        return deviceListConfig.relationManager.currentId()
    }

    fun toggleSelection(data: AddEntryBean, selection: MutableList<AddEntryBean>, currentTabList: List<BaseUIBean<Any>>, callback: SimpleCallback<List<BaseUIBean<Any>>>) {
        runOnWorkThread {
            var hasRemove = false
            val iterator = selection.iterator()
            // Every entry with the same id is removed, duplicates included, and if none matched
            // the entry is appended. Example: selection [A], toggling A gives [], then toggling B
            // gives [B].
            while (iterator.hasNext()) {
                val item = iterator.next()
                if (item.isSameId(data)) {
                    iterator.remove()
                    hasRemove = true
                }
            }
            if (!hasRemove) {
                selection.add(data)
            }

            val selectedKeys = selection.map { it.key }
            // The copy leaves currentTabList unchanged, and selected flags are set on the copy by
            // key membership.
            val copy = currentTabList.deepCopy()
            copy.forEach {
                if (it is AddEntryBean) {
                    it.isSelected = it.key in selectedKeys
                }
            }
            UICallbackWrapper2(callback).onSuccess(copy)
        }
    }

    fun arrangeSelection(defaultSelection: List<AddEntryBean>, selection: List<AddEntryBean>, callback: SimpleCallback<ArrayList<AddEntryBean>>) {
        runOnWorkThread {
            val cacheList = ArrayList<AddEntryBean>()
            // Entries also in defaultSelection come first, in default order and as the default
            // instances, then the rest in selection order. Example: default [A, B, C] and
            // selection [C, X, A] give [A, C, X].
            defaultSelection.forEach { it ->
                if (selection.isNotEmpty()) {
                    for (i in selection) {
                        if (i.isSameId(it)) {
                            cacheList.add(it)
                            break
                        }
                    }
                }
            }


            val listFromLeft: List<AddEntryBean> =
                selection.filter { selcetedItem ->
                    val mo: AddEntryBean? = cacheList.find { it.isSameId(selcetedItem) }
                    mo == null
                }
            cacheList.addAll(listFromLeft)
            CardBatchBuilder().apply {
                cacheList.forEach {
                    // An entry with a card id and at least one saved style keeps its first style;
                    // otherwise cardStyleOf decides.
                    val style = if (it.cardId > 0 && it.styles.size > 0) {
                        it.styles[0]
                    } else cardStyleOf(it)
                    add(it.type, style, it.cardId, it.contentId)
                }
                // SortedCardCallback hands cacheList, in this order, to callback on success.
                submit(business, UICallbackWrapper2(SortedCardCallback(callback, cacheList)))
            }
        }
    }
}
