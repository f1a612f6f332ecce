/*
 * Takes banner lists pushed through submitBanners and keeps only the last one after 200 ms with no
 * new list. On the main thread it compares that list with the stored one, and runs the callback
 * only when the size differs or some entry differs in id or content. The stream is disposed when
 * the lifecycle owner is destroyed.
 */
package unnamed

import androidx.lifecycle.LifecycleOwner

import com.calverex.smart.android.common.utils.L
import com.calverex.smart.common.ktx.simpleDestroy

import io.reactivex.Emitter
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

class BannerUpdater(lifecycleOwner: LifecycleOwner, private val callback: () -> Unit) {
    private val bannerList = ArrayList<BannerEntry>()
    private lateinit var emitter: Emitter<List<BannerEntry>>
    /**
     * Subscribing on the trampoline scheduler runs the create block at once on the constructing
     * thread, so emitter is set before any caller can reach submitBanners.
     */
    private val disposable = Observable.create<List<BannerEntry>> { emitter = it }
            .debounce(200, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.trampoline())
            .observeOn(SchedulerProvider.mainThread())
            .subscribe(this::refreshBanners)

    init {
        lifecycleOwner.simpleDestroy {
            disposable.dispose()
        }
    }

    fun getBanners(): List<BannerEntry> = synchronized(bannerList) { bannerList }

    fun submitBanners(banners: List<BannerEntry>) {
        try {
            // Errors thrown while emitting are printed and swallowed, so a submit never throws to
            // the caller.
            emitter.onNext(banners)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    private fun refreshBanners(banners: List<BannerEntry>) {
        if (banners.size == bannerList.size) {
            banners.forEachIndexed { index, banner ->
                val old = bannerList[index]
                // A matching entry moves on to the next index. The first mismatch replaces the
                // whole list and returns, so the callback runs at most once. Example: both lists
                // hold 3 entries and entry 1 has new content, so the list is replaced at index 1.
                if (banner.sameId(old) && banner.sameContent(old)) return@forEachIndexed
                L.i("BannerUpdater2", "different content, notify update")
                replaceBanners(banners)
                return
            }
            // Every entry matched, so the stored list and the callback are left untouched.
            return
        } else {
            L.i("BannerUpdater2", "different size(${bannerList.size} => ${banners.size}), notify update")
            replaceBanners(banners)
        }
    }

    /**
     * The list is cleared and refilled in place, so callers holding the result of getBanners see
     * the new entries.
     */
    private fun replaceBanners(banners: List<BannerEntry>) {
        bannerList.clear()
        bannerList.addAll(banners)
        callback()
    }
}
