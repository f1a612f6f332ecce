package com.calverex.smart.cmccsso.api

import org.json.JSONObject

/**
 * Gets the carrier SDK's answer to a token request: the result code and, on success, the token.
 */
interface CmccGetTokenListener {
    fun onGetTokenComplete(result: JSONObject?)
}
