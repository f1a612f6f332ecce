package com.zenlanex.smart.gzlminiapp.smart_api.adapter

/** A mini app container request's answer: onFailure when the cloud refused it, onSuccess with its result. */
interface OnResponseListener<T> {
    fun onFailure(bizResponse: BusinessResponseWrapper?, bizResult: T?, apiName: String?)

    fun onSuccess(bizResponse: BusinessResponseWrapper?, bizResult: T?, apiName: String?)
}
