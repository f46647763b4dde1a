package com.valrovex.xinke

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService
import android.os.Handler
import android.os.Looper
import org.robolectric.Shadows.shadowOf
import java.util.UUID

/**
 * A device's side of LbBleUart's link through Robolectric's Bluetooth: each gatt the app opens to it
 * offers the UART service (RX to write, TX to notify, with its CCCD) and connects; Robolectric then
 * answers discovery, the MTU request and every write. [say] notifies TX, as the device sends a line.
 * [services] are offered beside it, as a chip's DFU service is.
 */
class UartDevice(val device: BluetoothDevice, vararg services: UUID) {
    private val gatt get() = shadowOf(device).bluetoothGatts.last()
    private val tx get() = gatt.getService(uuid(1))?.getCharacteristic(uuid(3))

    init {
        shadowOf(device).setGattConnectionInterceptor { gatt ->
            shadowOf(gatt).addDiscoverableService(BluetoothGattService(uuid(1), BluetoothGattService.SERVICE_TYPE_PRIMARY).apply {
                addCharacteristic(BluetoothGattCharacteristic(uuid(2), BluetoothGattCharacteristic.PROPERTY_WRITE, 0))
                addCharacteristic(BluetoothGattCharacteristic(uuid(3), BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0)
                    .apply { addDescriptor(BluetoothGattDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"), 0)) })
            })
            services.forEach { shadowOf(gatt).addDiscoverableService(BluetoothGattService(it, BluetoothGattService.SERVICE_TYPE_PRIMARY)) }
            // the app keeps the gatt once connectGatt returns; the device connects after that
            Handler(Looper.getMainLooper()).post { shadowOf(gatt).notifyConnection(device.address) }
        }
    }

    /** How many gatts the app has opened, the newest connected with its services found. */
    val connections: Int get() = shadowOf(device).bluetoothGatts.let { if (it.isNotEmpty() && shadowOf(gatt).isConnected && tx != null) it.size else 0 }

    fun say(text: String) {
        val tx = tx!!
        tx.value = text.toByteArray()
        shadowOf(gatt).gattCallback.onCharacteristicChanged(gatt, tx, tx.value)
    }

    private fun uuid(n: Int) = UUID.fromString("6e40000$n-b5a3-f393-e0a9-e50e24dcca9e")
}
