// Stand-in for the Sleepace SDK's BM8701 device info (com.sleepace.sdk), which no registry serves.
package com.sleepace.sdk.bm8701_2_ble.domain;

public class DeviceInfo {
    private final String firmwareVersion;

    public DeviceInfo(String firmwareVersion) {
        this.firmwareVersion = firmwareVersion;
    }

    public String getFirmwareVersion() {
        return firmwareVersion;
    }
}
