/*
 * Calls the owner producer on each invocation and returns that owner's current view-model store.
 */
package com.valrovex.setupsettingModule.ui.fragment

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

private fun viewModelStoreOf(ownerProducer: () -> ViewModelStoreOwner): ViewModelStore =
    ownerProducer().viewModelStore
