/*
 * Wraps the suggestions-list state holder in a Hilt ViewModel, handing it viewModelScope, the
 * application context and the injected suggestions repository.
 */
package com.valrovex.mymodule.viewModel.suggestions

import android.content.Context

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.valrovex.mymodule.repository.SuggestionsRepository
import com.valrovex.mymodule.stateholder.suggestions.MySuggestionsStateHolder

import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject

@HiltViewModel
class MySuggestionsViewModel @Inject constructor(
    @ApplicationContext private val context: Context,
    suggestionsRepository: SuggestionsRepository
) : ViewModel() {

    /**
     * The holder receives the application context, not an activity context, so it keeps no
     * reference to a single screen while the ViewModel outlives it.
     */
    val mySuggestionsStateHolder = MySuggestionsStateHolder(
        coroutineScope = viewModelScope,
        context = context,
        suggestionsRepository = suggestionsRepository
    )

}
