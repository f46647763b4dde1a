package com.valrovex.deviceModule.ui

import androidx.navigation.NavHostController

private class MattressBindConfigFragmentContent21(
    private val navController: NavHostController,
):()->Unit{
    /**
         * Navigates to the previous destination in the back stack.
         *
         * Pops the top NavBackStack entry from the associated NavHostController.
         */
        override fun invoke() {
            // The result is ignored; if nothing can be popped, the screen stays as it is.
            navController.popBackStack()
        }
}
