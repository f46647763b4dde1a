/*
 * Suspend predicate over two Strings that ignores both and returns false.
 */
package com.valrovex.deviceModule.ui

val BindTz6Lambda2Predicate: suspend (String, String) -> Boolean = { a:String, b:String->

    false

}
