// Stand-in for the IoT platform SDK bean BluetoothBondStateBean: a device's Bluetooth pairing state.
package com.calverex.smart.android.ble.api;

public class BluetoothBondStateBean implements java.io.Serializable {
    public String bluetoothName;
    public String mac;
    public int connectState;
    public boolean pair;

    public String getBluetoothName() { return bluetoothName; }
    public void setBluetoothName(String v) { bluetoothName = v; }
    public String getMac() { return mac; }
    public void setMac(String v) { mac = v; }
    public int getConnectState() { return connectState; }
    public void setConnectState(int v) { connectState = v; }
    public boolean isPair() { return pair; }
    public boolean getPair() { return pair; }
    public void setPair(boolean v) { pair = v; }
}
