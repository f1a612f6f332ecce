package com.calverex.smart.homepage.trigger.chain

/**
 * you can custom filter to interceptor lifecycle dispatch
 */
interface Filtrator {
    /**
     * filter impl
     *
     * @param chain
     */
    fun filter(chain: Chain?)

    /**
     * the chain
     *
     */
    interface Chain {

        /**
         * the filter fun for intercept next
         *
         */
        fun proceed()
    }
}
