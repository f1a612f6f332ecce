/*
 * Connects or disconnects A2DP audio for one connected bonded Bluetooth device by calling hidden
 * framework methods through reflection. Both public functions follow the same path: get the
 * adapter from the context, pick a device with getConnectedBluetoothDevice, then ask the adapter
 * for an A2DP profile proxy. The hidden call runs later in the listener's onServiceConnected, so
 * success runs asynchronously and only when that call returns true. Each proxy serves one call and
 * is closed right after it.
 */
package unnamed

import android.annotation.SuppressLint
import android.bluetooth.BluetoothA2dp
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.content.Context
import android.os.Build
import androidx.annotation.RequiresApi
import com.calverex.smart.android.common.utils.L
import java.lang.reflect.InvocationTargetException

/**
 * Returns with no callback when the context, Bluetooth service or adapter is null, and logs a
 * warning when no connected device is found; no failure path calls success.
 */
@RequiresApi(Build.VERSION_CODES.M)
fun connectBluetoothA2dp(
    context: Context?,
    success: () -> Unit,
) {
    val bluetoothManager = context?.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager?
    val bluetoothAdapter = bluetoothManager?.adapter
    if (bluetoothAdapter == null) {
        return
    }

    val bluetoothDevice = getConnectedBluetoothDevice(bluetoothAdapter = bluetoothAdapter)
    if (bluetoothDevice == null) {
        L.w("MessagePush_TAG", "connectBluetoothA2dp not found connected BluetoothDevice.")
        return
    }

    val serviceListener = object : BluetoothProfile.ServiceListener {
        override fun onServiceConnected(profile: Int, proxy: BluetoothProfile?) {
            try {
                // A null proxy leaves bluetoothA2dp and method null, so isSuccess is null:
                // "isConnect:null" is logged, success is skipped and finally has nothing to close.
                val bluetoothA2dp = proxy as BluetoothA2dp?
                // connect(BluetoothDevice) is hidden, so it is called through reflection
                val method = bluetoothA2dp?.javaClass?.getDeclaredMethod("connect", BluetoothDevice::class.java)
                method?.isAccessible = true
                val isSuccess = method?.invoke(bluetoothA2dp, bluetoothDevice)
                L.i("MessagePush_TAG", "connectBluetoothA2dp isConnect:$isSuccess")
                // invoke returns Any?, so this holds only for a Boolean true result; false or null
                // skip the callback.
                if (isSuccess == true) {
                    success()
                }

            } catch (e: NoSuchMethodException) {
                L.w("MessagePush_TAG", "connectBluetoothA2dp failure e:${e.message}")
            } catch (e: IllegalAccessException) {
                L.w("MessagePush_TAG", "connectBluetoothA2dp failure e:${e.message}")
            } catch (e: InvocationTargetException) {
                L.w("MessagePush_TAG", "connectBluetoothA2dp failure e:${e.message}")
            } finally {
                // Runs after a successful call and after any caught reflection failure, so the
                // proxy obtained for this request is released either way.
                proxy?.let { bluetoothAdapter.closeProfileProxy(profile, it) }
            }
        }

        // Left empty because the proxy is already closed inside onServiceConnected once its single
        // call is done.
        override fun onServiceDisconnected(profile: Int) {

        }
    }
    // The proxy arrives through the listener later, so this function returns before any connect
    // attempt is made.
    bluetoothAdapter.getProfileProxy(
        context,
        serviceListener,
        BluetoothProfile.A2DP
    )
}

/**
 * Same flow as connectBluetoothA2dp with the hidden disconnect; success runs only when it returns
 * true.
 */
@RequiresApi(Build.VERSION_CODES.M)
fun disconnectBluetoothA2dp(
    context: Context?,
    success: () -> Unit,
) {
    val bluetoothManager = context?.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager?
    val bluetoothAdapter = bluetoothManager?.adapter
    if (bluetoothAdapter == null) {
        return
    }

    val bluetoothDevice = getConnectedBluetoothDevice(bluetoothAdapter = bluetoothAdapter)
    if (bluetoothDevice == null) {
        L.w("MessagePush_TAG", "disconnectBluetoothA2dp not found connected BluetoothDevice.")
        return
    }

    val serviceListener = object : BluetoothProfile.ServiceListener {
        override fun onServiceConnected(profile: Int, proxy: BluetoothProfile?) {
            try {
                val bluetoothA2dp = proxy as BluetoothA2dp?
                // disconnect(BluetoothDevice) is hidden, so it is called through reflection
                val method = bluetoothA2dp?.javaClass?.getDeclaredMethod("disconnect", BluetoothDevice::class.java)
                method?.isAccessible = true
                val isSuccess = method?.invoke(bluetoothA2dp, bluetoothDevice)
                L.i("MessagePush_TAG", "disconnectBluetoothA2dp isDisconnect:$isSuccess")
                if (isSuccess == true) {
                    success()
                }
            } catch (e: NoSuchMethodException) {
                L.w("MessagePush_TAG", "disconnectBluetoothA2dp failure e:${e.message}")
            } catch (e: IllegalAccessException) {
                L.w("MessagePush_TAG", "disconnectBluetoothA2dp failure e:${e.message}")
            } catch (e: InvocationTargetException) {
                L.w("MessagePush_TAG", "disconnectBluetoothA2dp failure e:${e.message}")
            } finally {
                proxy?.let { bluetoothAdapter.closeProfileProxy(profile, it) }
            }
        }

        override fun onServiceDisconnected(profile: Int) {

        }
    }
    bluetoothAdapter.getProfileProxy(
        context,
        serviceListener,
        BluetoothProfile.A2DP
    )
}

/**
 * Gives null without reading the adapter when AppPermissionChecker reports BLUETOOTH_CONNECT as
 * not granted, which callers handle like no connected device.
 */
@SuppressLint("MissingPermission")
private fun getConnectedBluetoothDevice(bluetoothAdapter: BluetoothAdapter): BluetoothDevice? {
    return if (AppPermissionChecker.hasPermission("android.permission.BLUETOOTH_CONNECT")) {
        // Picks the first bonded device, in the set's iteration order, whose isConnected() returns
        // true; a reflection failure on one device is logged and counts as false, so the search
        // goes on. An empty bonded set gives null.
        bluetoothAdapter.bondedDevices.firstOrNull { bondedDevice ->
            try {
                // isConnected() is hidden, so it is called through reflection
                val method = BluetoothDevice::class.java.getDeclaredMethod("isConnected")
                method.isAccessible = true
                method.invoke(bondedDevice) as Boolean
            } catch (e: NoSuchMethodException) {
                L.w("MessagePush_TAG", "getConnectedBluetoothDevice failure e:${e.message}")
                false
            } catch (e: IllegalAccessException) {
                L.w("MessagePush_TAG", "getConnectedBluetoothDevice failure e:${e.message}")
                false
            } catch (e: InvocationTargetException) {
                L.w("MessagePush_TAG", "getConnectedBluetoothDevice failure e:${e.message}")
                false
            }
        }
    } else {
        null
    }
}
