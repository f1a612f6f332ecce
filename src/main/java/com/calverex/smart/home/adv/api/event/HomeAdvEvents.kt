package com.calverex.smart.home.adv.api.event

import com.calverex.smart.home.adv.api.ui.HomeCardData

/** A device was added to the home: the card home reloads and scrolls to the new card. */
class DeviceAddedEvent

/** Reload the card list only (after delayTime ms), e.g. after the scenes were sorted. */
class HomeOnlyCardRefreshEvent(val delayTime: Long = 0L)

/** Scroll the card home by (dx, dy) pixels. */
class HomeRecyclerViewScrollEvent(val dx: Int, val dy: Int)

/** New cards for the card home; a null list asks it to reload. */
class HomeRefreshEvent(val list: ArrayList<HomeCardData>?)

/** A scene was created: it becomes a scene card of the home. */
class SceneAddedEvent(val id: String, val name: String?, val icon: String?, val bg: String?)
