package unnamed

/** The device whose detail page is open now (set when the page reads its intent). */
object CurrentDeviceHolder {
    @JvmStatic
    var devId: String? = null
}
