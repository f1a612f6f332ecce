/*
 * Tells RecyclerView's DiffUtil which home cards are the same, whether their content changed, and
 * what changed. Identity is the card's key. Content equality and change payloads are chosen by
 * cardType: each type casts data to the bean it expects and compares only the fields or helper
 * results used for it. Types without their own branch fall back to the data's generic
 * hasSameContent, or give no payload. A null payload makes DiffUtil rebind the whole card, while a
 * diff list is handed to the bind call for a partial update.
 */
package com.calverex.smart.mix.cy

import androidx.recyclerview.widget.DiffUtil
import com.calverex.smart.home.adv.api.bean.DpDashBoardCardBean
import com.calverex.smart.home.adv.api.bean.HomeAdvDisturbBean
import com.calverex.smart.home.adv.api.bean.HomeDeviceCardUIBean
import com.calverex.smart.home.adv.api.bean.HomeHeadBean
import com.calverex.smart.home.adv.api.bean.MiniProgramMediumDataBean
import com.calverex.smart.home.adv.api.bean.RoomCardBean
import com.calverex.smart.home.adv.api.bean.SimpleCardBean
import com.calverex.smart.home.adv.api.key
import com.calverex.smart.home.adv.api.ui.HomeCardData
import com.calverex.smart.home.adv.bean.HomeAdvWeatherBean
import com.calverex.smart.home.adv.diffList
import com.calverex.smart.home.adv.logHomeMix
import com.calverex.smart.home.adv.same

internal class HomeCardDiffCallback : DiffUtil.ItemCallback<HomeCardData>() {
    override fun areItemsTheSame(oldItem: HomeCardData, newItem: HomeCardData): Boolean {
        // Two entries are the same card when their keys match, so a card whose key changes is
        // removed and re-inserted rather than updated.
        return oldItem.key() == newItem.key()
    }

    override fun areContentsTheSame(oldItem: HomeCardData, newItem: HomeCardData): Boolean {
        // A changed cardState always counts as a content change, before any type-specific check.
        if (oldItem.cardState != newItem.cardState) {
            return false
        }
        // This check runs only when the old card has a changeStyleResult; if the old one is null,
        // the type branch decides alone, even when the new card has one.
        if (oldItem.changeStyleResult?.hasSameContent(newItem.changeStyleResult) == false) {
            return false
        }
        when (oldItem.cardType) {
            15 -> {
                // Null old data counts as changed, so the card is rebound.
                return oldItem.data?.hasSameContent(newItem.data) ?: false
            }

            96 -> {
                // The casts throw if data is not a HomeHeadBean; two null heads compare equal and
                // count as unchanged.
                val oldHead = oldItem.data as HomeHeadBean?
                val newHead = newItem.data as HomeHeadBean?
                return oldHead?.name == newHead?.name && oldHead?.isNetworkAvailable == newHead?.isNetworkAvailable
            }

            1 -> {
                // All four plain fields must match, then the old bean must be present and both air
                // values must report same; a null air1 or air2 on the old bean makes the card
                // count as changed.
                val oldWeather = oldItem.data as HomeAdvWeatherBean?
                val newWeather = newItem.data as HomeAdvWeatherBean?
                return oldWeather?.icon == newWeather?.icon &&
                    oldWeather?.background == newWeather?.background &&
                    oldWeather?.unit == newWeather?.unit &&
                    oldWeather?.temp == newWeather?.temp &&
                    oldWeather != null &&
                    oldWeather.air1?.same(newWeather?.air1) == true &&
                    oldWeather.air2?.same(newWeather?.air2) == true
            }

            2, 3 -> {
                // Two null beans compare equal on every field here, so the card counts as
                // unchanged.
                val oldSimple = oldItem.data as SimpleCardBean?
                val newSimple = newItem.data as SimpleCardBean?
                return oldSimple?.name == newSimple?.name && oldSimple?.iconRes == newSimple?.iconRes && oldSimple?.icon == newSimple?.icon
            }

            4 -> {
                // This type compares fields on the card itself, not on its data.
                return oldItem.background == newItem.background && oldItem.icon == newItem.icon && oldItem.cardName == newItem.cardName
            }

            5 -> {
                // Both sides must carry the same bean type; a SimpleCardBean replaced by a
                // MiniProgramMediumDataBean, or any other mix, counts as changed.
                return if (oldItem.data is SimpleCardBean && newItem.data is SimpleCardBean) {
                    val oldSimple = oldItem.data as? SimpleCardBean
                    val newSimple = newItem.data as? SimpleCardBean
                    oldSimple?.name == newSimple?.name && oldSimple?.iconRes == newSimple?.iconRes && oldSimple?.icon == newSimple?.icon
                } else if (oldItem.data is MiniProgramMediumDataBean && newItem.data is MiniProgramMediumDataBean) {
                    val oldSimple = oldItem.data as? MiniProgramMediumDataBean
                    val newSimple = newItem.data as? MiniProgramMediumDataBean
                    oldSimple?.code == newSimple?.code && oldSimple?.detail == newSimple?.detail
                } else {
                    false
                }
            }

            6 -> {
                // Room beans use their own same check; other non-null pairs fall back to the
                // generic hasSameContent, and a null side counts as changed.
                return if (oldItem.data is RoomCardBean && newItem.data is RoomCardBean) {
                    val oldSimple = oldItem.data as? RoomCardBean
                    val newSimple = newItem.data as? RoomCardBean
                    oldSimple?.same(newSimple) ?: false
                } else if (oldItem.data != null && newItem.data != null) {
                    oldItem.data?.hasSameContent(newItem.data) ?: false
                } else {
                    false
                }
            }

            7, 8 -> {
                // Only the nested homeItemUIBean is compared, so changes elsewhere in
                // HomeDeviceCardUIBean do not make the card count as changed.
                return if (oldItem.data is HomeDeviceCardUIBean && newItem.data is HomeDeviceCardUIBean) {
                    val oldSimple = oldItem.data as? HomeDeviceCardUIBean
                    val newSimple = newItem.data as? HomeDeviceCardUIBean
                    oldSimple?.homeItemUIBean?.hasSameContent(newSimple?.homeItemUIBean) ?: false
                } else if (oldItem.data != null && newItem.data != null) {
                    oldItem.data?.hasSameContent(newItem.data) ?: false
                } else {
                    false
                }
            }

            9 -> {
                // A null old dashboard counts as changed.
                val oldDashboard = oldItem.data as DpDashBoardCardBean?
                val newDashboard = newItem.data as DpDashBoardCardBean?
                return oldDashboard?.same(newDashboard) ?: false
            }

            else -> {
                // Types without a branch, including 13, compare through the generic hasSameContent
                // and need both data values present to count as unchanged.
                return if (oldItem.data != null && newItem.data != null) {
                    oldItem.data?.hasSameContent(newItem.data) ?: false
                } else {
                    false
                }
            }
        }
    }

