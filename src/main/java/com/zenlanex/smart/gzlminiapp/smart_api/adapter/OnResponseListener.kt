package com.zenlanex.smart.gzlminiapp.smart_api.adapter

/** A mini app container request's answer: a() when the cloud refused it, b() with its result. */
interface OnResponseListener<T> {
    fun a(bizResponse: BusinessResponseWrapper?, bizResult: T?, apiName: String?)

    fun b(bizResponse: BusinessResponseWrapper?, bizResult: T?, apiName: String?)
}
