package com.valrovex.deviceModule.ui

/**
 * 空操作
 */
suspend fun deviceAndElderSuspendAction() {

}
