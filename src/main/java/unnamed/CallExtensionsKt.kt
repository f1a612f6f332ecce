/*
 * Reads typed values from a ThingCall's extra map, yielding null when a key is absent or holds
 * another type.
 */
package unnamed

import com.calverex.smart.call.centercontrol.tactic.bean.LockBean
import com.calverex.smart.call.module.api.bean.ThingCall

fun ThingCall.getSipUsername(): String? {
    // "a@b" gives "a"; a value without "@" splits into one part and so gives null.
    val parts = (this.extra["sipMac"] as? String)?.split("@")
    return if (parts != null && parts.size > 1) parts[0] else null
}

fun ThingCall.getId(): String? {
    return (this.extra["id"] as? String)
}

fun ThingCall.getSource(): String? {
    return (this.extra["source"] as? String)
}

@Suppress("UNCHECKED_CAST")
fun ThingCall.getLockList(): List<LockBean>? {
    try {
        val list = mutableListOf<LockBean>()

        (this.extra["lockList"] as? List<Map<String, Any>>)?.forEach {
            list.add(
                LockBean(
                    name = it["name"] as? String ?: "",
                    operations = it["operations"] as? Map<String, Boolean> ?: emptyMap(),
                )
            )
        } ?: return null

        return list
    } catch (e: Exception) {
        return null
    }
}
