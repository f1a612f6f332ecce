/*
 * Keeps one P2P session per device ID in a process-wide map, and wraps SDK setup and teardown with
 * success and fail callbacks. initSdk resolves a user ID and initialises the SDK's P2P object.
 * createP2PSession returns the cached session or creates and stores a P2pSessionImpl.
 * destroyP2PSession drops one entry, and deInitSdk clears them all.
 */
package unnamed

import android.text.TextUtils
import com.calverex.filetransfersession.IThingP2PSession
import com.calverex.filetransfersession.bean.ThingInitConfig
import com.calverex.sdk.core.PluginManager
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.interior.api.IThingUserPlugin
import com.calverex.smart.p2p.ThingP2PSdk
import java.util.concurrent.ConcurrentHashMap

object P2pSessionManager {

    /**
     * 存放deviceId - IThingP2PSession映射
     */
    private val sessions = ConcurrentHashMap<String, IThingP2PSession>()

    /**
     * 创建或者获取IThingP2PSession实例。
     * @param deviceId 设备ID。
     * @return 成功返回IThingP2PSession实例，失败返回null。
     */
    fun createP2PSession(deviceId: String): IThingP2PSession? {
        L.i("ThingP2pSessionManager", "createP2PSession，deviceId=$deviceId")
        if (TextUtils.isEmpty(deviceId)) {
            L.i("ThingP2pSessionManager", "deviceId is empty")
            return null
        }
        // Locking makes lookup and insert one step, so two threads asking for the same new device
        // get the same session instead of each creating one.
        return synchronized(sessions) {
            var session = sessions[deviceId]
            if (session == null) {
                session = P2pSessionImpl(deviceId)
                sessions[deviceId] = session
            }
            session
        }
    }

    /**
     * 反初始化SDK，会清除所有会话。
     *
     * @param success 执行成功的回调
     * @param fail 执行失败的回调
     */
    fun deInitSdk(success: () -> Unit, fail: (Int, String) -> Unit) {
        L.i("ThingP2pSessionManager", "deInitSDK enter")
        try {
            val p2p = ThingP2PSdk.getP2P()
            // A null P2P object reports P2P_CONNECT_P2P_SERVICE_NULL and leaves all sessions in
            // place.
            if (p2p == null) {
                fail(P2pResultCode.P2P_CONNECT_P2P_SERVICE_NULL.code, "IThingP2P is null")
                return
            }
            // Only the map is cleared; the P2P object is fetched here just to check that it is not
            // null.
            sessions.clear()
            success()
        } catch (e: Exception) {
            // Exceptions, including any thrown from the callbacks, are printed and swallowed, so
            // if getP2P throws, neither callback runs.
            e.printStackTrace()
        }
        L.i("ThingP2pSessionManager", "deInitSDK leave")
    }

    /**
     * 销毁IThingP2PSession实例。
     * @param deviceId 设备ID。
     */
    fun destroyP2PSession(deviceId: String) {
        L.i("ThingP2pSessionManager", "destroyP2PSession，deviceId=$deviceId")
        if (TextUtils.isEmpty(deviceId)) {
            L.i("ThingP2pSessionManager", "deviceId is empty")
            return
        }
        // An unknown ID is ignored, and a removed session receives no further call here.
        if (sessions.containsKey(deviceId)) {
            sessions.remove(deviceId)
        }
    }

    /**
     * 初始化SDK。
     * @param config 配置参数。
     * @param success 执行成功的回调
     * @param fail 执行失败的回调，包括code和message。
     */
    fun initSdk(config: ThingInitConfig, success: () -> Unit, fail: (Int, String) -> Unit) {
        L.i("ThingP2pSessionManager", "initSDK enter")
        //1.校验配置参数的合法性
        var useId = config.userId
        // An empty config userId falls back to the user plugin's current user uid; a null anywhere
        // along that chain leaves it empty and fails with INCORRECT_PARAM below.
        if (TextUtils.isEmpty(useId)) {
            val userPlugin = PluginManager.service<IThingUserPlugin>(IThingUserPlugin::class.java)
            useId = userPlugin?.userInstance?.user?.uid
        }
        L.i("ThingP2pSessionManager","useId :$useId")
        if(TextUtils.isEmpty(useId)){
            fail(P2pResultCode.INCORRECT_PARAM.code,"userId is empty")
            return
        }
        val p2p = ThingP2PSdk.getP2P()
        if(p2p == null){
            fail(P2pResultCode.P2P_CONNECT_P2P_SERVICE_NULL.code, "IThingP2P is null")
            return
        }
        // useId is non-empty at this point, and success runs right after init returns.
        p2p.init(useId)
        success()
        L.i("ThingP2pSessionManager", "initSDK leave")
    }

}
