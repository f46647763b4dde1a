/*
 * Lists four result states: STATUS_INIT, STATUS_300, STATUS_301 and STATUS_FAIL.
 */
package com.valrovex.deviceModule.viewModel

enum class RegisterResult {
    STATUS_INIT,
    STATUS_300,
    STATUS_301,
    STATUS_FAIL
}
