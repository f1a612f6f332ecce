package com.calverex.smart.add

/**
 * Implemented by the host so a pager page can ask to be attached.
 */
interface OnPagerAttachListener {
    /**
     * The child fragments of viewpager2 call this method to take the initiative
     * @param type Type of fragment to attach
     * @return True Already attached to False Not attached
     */
    fun attachPage(type:Int):Boolean
}
