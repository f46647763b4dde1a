/*
 * Holds the suggestion-submission screen's state and one-off events. The init block reads the
 * user's name and avatar from login preferences into a content flow, which screenState maps to a
 * Show state. Callers send intents through action. A SubmitSuggestion intent passes the opinion
 * text and URI list to an OpinionFeedbackAdder in coroutineScope, and the adder reports results by
 * emitting onto event.
 */
package com.valrovex.mymodule.stateholder.suggestions

import android.content.Context
import android.net.Uri
import com.valrovex.basemodule.repository.FileRepository
import com.valrovex.basemodule.util.ConstantUtil
import com.valrovex.basemodule.util.DeviceUtils
import com.valrovex.basemodule.util.LoginSharePreferencesUtil
import com.valrovex.basemodule.util.catchLaunch
import com.valrovex.mymodule.usecase.AddOpinionFeedbackUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class SubmitSuggestionStateHolder(
    private val coroutineScope: CoroutineScope,
    private val context: Context,
    private val loginSharePreferencesUtil: LoginSharePreferencesUtil,
    private val addOpinionFeedbackUseCase: AddOpinionFeedbackUseCase,
    private val fileRepository: FileRepository,
    private val deviceUtils: DeviceUtils
){
    private val submitSuggestionContentFlow = MutableStateFlow(SubmitSuggestionContent())
    private val _event = MutableSharedFlow<SubmitSuggestionEvent>()
    /**
     * With no replay, events emitted while nothing collects event are not kept for later
     * collectors.
     */
    val event=_event.asSharedFlow()


    val action:(SubmitSuggestionIntent)->Unit={intent->
        when (intent) {
            is SubmitSuggestionIntent.SubmitSuggestion -> {
                // Each submit runs in its own coroutine, so repeated intents can overlap.
                coroutineScope.launch {
                    addOpinionFeedback(intent.opinion,intent.uriList)
                }
            }
        }
    }

    /**
     * Starts as Dismiss until the first content is mapped. WhileSubscribed(5000) keeps the
     * upstream active for five seconds after the last collector leaves.
     */
    val screenState = submitSuggestionContentFlow.filterNotNull().map {
        SubmitSuggestionState.Show(it.userName,it.userImg)
    }.stateIn(coroutineScope, SharingStarted.WhileSubscribed(5000), SubmitSuggestionState.Dismiss)


    /**
     * Passing _event::emit lets the adder's results reach event's collectors.
     */
    private val addOpinionFeedback: suspend (opinion: String, uriList: List<Uri>) -> Unit = OpinionFeedbackAdder(
        coroutineScope,
        context,
        _event::emit,
        addOpinionFeedbackUseCase,
        fileRepository,
        deviceUtils,
        loginSharePreferencesUtil
    )


    init {
        // Load the logged-in user's name and avatar; an empty avatar path becomes "".
        coroutineScope.catchLaunch {
            submitSuggestionContentFlow.value=submitSuggestionContentFlow.value.copy(
                userName = loginSharePreferencesUtil.userAccountName.first(),
                userImg = loginSharePreferencesUtil.userAccountImage.first().ifEmpty {  null }?.let {
                    ConstantUtil.baseImageUrl + it
                }?:""
            )
        }
    }
}
