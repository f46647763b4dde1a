package com.valrovex.library_device.util;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * 蓝牙广播数据解析
 * Splits a raw advertisement into its AD structures (length, type, data). Keeps the local name
 * and the manufacturer data, keyed by the little-endian company ID in front of each entry.
 */
public class ScanRecordUtil {
    private static final int TYPE_LOCAL_NAME_SHORT = 0x08;
    private static final int TYPE_LOCAL_NAME_COMPLETE = 0x09;
    private static final int TYPE_MANUFACTURER_SPECIFIC_DATA = 0xFF;

    private final String deviceName;
    private final Map<Integer, byte[]> manufacturerData;

    private ScanRecordUtil(String deviceName, Map<Integer, byte[]> manufacturerData) {
        this.deviceName = deviceName;
        this.manufacturerData = manufacturerData;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public byte[] getManufacturerSpecificData(int manufacturerId) {
        return manufacturerData.get(manufacturerId);
    }

    /**
     * A null record gives no name and no data. Parsing stops at a zero length or at a structure
     * that runs past the end of the record.
     */
    public static ScanRecordUtil parseFromBytes(byte[] scanRecord) {
        String deviceName = null;
        Map<Integer, byte[]> manufacturerData = new HashMap<>();
        int pos = 0;
        while (scanRecord != null && pos < scanRecord.length) {
            int length = scanRecord[pos++] & 0xFF;
            if (length == 0 || pos + length > scanRecord.length) break;
            int type = scanRecord[pos] & 0xFF;
            byte[] data = Arrays.copyOfRange(scanRecord, pos + 1, pos + length);
            if (type == TYPE_LOCAL_NAME_SHORT || type == TYPE_LOCAL_NAME_COMPLETE) {
                deviceName = new String(data);
            } else if (type == TYPE_MANUFACTURER_SPECIFIC_DATA && data.length >= 2) {
                int id = (data[0] & 0xFF) | ((data[1] & 0xFF) << 8);
                manufacturerData.put(id, Arrays.copyOfRange(data, 2, data.length));
            }
            pos += length;
        }
        return new ScanRecordUtil(deviceName, manufacturerData);
    }
}
