package unnamed

import android.os.Handler
import android.os.Looper
import com.calverex.smart.home.adv.HomeModel
import com.calverex.smart.home.adv.api.event.HomeRecyclerViewScrollEvent
import com.calverex.smart.home.sdk.bean.RoomInfoBean
import com.calverex.smart.sdk.ThingSdk

/** Shows the home's stored cards again on the card pages after a delay; a new request replaces a pending one. */
object HomeCardUpdater {
    private val handler = Handler(Looper.getMainLooper())
    private val update = Runnable { HomeModel.getCardListLocal() }

    fun scheduleUpdate(delayMillis: Long) {
        handler.removeCallbacks(update)
        handler.postDelayed(update, delayMillis)
    }

    /** The edit page scrolled by (dx, dy): the card home behind it scrolls along (HomeRecyclerViewScrollEvent). */
    fun onScrolled(dx: Int, dy: Int) {
        ThingSdk.getEventBus().post(HomeRecyclerViewScrollEvent(dx, dy))
    }

    /** A device or group card was put on the home: the card pages show the stored cards again, the new one among them. */
    fun updateCard(id: String, isGroup: Boolean) = scheduleUpdate(0)

    /** A scene card was put on the home: the card pages show the stored cards again, the new one among them. */
    fun updateSceneCard(scene: RoomInfoBean.SceneInRoom) = scheduleUpdate(0)

    /** The home's devices changed in a way that may bring a new card: the cards are loaded again. */
    fun attrSetEcho() = HomeModel.loadBatch()
}
