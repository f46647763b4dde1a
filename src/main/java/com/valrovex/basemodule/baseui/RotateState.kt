/*
 * Gives a rotation animation one of two states: scanning or scan finished.
 */
package com.valrovex.basemodule.baseui

/**
 * 旋转动画的状态
 */
enum class RotateState {
    Scanning, ScanOver
}
