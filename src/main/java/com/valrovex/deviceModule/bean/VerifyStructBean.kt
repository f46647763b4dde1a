/*
 * Holds one nullable result flag, null until it is assigned.
 */
package com.valrovex.deviceModule.bean

class VerifyStructBean {

    var result: Boolean? = null
}
