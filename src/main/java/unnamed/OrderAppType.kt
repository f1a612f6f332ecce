/*
 * Recognizes system packages by comparing the MD5 digest of a package name with the digests stored
 * in the entries.
 */
package unnamed

import com.calverex.smart.android.common.utils.L

// Each entry holds the MD5 digest of a system package name.
enum class OrderAppType(var packageName: String) {
    OrderSetting("fc704e6b13c4fb26bf5e411f75da84f2"),
    OrderPhone("83205596e5bc50f461d1fb1edf82f8b4"),
    OrderBrowser("49155841c6884bc96d738b5d1b102654"),
    OrderVending("b5a5c5cb02ca09c784c5d88160e2ec24"),
    OrderClash("1ed813789000d97ac1c6fc69779c1198"),
    OrderDownLoads("55c7b68000043d751cf3e478e0c054b7"),
    OrderSystemHomemeng("9d4d0508e90796f92d8e9f90a2030a78"),
    OrderAndroid("c31b32364ce19ca8fcd150a417ecce58");

    companion object {
        /**
         * Hashes the name once, then scans every entry and returns true on the first exact string
         * match, or false if none match. The digest format must therefore match the stored strings
         * exactly.
         */
        fun isSystemPackage(packageName: String): Boolean {
            val md5 = BroadcastActions.md5(packageName)
            // Logs the plain name next to its digest, so a miss can be checked against the
            // entries.
            L.i("MessagePush_TAG", "SystemPackage packageName:$packageName, md5:$md5")
            for (orderApp in values()) {
                if (orderApp.packageName == md5) {
                    return true;
                }
            }
            return false
        }
    }
}