    override fun getChangePayload(oldItem: HomeCardData, newItem: HomeCardData): Any? {
        // A type or state change gives no payload, so DiffUtil rebinds the whole card instead of
        // patching it.
        if (oldItem.cardType != newItem.cardType || oldItem.cardState != newItem.cardState) {
            logHomeMix("simple card cardType or cardState Change ")
            return null
        }
        when (oldItem.cardType) {
            1 -> {
                val oldWeather = oldItem.data as HomeAdvWeatherBean?
                val newWeather = newItem.data as HomeAdvWeatherBean?
                val diffs = oldWeather?.diffList(newWeather)
                // The log prints null when there is no diff list, and true or false otherwise.
                logHomeMix("weather card diff is null or empty? => ${diffs?.isEmpty()}")
                return diffs
            }

            2, 3, 4 -> {
                // Types 2, 3 and 4 all cast data to SimpleCardBean here, so type 4 data must be a
                // SimpleCardBean or null, even though its content check uses the card's own
                // fields.
                val oldSimple = oldItem.data as SimpleCardBean?
                val newSimple = newItem.data as SimpleCardBean?
                val diffs = oldSimple?.diffList(newSimple)
                logHomeMix("simple card diff is null or empty? => ${diffs?.isEmpty()}")
                return diffs
            }

            5 -> {
                // Mixed bean types give a null payload and a full rebind, matching the false
                // content result for the same case.
                return if (oldItem.data is SimpleCardBean && newItem.data is SimpleCardBean) {
                    val oldSimple = oldItem.data as? SimpleCardBean
                    val newSimple = newItem.data as? SimpleCardBean
                    oldSimple?.diffList(newSimple)
                } else if (oldItem.data is MiniProgramMediumDataBean && newItem.data is MiniProgramMediumDataBean) {
                    val oldSimple = oldItem.data as? MiniProgramMediumDataBean
                    val newSimple = newItem.data as? MiniProgramMediumDataBean
                    oldSimple?.diffList(newSimple)
                } else {
                    null
                }
            }

            6 -> {
                // Room cards use diffList; other non-null pairs use the generic diff, and a null
                // side gives no payload.
                return if (oldItem.data is RoomCardBean && newItem.data is RoomCardBean) {
                    val oldSimple = oldItem.data as? RoomCardBean
                    val newSimple = newItem.data as? RoomCardBean
                    val diffs = oldSimple?.diffList(newSimple)
                    logHomeMix("room card diff is null or empty? => ${diffs?.isEmpty()}")
                    diffs
                } else if (oldItem.data != null && newItem.data != null) {
                    oldItem.data?.diff(newItem.data)
                } else {
                    null
                }
            }

            13 -> {
                // Type 13 has a payload branch of its own, though its content check goes through
                // the generic fallback.
                val oldDisturb = oldItem.data as HomeAdvDisturbBean?
                val newDisturb = newItem.data as HomeAdvDisturbBean?
                val diffs = oldDisturb?.diffList(newDisturb)
                logHomeMix("message disturb card diff is null or empty? => ${diffs?.isEmpty()}")
                return diffs
            }

            9 -> {
                val oldDashboard = oldItem.data as DpDashBoardCardBean?
                val newDashboard = newItem.data as DpDashBoardCardBean?
                val diffs = oldDashboard?.diffList(newDashboard)
                logHomeMix("dp dashboard card diff is null or empty? => ${diffs?.isEmpty()}")
                return diffs
            }

            7, 8 -> {
                // Device cards diff only the nested homeItemUIBean, matching their content check.
                return if (oldItem.data is HomeDeviceCardUIBean && newItem.data is HomeDeviceCardUIBean) {
                    val oldSimple = oldItem.data as? HomeDeviceCardUIBean
                    val newSimple = newItem.data as? HomeDeviceCardUIBean
                    oldSimple?.homeItemUIBean?.diff(newSimple?.homeItemUIBean)
                } else if (oldItem.data != null && newItem.data != null) {
                    oldItem.data?.diff(newItem.data)
                } else {
                    null
                }
            }

            else -> {
                // Types 15 and 96, and any other unlisted type, give no payload, so a content
                // change rebinds them fully.
                return null
            }
        }
    }
}
