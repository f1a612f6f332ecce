/*
 * Holds a device error's id, code and message; only code and message have getters.
 */
package unnamed

class DeviceErrorInfo(private var devId: String?, private var code: String?, private var msg: String?) {

    fun getCode(): String? {
        return code
    }

    fun getMsg(): String? {
        return msg
    }

}
