/*
 * Wraps a coupon-page callback so that invoking this object simply forwards to it.
 */
package com.valrovex.mymodule.ui

class CouponAction(private val gotoCouponPage: () -> Unit) : Function0<Unit> {
    override fun invoke() {
        gotoCouponPage()
    }
}
