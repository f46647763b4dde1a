/*
 * Does nothing when invoked; fits wherever a no-argument Unit callback is required.
 */
package com.valrovex.mymodule.ui.renewal

object ComposableSingletonsPaymentSuccessFragmentKt1_1 : Function0<Unit> {
    override fun invoke() {
    }

}
