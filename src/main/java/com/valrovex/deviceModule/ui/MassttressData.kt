package com.valrovex.deviceModule.ui

/**
 * Mattress network set-up: the state a wifi set-up page is opened in.
 */
object MassttressData {
    enum class MassttressState {
        KEY_SMART_CONFIG
    }
}
