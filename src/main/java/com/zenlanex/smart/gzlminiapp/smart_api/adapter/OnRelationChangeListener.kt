package com.zenlanex.smart.gzlminiapp.smart_api.adapter

/** Told when the user's current home (relation) is removed or another one is chosen. */
interface OnRelationChangeListener {
    fun onCurrentRelationRemoved(gid: Long?, name: String?, byCurrentUser: Boolean?)

    fun onRelationShift(gid: Long?, name: String?)
}
