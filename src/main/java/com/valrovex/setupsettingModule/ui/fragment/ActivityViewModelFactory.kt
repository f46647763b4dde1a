/*
 * Returns the host activity's default view-model factory; requireActivity throws when the fragment
 * is not attached to an activity.
 */
package com.valrovex.setupsettingModule.ui.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

private fun Fragment.activityViewModelFactory(): ViewModelProvider.Factory =
    requireActivity().defaultViewModelProviderFactory
