/*
 * A no-op callback that takes an index and ignores it.
 */
package com.valrovex.basemodule.baseui

val ChangeElderPreIndexAction:(Int)->Unit = {}
