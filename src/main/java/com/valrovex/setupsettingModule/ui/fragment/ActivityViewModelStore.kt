/*
 * Returns the host activity's view-model store rather than the fragment's own; requireActivity
 * throws when the fragment is detached.
 */
package com.valrovex.setupsettingModule.ui.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

private fun Fragment.activityViewModelStore(): ViewModelStore =
    requireActivity().viewModelStore
