/*
 * Holds a shared lambda that does nothing when invoked.
 */
package com.valrovex.deviceModule.ui

private val BindT8DeviceNoOp: () -> Unit = {}
