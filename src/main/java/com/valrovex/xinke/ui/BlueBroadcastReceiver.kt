package com.valrovex.xinke.ui

import android.bluetooth.BluetoothHeadset
import android.bluetooth.BluetoothProfile
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.media.AudioManager

/**
 * 蓝牙耳机连接监听: the call screen registers it for headset connection and SCO audio changes and
 * hears whether a Bluetooth headset is connected.
 */
class BlueBroadcastReceiver(private val connectChange: (Boolean) -> Unit) : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        when (intent?.action) {
            BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED -> connectChange(
                intent.getIntExtra(BluetoothProfile.EXTRA_STATE, BluetoothProfile.STATE_DISCONNECTED) == BluetoothProfile.STATE_CONNECTED
            )

            AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED -> connectChange(
                intent.getIntExtra(AudioManager.EXTRA_SCO_AUDIO_STATE, AudioManager.SCO_AUDIO_STATE_DISCONNECTED) == AudioManager.SCO_AUDIO_STATE_CONNECTED
            )
        }
    }
}
