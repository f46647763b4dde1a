/*
 * Composable helpers returning Hilt-injected ViewModels: the first yields null instead of failing
 * when the back-stack entry is absent, while the NavBackStackEntry extension resolves from the
 * given owner, by default the composition's local owner, under a key equal to the ViewModel class
 * name.
 */
package com.valrovex.basemodule.util

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavBackStackEntry

@Composable
inline fun <reified T : ViewModel> viewModel(entry: NavBackStackEntry?):T?{
    return if (entry==null) null else return hiltViewModel<T>(entry)
}

@Composable
inline fun <reified VM : ViewModel> NavBackStackEntry.viewModel(
    owner: ViewModelStoreOwner = LocalViewModelStoreOwner.current
        ?: error("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
) = hiltViewModel<VM>(owner, VM::class.java.name)
