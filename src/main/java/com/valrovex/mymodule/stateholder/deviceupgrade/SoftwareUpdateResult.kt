/*
 * Four update outcomes; INIT is the default result in SoftwareUpdateBean.
 */
package com.valrovex.mymodule.stateholder.deviceupgrade

enum class SoftwareUpdateResult {
    SUCCESS,
    FAILURE,
    UPDATING,
    INIT
}
