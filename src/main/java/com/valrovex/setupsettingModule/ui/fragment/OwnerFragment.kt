/*
 * Returns the receiver fragment unchanged; a Fragment is itself a ViewModelStoreOwner.
 */
package com.valrovex.setupsettingModule.ui.fragment

import androidx.fragment.app.Fragment

private fun Fragment.ownerFragment() =
    this
