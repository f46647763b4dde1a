/*
 * A function object that returns the activity's default ViewModelProvider.Factory each time it is
 * invoked.
 */
package com.valrovex.xinke.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class ViewModelFactoryProducer(private val thisViewModels: ComponentActivity) : () -> ViewModelProvider.Factory {
        override fun invoke(): ViewModelProvider.Factory = thisViewModels.defaultViewModelProviderFactory
    }
