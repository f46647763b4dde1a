/*
 * Supplies CreationExtras for view model creation: the given producer's result when one is set,
 * otherwise the activity's default extras.
 */
package com.valrovex.xinke.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelExtrasProducer(
    private val extrasProducer: (() -> CreationExtras)?,
    private val thisViewModels: ComponentActivity
) : () -> CreationExtras {
        override fun invoke(): CreationExtras =
            extrasProducer?.invoke() ?: thisViewModels.defaultViewModelCreationExtras
    }
