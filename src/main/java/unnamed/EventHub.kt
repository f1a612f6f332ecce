/*
 * Shares one Bluetooth state LiveData for the pairing pages. Its receiver is registered with the
 * app context only while the LiveData has an active observer.
 */
package unnamed

import android.bluetooth.BluetoothAdapter
import android.content.IntentFilter
import androidx.lifecycle.LiveData
import com.calverex.smart.activator.ui.kit.listener.HardwareModuleStateListener

/** The pairing pages' shared events: the phone's Bluetooth state, heard while a page watches it. */
object EventHub {

    /**
     * LiveData calls onActive and onInactive in turn, so each unregister follows a register.
     */
    private val bleStateData = object : LiveData<BluetoothState>() {
        private val receiver = BluetoothStateReceiver().apply {
            setStateListener(object : HardwareModuleStateListener {
                override fun onStateChanged(state: BluetoothState) {
                    // postValue delivers the state to observers on the main thread, whatever
                    // thread it is called from.
                    postValue(state)
                }
            })
        }

        override fun onActive() {
            ServiceLocator.getAppContext().registerReceiver(receiver, IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED))
        }

        override fun onInactive() {
            ServiceLocator.getAppContext().unregisterReceiver(receiver)
        }
    }

    @JvmStatic
    fun getBleStateData(): LiveData<BluetoothState> = bleStateData
}
