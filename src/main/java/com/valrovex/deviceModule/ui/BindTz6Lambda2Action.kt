/*
 * Callback taking three Strings that ignores them and does nothing.
 */
package com.valrovex.deviceModule.ui

val BindTz6Lambda2Action = { a: String, b: String, c: String ->

}
