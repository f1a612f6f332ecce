package unnamed

import com.calverex.smart.sdk.bean.ThingMatterDiscovery

/** A discovery of nearby Matter devices; each one found is told to its observer. */
abstract class MatterDiscoveryBase {

    /** Told of each Matter device the discovery finds. */
    lateinit var observer: Observer

    fun interface Observer {
        fun onDiscovered(discovery: ThingMatterDiscovery)
    }

    abstract fun startDiscovery()

    abstract fun stopDiscovery2()
}
