/*
 * Model contract that submits a JSON-array ordering of weather entries, fetches a unit by field
 * name, and releases itself on destroy.
 */
package com.calverex.smart.dashboard.contract

import com.alibaba.fastjson.JSONArray
import com.calverex.smart.android.network.Business
import com.calverex.smart.dashboard.bean.UnitBean

interface IWeatherModel {
    fun sortWeatherInfo(jsonArray: JSONArray, listener: Business.ResultListener<String>)

    fun onDestroy()
    fun fetchUnit(fieldName: String, listener: Business.ResultListener<UnitBean>)
}
