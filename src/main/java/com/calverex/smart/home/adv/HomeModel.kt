package com.calverex.smart.home.adv

import com.calverex.smart.common.ktx.serviceOf
import com.calverex.smart.commonbiz.api.family.AbsFamilyService
import com.calverex.smart.device.list.api.service.AbsDeviceDataService
import com.calverex.smart.home.adv.api.bean.HomeCardDataDiff
import com.calverex.smart.home.adv.api.bean.HomeDeviceCardUIBean
import com.calverex.smart.home.adv.api.bean.RoomCardBean
import com.calverex.smart.home.adv.api.bean.RoomCardSubBean
import com.calverex.smart.home.adv.api.bean.SimpleCardBean
import com.calverex.smart.home.adv.api.datasource.ICardDataSource
import com.calverex.smart.home.adv.api.service.AbsHomeAdvCardService
import com.calverex.smart.home.adv.api.ui.HomeCardData
import com.calverex.smart.home.sdk.ThingHomeSdk
import com.calverex.smart.home.sdk.bean.RoomInfoBean
import com.calverex.smart.home.sdk.callback.IThingResultCallback
import com.calverex.smart.homepage.api.AbsHomeCommonLogicService
import com.calverex.smart.homepage.getAppString
import com.calverex.smart.sdk.api.IResultCallback
import com.calverex.smart.standin.StandInCards

/**
 * The current home's card list. The cloud's card API is named by no file of the tree, so the
 * home's cards are kept in the card stand-in (StandInCards): a home seen for the first time gets the
 * default cards (all devices, all rooms, one card per device of the home). Each load hands the
 * shown cards to the card pages through the "home_adv_refresh" block. A home following the
 * default layout (DiyHomeConfig) shows the home's cards; a personal layout starts as a copy of them.
 */
object HomeModel {
    private val defaultCards = StandInCards.DEFAULT_CARDS
    private val personalCards = StandInCards.PERSONAL_CARDS
    private val followDefault = StandInCards.FOLLOW_DEFAULT
    private var nextCardId = 1L
    private var cache = ArrayList<HomeCardData>()

    /** Each room's scenes as the room's list last answered (a room card shows them after the room's devices). */
    private val roomScenes = StandInCards.ROOM_SCENES

    /** The last loaded cards (the AI earbuds card looks for its type among them). */
    val list_2: List<HomeCardData>
        get() = cache

    var name: String? = null
        private set

    /** True once a load reached the cloud's list (not just the local cache). */
    var isLoadCloudCardList = false
        private set

    private var networkAvailable = true

    private fun currentHomeId(): Long = serviceOf(AbsFamilyService::class)?.currentHomeId ?: 0L

    /** Whether the home shows its default layout (true until switched to a personal one). */
    fun isFollowDefault(homeId: Long): Boolean {
        return followDefault[homeId] ?: true
    }

    private fun newCard(type: Int, contentId: String?, cardName: String?) = HomeCardData().apply {
        cardId = nextCardId++
        cardType = type
        cardContentId = contentId
        this.cardName = cardName
    }

    private fun cardsOf(homeId: Long): ArrayList<HomeCardData> {
        val home = defaultCards.getOrPut(homeId) {
            val list = arrayListOf(
                newCard(2, null, getAppString(R.string.home_adv_card_all_devices)),
                newCard(3, null, getAppString(R.string.home_adv_card_all_rooms)),
            )
            ThingHomeSdk.getDataInstance().getHomeDeviceList(homeId)?.forEach {
                // a camera's card is the large camera card (style 4)
                list.add(newCard(7, it.devId, it.name).apply { icon = it.iconUrl; if (it.category == "sp") cardStyle = 4 })
            }
            list
        }
        if (isFollowDefault(homeId)) {
            return home
        }
        return personalCards.getOrPut(homeId) { ArrayList(home.map { it.copy() }) }
    }

    /** Hands the shown cards to the pages and keeps them as the local cache. */
    private fun publish(cards: List<HomeCardData>): ArrayList<HomeCardData> {
        cache = ArrayList(cards.filter { it.isShow }.map { it.copy().apply { data = contentOf(this) } })
        serviceOf(AbsHomeCommonLogicService::class)?.executeBlockEx("home_adv_refresh", ArrayList(cache))
        loadRoomScenes(currentHomeId())
        return ArrayList(cache)
    }

