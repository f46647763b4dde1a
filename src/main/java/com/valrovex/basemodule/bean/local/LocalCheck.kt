/*
 * Declares a mutable boolean flag that implementing types must hold.
 */
package com.valrovex.basemodule.bean.local

interface LocalCheck {
    var isLocalCheck: Boolean
}
