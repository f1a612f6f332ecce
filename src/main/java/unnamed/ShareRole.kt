/*
 * Roles of sharer and recipient, for shared devices and shared groups.
 */
package unnamed

enum class ShareRole {
    /*
    * 设备被分享方
    * */
    DEVICE_SHARED,

    /*
    * 设备分享方
    * */
    DEVICE_OWNER,

    /*
    * 群组被分享方
    * */
    GROUP_SHARED,

    /*
    * 群组分享方
    * */
    GROUP_OWNER
}