    /**
     * Asks the room of each room card the current home shows for its scenes; when a room's scenes
     * changed, the cards are shown again.
     */
    private fun loadRoomScenes(homeId: Long) {
        if (homeId == 0L) return
        shownRoomCards(homeId).forEach { roomId ->
            ThingHomeSdk.newHomeInstance(homeId).queryRoomDevSceneList(roomId, object : IThingResultCallback<RoomInfoBean> {
                override fun onSuccess(result: RoomInfoBean?) {
                    val scenes = result?.ruleList.orEmpty().map {
                        RoomCardSubBean(RoomCardSubBean.TYPE_SCENE, it.ruleId, ruleName = it.ruleName, icon = it.icon, background = it.background)
                    }
                    if (roomScenes[roomId] != scenes) {
                        roomScenes[roomId] = scenes
                        if (homeId == currentHomeId() && roomId in shownRoomCards(homeId)) {
                            publish(cardsOf(homeId))
                        }
                    }
                }

                override fun onError(errorCode: String?, errorMessage: String?) {}
            })
        }
    }

    /** The rooms of the room cards the home shows (without making the home's cards). */
    private fun shownRoomCards(homeId: Long): List<Long> {
        val cards = if (isFollowDefault(homeId)) defaultCards[homeId] else personalCards[homeId]
        return cards.orEmpty().filter { it.cardType == 6 && it.isShow }.mapNotNull { it.cardContentId?.toLongOrNull() }
    }

    /**
     * A room card's content (its content id is the room's id): the room's name, its devices, then its
     * scenes; none when the home has no such room, so the card tells that its data is incomplete.
     */
    private fun roomCardOf(card: HomeCardData): HomeCardDataDiff? {
        val roomId = card.cardContentId?.toLongOrNull() ?: return card.data
        val room = ThingHomeSdk.getDataInstance().getRoomBean(roomId) ?: return null
        val cells = ArrayList<RoomCardSubBean>()
        room.deviceList?.forEach { cells.add(RoomCardSubBean(RoomCardSubBean.TYPE_DEVICE, it.devId, it.name, icon = it.iconUrl)) }
        roomScenes[roomId]?.let { cells.addAll(it) }
        return RoomCardBean(roomId, room.name, cells)
    }

    /**
     * What a card shows: the all-devices, all-rooms and scene cards their name (a scene also its icon
     * and colour), a room card its room, a card of a registered kind (AbsHomeAdvCardService) what its data source gives.
     */
    private fun contentOf(card: HomeCardData): HomeCardDataDiff? = when (card.cardType) {
        2, 3 -> SimpleCardBean(card.cardName)
        4 -> SimpleCardBean(card.cardName, card.icon, 0, card.background, card.cardContentId)
        6 -> roomCardOf(card)
        else -> (serviceOf(AbsHomeAdvCardService::class)?.getDataSource(card.cardType, card.cardStyle) as? ICardDataSource)
            ?.queryContentData(card) ?: card.data
    }

    fun changeName(name: String?) {
        this.name = name
    }

    fun updateName(name: String, callback: SimpleCallback<Boolean>) {
        val service = serviceOf(AbsFamilyService::class)
        if (service == null) {
            callback.onFailure(null, null)
            return
        }
        service.updateFamilyName(name, object : IResultCallback {
            override fun onError(code: String?, error: String?) = callback.onFailure(code, error)

            override fun onSuccess() = callback.onSuccess(true)
        })
    }

    fun networkChanged(available: Boolean) {
        networkAvailable = available
    }

    /** Without a current home or a network the load fails and the pages keep what they show. */
    fun getCardList(isRefreshing: Boolean, callback: SimpleCallback<ArrayList<HomeCardData>>) {
        val homeId = currentHomeId()
        if (homeId == 0L || !networkAvailable) {
            callback.onFailure(if (homeId == 0L) "NO_HOME" else "NETWORK_ERROR", null)
            return
        }
        isLoadCloudCardList = true
        callback.onSuccess(publish(cardsOf(homeId)))
    }

    fun getCardListWithoutBatch(callback: SimpleCallback<ArrayList<HomeCardData>>) = getCardList(false, callback)

    fun loadBatch() = getCardList(false, SimpleCallbackImpl())

    /** Shows the last loaded cards again, without asking the cloud. */
    fun getCardListLocal() {
        publish(cache)
    }

    /**
     * Copies the last loaded cards into [target], then syncs each device (7) and group (8) card's
     * data with the device list's item for it ("dev-<devId>", "group-<groupId>"); a card whose item
     * the list lacks keeps the data it had.
     */
    fun copyCacheThenSync(target: ArrayList<HomeCardData>) {
        val items = serviceOf(AbsDeviceDataService::class)?.getDataApi()?.getDataContainer()?.map.orEmpty()
        cache.mapTo(target) { it.copy() }
        target.forEach { card ->
            val key = when (card.cardType) {
                7 -> "dev-" + card.cardContentId
                8 -> "group-" + card.cardContentId
                else -> return@forEach
            }
            items[key]?.let { card.data = HomeDeviceCardUIBean(it) }
        }
    }

