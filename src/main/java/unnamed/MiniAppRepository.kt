package unnamed

import com.zenlanex.smart.gzlminiapp.core.bean.MiniAppInfo
import java.util.concurrent.ConcurrentHashMap

/**
 * The mini apps this app knows (their info, as the cloud lists them), by id. The stand-in cloud
 * lists no mini apps, so only those put here are known; one version per id (the channel and the
 * message channel pick none).
 */
object MiniAppRepository {
    private val infos = ConcurrentHashMap<String, MiniAppInfo>()

    @JvmStatic
    fun put(info: MiniAppInfo) {
        info.miniProgramId?.let { infos[it] = info }
    }

    @JvmStatic
    fun find(miniAppId: String?, channelId: String?): MiniAppInfo? = miniAppId?.let { infos[it] }

    @JvmStatic
    fun findByVersion(miniAppId: String?, channelId: String?, msgChannel: Int): MiniAppInfo? = find(miniAppId, channelId)
}
