/*
 * A no-op callback with no arguments that does nothing when invoked.
 */
package com.valrovex.basemodule.baseui

val ChangeElderPreAction:()->Unit = {}
