/*
 * Measures page load durations by page key and reports them as statistic events. processStart
 * opens a Page, eventStart and eventEnd time named sub-events, and custom attaches extra fields.
 * One of the three processEnd variants closes the page, fills in unfinished event ends, and sends
 * a success or error event with duration, cache flag and request time. Every access to the shared
 * pages map is synchronized on it, and calls for a key with no open page are ignored.
 */
package com.calverex.smart.homepage

import android.annotation.SuppressLint
import android.os.SystemClock
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.homepage.exposure.api.AbsPageCountService
import com.calverex.smart.homepage.utils.StatUtil
import com.calverex.smart.thingmodule_annotation.ThingService
import java.util.HashMap

@ThingService
@SuppressLint("NewApi")
class PageCountService: AbsPageCountService() {

    /**
     * Holds open pages by key; an entry lives from processStart until the first end call for that
     * key removes it.
     */
    private val pages: HashMap<String, Page> = HashMap()

    private fun error(msg: String) {
        L.e("PageCountService", msg)
    }

    private fun loginfo(msg: String) {
        L.i("PageCountService", msg)
    }

    private fun log(msg: String) {
    }

    override fun eventStart(pageKey: String, eventName: String) {
        log("eventStart: $eventName => $pageKey")
        synchronized(this.pages) {
            val page = this.pages[pageKey] ?: return
            // A duplicate event name replaces the earlier event, which restarts its timing, and
            // only logs an error.
            page.events.put(eventName, Event(eventName))?.also {
                error("event: $eventName already exist")
            }
        }
    }

    override fun eventEnd(pageKey: String, eventName: String) {
        log("eventEnd: $eventName => $pageKey")
        synchronized(this.pages) {
            val page = this.pages[pageKey] ?: return
            val event = page.events[eventName]
            if (event != null) {
                // Only the first eventEnd sets the end time; later calls keep it and log an error,
                // and unknown events are ignored.
                if (event.end == -1L) {
                    event.end = SystemClock.elapsedRealtime()
                    log("$pageKey => $eventName ended, costs: ${event.end - event.start} ms")
                } else {
                    error("event: $eventName already ended")
                }
            }
        }
    }

    private fun end(pageKey: String, success: Boolean, cache: Boolean) {
        log("processEnd: $pageKey")
        synchronized(this.pages) {
            // Removing the page first means a second end call for the same key returns early, so
            // stats are sent at most once per processStart.
            val page = this.pages.remove(pageKey) ?: return

            if (page.end != -1L) return
            page.end = SystemClock.elapsedRealtime()

            // 事件有可能没有和页面一样完整的时间
            page.events.forEach { entry ->
                entry.value.apply {
                    // An event still open takes the page end time. For example, with a page end of
                    // 1800, an open event started at 1200 reports 600 ms.
                    if (this.end == -1L) {
                        this.end = page.end
                    }
                }
            }

            val event = if (success) "thing_3otay6e55xer6cgaldxpxsqpi5m8di4f" else "thing_fg5zi0ykawwdvgzwttpcwh1l1k5alg4o"
            val customs = HashMap<String, String>().apply {
                put("pageKey", page.name)
                put("pageDuration", (page.end - page.start).toString())
                put("pageCache", (if (cache) 1 else 0).toString())
                page.events.forEach { entry ->
                    if (entry.value.name.startsWith("request")) {
                        put("requestDuration", (entry.value.end - entry.value.start).toString())
                    }
                }
                // Custom fields are written last, so a custom key such as pageDuration overrides
                // the computed value.
                page.customs.forEach {
                    put(it.key, it.value)
                }
            }
            StatUtil.setStatEvent(event, customs)

            loginfo("$pageKey ended,cache $cache costs: ${page.end - page.start} ms")
        }
    }

    override fun processEnd(pageKey: String) {
        end(pageKey, true, false)
    }

    override fun processEndError(pageKey: String) {
        end(pageKey, false, false)
    }

    override fun processEndWithCache(pageKey: String) {
        end(pageKey, true, true)
    }

    override fun processStart(pageKey: String) {
        log("processStart: $pageKey")
        synchronized(this.pages) {
            // Starting a key that is already open replaces its Page, discarding earlier events and
            // customs, and logs an error.
            this.pages.put(pageKey, Page(pageKey))?.also {
                error("page: $pageKey already started")
            }
        }
    }

    override fun custom(pageKey: String, key: String, value: String) {
        synchronized(this.pages) {
            // Custom values for a page key that is not open are dropped.
            this.pages[pageKey]?.customs?.put(key, value)
        }
    }

}
