/*
 * Holds a parameterless lambda whose empty body does nothing.
 */
package com.valrovex.basemodule.baseui

internal val endIconTextAction = {

}
