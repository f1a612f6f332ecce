/*
 * Extension functions that read the detail JSON string of a MiniProgramMediumDataBean for display.
 * Each reader first checks the bean code against the energy or weather card id and otherwise
 * returns a fixed fallback. The energy readers parse detail with fastjson into EnergyDetail, while
 * the space readers take the "indoor" field with org.json and parse it as a DashBoardBean2 list.
 * Parse errors are caught and turned into the same fallbacks, so callers get placeholders or null
 * rather than exceptions.
 */
@file:JvmName("MINIProgramDataSourceKt")

package com.calverex.smart.home.adv.data

import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.calverex.smart.dashboard.api.bean.WeatherDetail
import com.calverex.smart.home.adv.api.bean.MiniProgramMediumDataBean
import com.calverex.smart.home.adv.api.bean.SpaceCardSubBean
import com.calverex.smart.home.adv.api.bean.SpaceCardSubDataBean
import com.calverex.smart.intelligence.api.bean.CardType
import com.calverex.smart.intelligence.api.bean.EnergyDetail
import org.json.JSONObject

/**
 * True only when code equals CardType.ENERGY_CARD.cardId; every energy reader below is gated on
 * it.
 */
fun MiniProgramMediumDataBean.isEnergy(): Boolean {
    var isEnergyCard = false
    if (TextUtils.equals(CardType.ENERGY_CARD.cardId, code)) {
        isEnergyCard = true
    }

    return isEnergyCard
}

/**
 * Matches the weather card id, and the space readers below are gated on it.
 */
fun MiniProgramMediumDataBean.isHeathSpace(): Boolean {
    var isEnergyCard = false
    if (TextUtils.equals(CardType.WEATHER_CARD.cardId, code)) {
        isEnergyCard = true
    }

    return isEnergyCard
}

/**
 * When status is "2", all five display fields are overwritten with "--" or the default units "kWh"
 * and "w"; otherwise only null fields get those defaults. The parsed object itself is returned,
 * and a non-energy bean or any exception during parsing yields null.
 */
fun MiniProgramMediumDataBean.getEnergyPowerData(): EnergyDetail? {
    val energyCardData = EnergyDetail().apply { }
    if (this.isEnergy()) {
        try {
            val energyDetail = JSON.parseObject(detail, EnergyDetail::class.java)
            val status = energyDetail.status == "2"

            energyDetail.run {
                totalValue = if (status) {
                    "--"
                } else {
                    energyDetail.totalValue ?: "--"
                }

                unit = if (status) {
                    "kWh"
                } else {
                    energyDetail.unit ?: "kWh"
                }

                currentPower = if (status) {
                    "--"
                } else {
                    energyDetail.currentPower ?: "--"
                }

                currentPowerUnit = if (status) {
                    "w"
                } else {
                    energyDetail.currentPowerUnit ?: "w"
                }

                todayValue = if (status) {
                    "--"
                } else {
                    energyDetail.todayValue ?: "--"
                }
            }

            return energyDetail
        } catch (e: Exception) {
            return null
        }
    }

    return null
}


/**
 * Never returns null. A missing, empty or status "2" today value, a parse failure or a non-energy
 * bean all give ("--", "kWh"). Otherwise the unit is taken from detail as is, so todayValue "3.2"
 * with unit "kWh" gives ("3.2", "kWh").
 */
fun MiniProgramMediumDataBean.getEnergyTodayPower(): Pair<String, String>? {
    if (this.isEnergy()) {
        try {
            val energyDetail = JSON.parseObject(detail, EnergyDetail::class.java)
            val status = energyDetail.status == "2"
            var value = if (status) {
                "--"
            } else {
                energyDetail.todayValue ?: ""
            }
            if (TextUtils.isEmpty(value)) {
                value = "--"
                return Pair(value, "kWh")
            } else {
                return Pair(value, energyDetail.unit)
            }
        } catch (e: Exception) {
            return Pair("--", "kWh")
        }
    } else {
        return Pair("--", "kWh")
    }
}


/**
 * Returns each lowCarbonData entry's value in order, an empty list when that field is absent, and
 * null for a non-energy bean or a parse failure, so callers can tell no data apart from no energy
 * card.
 */
fun MiniProgramMediumDataBean.getEnergyLowCarbonData(): List<Float>? =
    if (this.isEnergy()) {
        try {
            val energyDetail = JSON.parseObject(detail, EnergyDetail::class.java)

            energyDetail.lowCarbonData?.let {
                it.map { it.value }.toList()
            } ?: listOf()
        } catch (e: Exception) {
            null
        }
    } else {
        null
    }


/**
 * Expects detail to be a JSON object whose "indoor" field holds an array; a missing field throws
 * and is caught. The first entry with fieldName "temp" gives (value, unit), and every failing case
 * gives ("", "") rather than null.
 */
fun MiniProgramMediumDataBean.getSpaceDevTemp(): Pair<String, String>? {
    if (this.isHeathSpace()) {
        try {
            val energyJson = JSONObject(detail)
            val json = energyJson.getString("indoor")
            val types: MutableList<WeatherDetail.DashBoardBean2> =
                JSON.parseArray<WeatherDetail.DashBoardBean2>(json, WeatherDetail.DashBoardBean2::class.java)

            val temp = types.find { it.fieldName == "temp" }

            return temp?.let {
                Pair(it.value, it.unit)
            } ?: Pair("", "")
        } catch (e: Exception) {
            return Pair("", "")
        }
    } else {
        return Pair("", "")
    }
}


/**
 * Same lookup as getSpaceDevTemp, but for fieldName "humidity", with the same ("", "") fallbacks.
 */
fun MiniProgramMediumDataBean.getSpaceDevHumidity(): Pair<String, String>? {
    if (this.isHeathSpace()) {
        try {
            val energyJson = JSONObject(detail)
            val json = energyJson.getString("indoor")
            val types: MutableList<WeatherDetail.DashBoardBean2> =
                JSON.parseArray<WeatherDetail.DashBoardBean2>(json, WeatherDetail.DashBoardBean2::class.java)

            val temp = types.find { it.fieldName == "humidity" }

            return temp?.let {
                Pair(it.value, it.unit)
            } ?: Pair("", "")
        } catch (e: Exception) {
            return Pair("", "")
        }
    } else {
        return Pair("", "")
    }
}


fun MiniProgramMediumDataBean.getSpaceDataList(): List<SpaceCardSubDataBean>? {
    if (this.isHeathSpace()) {
        try {
            val energyJson = JSONObject(detail)
            val indoorJson = energyJson.getString("indoor")

            val listBeanList: MutableList<WeatherDetail.DashBoardBean2>? =
                JSON.parseArray<WeatherDetail.DashBoardBean2>(indoorJson,
                    WeatherDetail.DashBoardBean2::class.java)
            // A null parse result gives null, just like a parse failure or a non-weather bean.
            return listBeanList?.let {
                val temList = mutableListOf<SpaceCardSubDataBean>()
                // Only the first three indoor entries are kept, each tagged with its position:
                // five entries give items indexed 0, 1 and 2.
                for ((index, value) in it.take(3).withIndex()) {
                    temList.add(SpaceCardSubDataBean(
                        index, SpaceCardSubBean(
                            fieldName = value.fieldName,
                            name = value.name,
                            unit = value.unit,
                            value = value.value
                        )
                    ))
                }
                temList
            }
        } catch (e: Exception) {
            return null
        }
    } else {
        return null
    }
}
