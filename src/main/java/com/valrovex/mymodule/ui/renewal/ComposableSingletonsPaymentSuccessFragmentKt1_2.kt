/*
 * Accepts a String and ignores it; a no-op one-argument Unit callback.
 */
package com.valrovex.mymodule.ui.renewal

object ComposableSingletonsPaymentSuccessFragmentKt1_2 : Function1<String, Unit> {
    override fun invoke(p1: String) {
    }

}
