/*
 * Hosts the submit-suggestion state holder in a Hilt ViewModel. Hilt supplies the application
 * context, file repository, login preferences, feedback use case and device utilities. All of them
 * are forwarded with viewModelScope, so work the holder starts ends when the ViewModel is cleared.
 */
package com.valrovex.mymodule.viewModel.suggestions

import android.content.Context

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.valrovex.basemodule.repository.FileRepository
import com.valrovex.basemodule.util.DeviceUtils
import com.valrovex.basemodule.util.LoginSharePreferencesUtil
import com.valrovex.mymodule.stateholder.suggestions.SubmitSuggestionStateHolder
import com.valrovex.mymodule.usecase.AddOpinionFeedbackUseCase

import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject

@HiltViewModel
class SubmitSuggestionViewModel @Inject constructor(
    @ApplicationContext private val context: Context,
    fileRepository: FileRepository,
    loginSharePreferencesUtil: LoginSharePreferencesUtil,
    addOpinionFeedbackUseCase: AddOpinionFeedbackUseCase,
    deviceUtils: DeviceUtils,
) : ViewModel() {

    /**
     * Created eagerly and exposed as a val, so the UI gets the same holder instance for the
     * ViewModel's whole lifetime.
     */
    val submitSuggestionStateHolder = SubmitSuggestionStateHolder(
        coroutineScope = viewModelScope,
        context = context,
        loginSharePreferencesUtil = loginSharePreferencesUtil,
        addOpinionFeedbackUseCase = addOpinionFeedbackUseCase,
        fileRepository = fileRepository,
        deviceUtils = deviceUtils
    )

}
