/*
 * A function object that returns the activity's ViewModelStore whenever it is invoked, scoping
 * view models to it.
 */
package com.valrovex.xinke.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProducer(private val thisViewModels: ComponentActivity) : () -> ViewModelStore {
        override fun invoke(): ViewModelStore = thisViewModels.viewModelStore
    }
