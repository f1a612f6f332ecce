package com.calverex.smart.cmccsso.api

import org.json.JSONObject

/**
 * Gets the carrier SDK's answer to a phone number request: the masked number of the SIM card.
 */
interface CmccGetPhoneInfoListener {
    fun onGetPhoneInfoComplete(result: JSONObject?)
}
