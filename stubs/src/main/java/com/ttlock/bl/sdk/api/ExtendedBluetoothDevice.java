// Stand-in for the TTLock Bluetooth lock SDK (com.ttlock.bl.sdk), which no registry here serves.
// A lock found by a scan: its address, signal strength and whether it waits to be set up.
package com.ttlock.bl.sdk.api;

public class ExtendedBluetoothDevice {
    private final String address;
    private final int rssi;
    private final boolean settingMode;

    public ExtendedBluetoothDevice(String address, int rssi, boolean settingMode) {
        this.address = address;
        this.rssi = rssi;
        this.settingMode = settingMode;
    }

    public String getAddress() {
        return address;
    }

    public int getRssi() {
        return rssi;
    }

    public boolean isSettingMode() {
        return settingMode;
    }
}
