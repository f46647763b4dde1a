/*
 * Parameterless lambda that always returns 2 whenever it is invoked.
 */
package com.valrovex.deviceModule.ui

val BindTz6Lambda2PageCount = { 2 }
