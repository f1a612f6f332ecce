package unnamed

import android.os.Message

/** Makes the handler messages the camera pages send: what, one number and one object. */
object MessageFactory {
    @JvmStatic
    @JvmOverloads
    fun getMessage(what: Int, arg1: Int, obj: Any? = null): Message {
        val msg = Message.obtain()
        msg.what = what
        msg.arg1 = arg1
        msg.obj = obj
        return msg
    }

    /** A message with only its what. */
    @JvmStatic
    fun getMessage(what: Int): Message = getMessage(what, 0, null)

    /** A message with its what and one object (arg1 0). */
    @JvmStatic
    fun getMessage(what: Int, obj: Any?): Message = getMessage(what, 0, obj)
}
