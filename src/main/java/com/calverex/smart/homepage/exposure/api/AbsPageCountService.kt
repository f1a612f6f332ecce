/*
 * Declares an abstract service for tracking a page by key: the start of its processing, three
 * distinct endings (normal, from cache, error), named events inside the page, and custom key-value
 * pairs.
 */
package com.calverex.smart.homepage.exposure.api

import unnamed.BaseService

abstract class AbsPageCountService : BaseService() {
    abstract fun processStart(pageKey: String)

    abstract fun processEnd(pageKey: String)

    abstract fun processEndWithCache(pageKey: String)

    abstract fun processEndError(pageKey: String)

    abstract fun eventStart(pageKey: String, eventName: String)

    abstract fun eventEnd(pageKey: String, eventName: String)

    abstract fun custom(pageKey: String, key: String, value: String)
}