    /** A card already in the home (same type and content) is shown again instead of added twice. */
    fun addCard(cards: ArrayList<HomeCardData>, callback: SimpleCallback<Boolean>) {
        val homeId = currentHomeId()
        if (homeId == 0L) {
            callback.onFailure("NO_HOME", null)
            return
        }
        val list = cardsOf(homeId)
        cards.forEach { card ->
            val same = list.firstOrNull { it.cardType == card.cardType && it.cardContentId == card.cardContentId }
            if (same != null) {
                same.isShow = true
            } else {
                list.add(card.copy().apply { cardId = nextCardId++ })
            }
        }
        publish(list)
        callback.onSuccess(true)
    }

    fun removeCard(data: HomeCardData) {
        val list = cardsOf(currentHomeId())
        if (list.removeAll { it.cardId == data.cardId }) {
            publish(list)
        }
    }

    fun editCard(data: HomeCardData, callback: SimpleCallback<Boolean>) {
        val card = cardsOf(currentHomeId()).firstOrNull { it.cardId == data.cardId }
        if (card == null) {
            callback.onFailure("CARD_NOT_FOUND", null)
            return
        }
        card.cardStyle = data.cardStyle
        publish(cardsOf(currentHomeId()))
        callback.onSuccess(true)
    }

    /** Stores the order of the given cards; cards not named keep their place after them. */
    fun sortCards(sorted: List<HomeCardData>, callback: SimpleCallback<Boolean>) {
        val list = cardsOf(currentHomeId())
        val ids = sorted.map { it.cardId }
        val ordered = ids.mapNotNull { id -> list.firstOrNull { it.cardId == id } } +
            list.filter { it.cardId !in ids }
        list.clear()
        list.addAll(ordered)
        publish(list)
        callback.onSuccess(true)
    }

    /** Switches the current home between the default layout and a personal one, then reloads. */
    fun editDiyHomeConfig(isFollowDefault: Boolean, callback: SimpleCallback<ArrayList<HomeCardData>>) {
        val homeId = currentHomeId()
        if (homeId == 0L) {
            callback.onFailure("NO_HOME", null)
            return
        }
        followDefault[homeId] = isFollowDefault
        if (isFollowDefault) {
            personalCards.remove(homeId)
        }
        callback.onSuccess(publish(cardsOf(homeId)))
    }

    /** The names and icons of the cards the add-card page offered, by type and content. */
    private val offered = HashMap<String, Pair<String?, String?>>()

    /** Keeps an offered card's name and icon for a card made from it later ([saveCards]). */
    fun rememberOffered(type: Int, contentId: String?, name: String?, icon: String?) {
        offered["$type-${contentId.orEmpty()}"] = name to icon
    }

    /**
     * Makes the given cards the current home's card list, in this order (the add-card page's
     * confirmed choice): a card with a known id keeps its card and takes the given size; another
     * becomes a new card, named as the page offered it.
     */
    fun saveCards(cards: List<HomeCardData>, callback: SimpleCallback<ArrayList<HomeCardData>>) {
        val homeId = currentHomeId()
        if (homeId == 0L) {
            callback.onFailure("NO_HOME", null)
            return
        }
        val list = cardsOf(homeId)
        val saved = cards.map { card ->
            list.firstOrNull { card.cardId > 0L && it.cardId == card.cardId }?.apply {
                cardStyle = card.cardStyle
                isShow = true
            } ?: (offered["${card.cardType}-${card.cardContentId.orEmpty()}"] ?: Pair(null, null)).let { (name, icon) ->
                newCard(card.cardType, card.cardContentId, name).apply {
                    cardStyle = card.cardStyle
                    this.icon = icon
                }
            }
        }
        val now = System.currentTimeMillis()
        saved.forEachIndexed { index, card ->
            card.sortNum = saved.size - index
            card.padSortNum = saved.size - index
            card.gmtModified = now
        }
        list.clear()
        list.addAll(saved)
        callback.onSuccess(publish(list))
    }
}

/** A copy of each card, for a page to hold while the model's cache changes. */
fun deepCopy(cards: List<HomeCardData>): ArrayList<HomeCardData> = cards.mapTo(ArrayList()) { it.copy() }
