/*
 * Private callable taking a page index whose suspending invoke has an empty body.
 */
package com.valrovex.deviceModule.ui

private class Bind433DevicePageTwoPageChange {
    suspend operator fun invoke(page: Int) {
    }
}
