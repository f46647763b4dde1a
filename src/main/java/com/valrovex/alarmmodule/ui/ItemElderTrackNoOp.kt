/*
 * Provides a callback that does nothing, for use when no action is supplied.
 */
package com.valrovex.alarmmodule.ui

/**
 * ItemElderTrack 的默认空操作回调。
 */
internal object ItemElderTrackNoOp : Function0<Unit> {
    override fun invoke() {}
}
