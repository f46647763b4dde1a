// Stand-in for Goodix's BLE firmware updater (com.goodix.ble), which no registry serves. There is
// no Goodix chip behind it: each start closes the firmware stream and reports through the listener,
// at once and on the caller's thread, that no device answered.
package com.goodix.ble.gr.toolbox.app.libfastdfu;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

public class EasyDfu2 {
    private DfuProgressCallback listener;

    public void setListener(DfuProgressCallback listener) {
        this.listener = listener;
    }

    public void startDfu(Context context, BluetoothDevice device, InputStream firmware) {
        noAnswer(device, firmware);
    }

    public void startDfuInCopyMode(Context context, BluetoothDevice device, InputStream firmware, int copyAddress) {
        noAnswer(device, firmware);
    }

    private void noAnswer(BluetoothDevice device, InputStream firmware) {
        try {
            firmware.close();
        } catch (IOException ignored) {
        }
        if (listener != null) {
            String message = "no device answered: " + (device == null ? null : device.getAddress());
            listener.onDfuError(message, new Error(message));
        }
    }
}
