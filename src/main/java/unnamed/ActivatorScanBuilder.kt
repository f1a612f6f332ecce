/*
 * Collects the settings for a device activation scan in one mutable object through chained
 * setters, each of which stores its argument and returns the same builder. Outside code can read
 * every property but can only change it through these setters. No setter validates its input, and
 * values that are never set stay null, except scanTypeList, which starts as an empty list, and
 * millisTimeout, which starts at 60000 ms. toString renders every field in one line.
 */
package unnamed

import android.content.Context

import com.calverex.smart.android.ble.api.ScanType

class ActivatorScanBuilder {
    var context: Context? = null
        private set
    var ssid: String? = null
        private set
    var password: String? = null
        private set
    var gwId: String? = null
        private set
    /**
     * Starts empty rather than null, so readers can iterate it without a null check.
     * setScanTypeList stores the caller's list reference as given.
     */
    var scanTypeList: List<ActivatorDeviceType> = mutableListOf()
        private set
    var token: String? = null
        private set
    var gwRouterIdList: List<String>? = null
        private set
    var freePwdIdList: List<String>? = null
        private set
    var lightningIdList: List<String>? = null
        private set
    /**
     * Defaults to 60000 ms, which is 60 seconds. setMillisTimeout stores zero or negative values
     * unchanged.
     */
    var millisTimeout: Long = 60000L
        private set
    var bluetoothScanTypes: List<ScanType>? = null
        private set
    var extensions: Map<String, Any>? = null
        private set

    fun setFreePwdIdList(freePwdIdList: List<String>): ActivatorScanBuilder {
        this.freePwdIdList = freePwdIdList
        return this
    }

    fun setGwId(gwId: String): ActivatorScanBuilder {
        this.gwId = gwId
        return this
    }

    fun setGwRouterIdList(gwRouterIdList: List<String>): ActivatorScanBuilder {
        this.gwRouterIdList = gwRouterIdList
        return this
    }

    fun setLightningIdList(lightningIdList: List<String>): ActivatorScanBuilder {
        this.lightningIdList = lightningIdList
        return this
    }

    fun setMillisTimeout(millTimeout: Long): ActivatorScanBuilder {
        this.millisTimeout = millTimeout
        return this
    }

    /**
     * Unlike the other setters, this one takes a nullable value, so a password that was set
     * earlier can be cleared back to null.
     */
    fun setPassword(pwd: String?): ActivatorScanBuilder {
        this.password = pwd
        return this
    }

    fun setScanTypeList(scanTypeList: List<ActivatorDeviceType>): ActivatorScanBuilder {
        this.scanTypeList = scanTypeList
        return this
    }

    fun setToken(token: String): ActivatorScanBuilder {
        this.token = token
        return this
    }

    fun setBluetoothScanTypes(scanTypeList: List<ScanType>): ActivatorScanBuilder {
        this.bluetoothScanTypes = scanTypeList
        return this
    }

    fun setContext(context: Context): ActivatorScanBuilder {
        this.context = context
        return this
    }

    fun setSsid(ssid: String): ActivatorScanBuilder {
        this.ssid = ssid
        return this
    }

    /**
     * Accepts null, so extensions that were set earlier can be removed.
     */
    fun setExtensions(extensions: Map<String, Any>?): ActivatorScanBuilder {
        this.extensions = extensions
        return this
    }

    /**
     * Fields appear in a fixed order that differs from the declaration order, and unset fields
     * print as null.
     */
    override fun toString(): String {
        return "ThingActivatorScanBuilder(scanTypeList=" + this.scanTypeList + ", millisTimeout=" + this.millisTimeout + ", context=" + this.context + ", ssid=" + this.ssid + ", pwd=" + this.password + ", gwId=" + this.gwId + ", token=" + this.token + ", blueToothScanTypeList=" + this.bluetoothScanTypes + ", gwRouterIdList=" + this.gwRouterIdList + ", lightningIdList=" + this.lightningIdList + ", freePwdIdList=" + this.freePwdIdList + ", extensions=" + this.extensions + ")"
    }
}
