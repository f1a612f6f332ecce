/*
 * Shows a privacy settings permission cell for access to nearby devices. The permission set is
 * chosen once, when the cell is constructed. On a device and target SDK of 36 or higher, the
 * nearby Wi-Fi devices permission is added to the three Bluetooth permissions. Visibility is
 * checked separately in show(), against API level 31 (S).
 */
package com.calverex.smart.privacy.setting.cell

import android.Manifest
import android.content.Context
import android.os.Build
import com.calverex.smart.archer.anno.ArcherCell
import com.calverex.smart.privacy.setting.cell.base.PermissionCell
import unnamed.ServiceLocator

/**
 * 检测设备附近的蓝牙设备 Tips: 系统版本与 targetSdk 均 >= 31 时才展示
 */
@ArcherCell
class BluetoothAudioPermissionCell :
    PermissionCell(
        if (Build.VERSION.SDK_INT >= 36 && ServiceLocator.getApplication().applicationInfo.targetSdkVersion >= 36) {
            /**
             * Used only when both the running system and the app's target SDK are at least 36.
             */
            arrayOf(
                Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_ADVERTISE,
                Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.NEARBY_WIFI_DEVICES)
        } else {
            arrayOf(
                Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_ADVERTISE,
                Manifest.permission.BLUETOOTH_CONNECT)
        },
        showItemDecoration = false) {

    // The cell appears only when both the device API level and the app's target SDK are at least S
    // (31).
    override suspend fun show(): Boolean {
        val appInfo = ServiceLocator.getApplication().applicationInfo
        val targetSdk = appInfo.targetSdkVersion
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && targetSdk >= Build.VERSION_CODES.S
    }

    override fun getIntro(context: Context): String =
        context.getString(com.calverex.smart.R.string.access_device_explanation_v2)

    override fun getTitle(context: Context): String =
        context.getString(com.calverex.smart.R.string.personal_access_device)
}
