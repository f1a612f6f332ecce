package com.calverex.smart.hometab

import unnamed.PageHolder

/**
 * Abstraction of a page wrapper.
 */
interface IPageWrapper {

    /**
     * @return the wrapped [PageHolder], or null
     */
    fun getPage() : PageHolder?
}
