package unnamed

import android.app.Activity
import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentHashMap

/**
 * The container pages a mini app has open (one store per mini app id and extra id): each page is
 * kept under its key with its page ids, the newest last. The container pages add themselves when
 * they open and detach when they close.
 */
class MiniAppPageStore private constructor() {
    class PageRecord(val key: String, activity: Activity, private val ids: List<String>) {
        private val activityRef = WeakReference(activity)

        fun getActivity(): Activity? = activityRef.get()

        fun pageIds(): List<String> = ids
    }

    private val records = mutableListOf<PageRecord>()

    companion object {
        private val stores = ConcurrentHashMap<String, MiniAppPageStore>()

        @JvmStatic
        fun getInstance(miniAppId: String?, extraId: String?): MiniAppPageStore =
            stores.getOrPut("$miniAppId/$extraId") { MiniAppPageStore() }

        /** Closes every open container page of every mini app. */
        @JvmStatic
        fun finishAll() {
            stores.values.forEach { store -> store.pageRecords().forEach { it?.getActivity()?.finish() } }
        }
    }

    @Synchronized
    fun add(key: String, activity: Activity, pageIds: List<String>) {
        records.removeAll { it.key == key }
        records.add(PageRecord(key, activity, pageIds))
    }

    /** A container page of one page: kept under its page id. */
    @Synchronized
    fun bind(pageId: String?, pagePath: String?, activity: Activity) {
        add(pageId.orEmpty(), activity, listOfNotNull(pageId))
    }

    /** Closes every other page of the store: only the page with that hash code stays. */
    @Synchronized
    fun remove(keptHash: Int) {
        val others = records.filter { it.getActivity()?.hashCode() != keptHash }
        records.removeAll(others)
        others.forEach { it.getActivity()?.finish() }
    }

    @Synchronized
    fun detach(activity: Activity?) {
        records.removeAll { it.getActivity() == null || it.getActivity() === activity }
    }

    @Synchronized
    fun findPage(key: String): PageRecord? = records.lastOrNull { it.key == key }

    @Synchronized
    fun pageCount(): Int = records.size

    @Synchronized
    fun pageRecords(): List<PageRecord?> = records.toList()

    @Synchronized
    fun clear() {
        records.clear()
    }
}
