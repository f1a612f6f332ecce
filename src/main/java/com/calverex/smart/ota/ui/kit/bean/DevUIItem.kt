package com.calverex.smart.ota.ui.kit.bean

/** A row of the batch upgrade list: a device, or the name of the gateway the devices below sit behind. */
sealed class DevUIItem {
    class UpgradeDevItem(val data: UpgradeDevUIBean) : DevUIItem()

    class GwNameItem(val data: GwNameUIBean) : DevUIItem()
}
