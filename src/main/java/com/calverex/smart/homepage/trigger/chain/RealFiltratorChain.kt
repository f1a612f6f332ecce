/*
 * Walks the filtrator list by index. Proceed runs the filtrator at index and gives it a fresh
 * chain one step further along.
 */
package com.calverex.smart.homepage.trigger.chain

class RealFiltratorChain(private val filtrator: List<Filtrator>, private val index: Int):
    Filtrator.Chain {

    private var calls: Int = 0

    /**
     * the filter fun for intercept next
     *
     */
    override fun proceed() {
        if (index >= filtrator.size) throw AssertionError()

        calls++

        val next = RealFiltratorChain(filtrator, index + 1)
        val current = filtrator[index]
        current.filter(next)
    }
}
