package com.zenlanex.smart.gzlminiapp.smart_api.adapter

import com.calverex.smart.android.network.http.BusinessResponse

/** A cloud answer as the mini app container reads it: its error code and message, and its result (JSON). */
class BusinessResponseWrapper(response: BusinessResponse?) {
    val errorCode: String? = response?.errorCode
    val errorMsg: String? = response?.errorMsg
    val bizResult: Any? = response?.result
}
