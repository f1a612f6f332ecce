package com.zenlanex.smart.gzlminiapp.core.download

/** Told a package download's state: 0 none, 1 downloading, 2 done, -1 failed. */
interface IPackageStateListener {
    fun onStateChanged(packageState: Int)
}
