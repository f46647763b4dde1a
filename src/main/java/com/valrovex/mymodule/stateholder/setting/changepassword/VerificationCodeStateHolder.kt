/*
 * Holds the state of a verification-code screen as a private content flow of phone and countdown,
 * exposed to the UI as screenState, plus a one-shot event stream. The UI sends intents through
 * action, which runs the matching helper in its own coroutine. Both helpers read the phone from
 * the content flow and emit into _event, and the getter also writes the countdown back.
 */
package com.valrovex.mymodule.stateholder.setting.changepassword

import com.valrovex.basemodule.util.LoginSharePreferencesUtil
import com.valrovex.basemodule.util.catchLaunch
import com.valrovex.mymodule.usecase.GetVerificationCodeUseCase
import com.valrovex.mymodule.usecase.VerifyAuthCodeUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

class VerificationCodeStateHolder(
    private val coroutineScope: CoroutineScope,
    private val loginSharePreferencesUtil: LoginSharePreferencesUtil,
    private val getVerificationCodeUseCase: GetVerificationCodeUseCase,
    private val verifyAuthCodeUseCase: VerifyAuthCodeUseCase
) {

    /**
     * The single source for phone and countdown; each update replaces it with a copy, so
     * screenState maps again.
     */
    private val verificationCodeContentFlow = MutableStateFlow(VerificationCodeContent())

    /**
     * With default settings there is no replay or buffer, so emit suspends until every current
     * collector takes the event, and an event sent with no collector is lost.
     */
    private val _event = MutableSharedFlow<VerificationCodeEvent>()
    val event: SharedFlow<VerificationCodeEvent> = _event.asSharedFlow()

    private val updatePhone: (String) -> Unit = { phone ->
        verificationCodeContentFlow.value = verificationCodeContentFlow.value.copy(
            phone = phone
        )
    }

    private val updateCountdown: (Int) -> Unit = { countdown ->
        verificationCodeContentFlow.value = verificationCodeContentFlow.value.copy(
            countdown = countdown
        )
    }

    /**
     * The helper properties are read only when an intent arrives, so action must not run before
     * construction completes.
     */
    val action: (VerificationCodeIntent) -> Unit = { intent ->
        when (intent) {
            is VerificationCodeIntent.GetVerificationCode -> {
                coroutineScope.launch {
                    getVerificationCode()
                }
            }

            is VerificationCodeIntent.VerifyAuthCode -> {
                coroutineScope.launch {
                    verifyAuthCode(intent.authCode)
                }
            }
        }
    }

    /**
     * Holds Dismiss until the first mapping; the upstream keeps running for 5 seconds after the
     * last collector leaves.
     */
    val screenState: StateFlow<VerificationCodeState> = verificationCodeContentFlow.filterNotNull()
        .map {
            VerificationCodeState.Show(
                phone = it.phone,
                countdown = it.countdown
            )
        }.stateIn(
            coroutineScope,
            SharingStarted.WhileSubscribed(5_000),
            VerificationCodeState.Dismiss
        )

    /**
     * The phone is read through a lambda at call time, so the value loaded by init is seen.
     */
    private val getVerificationCode = VerificationCodeGetter(
        coroutineScope = coroutineScope,
        emitEvent = _event::emit,
        getVerificationCodeUseCase = getVerificationCodeUseCase,
        getPhone = { verificationCodeContentFlow.value.phone },
        updateCountdown = updateCountdown
    )

    private val verifyAuthCode = AuthCodeVerifier(
        coroutineScope = coroutineScope,
        emitEvent = _event::emit,
        getPhone = { verificationCodeContentFlow.value.phone },
        verifyAuthCodeUseCase = verifyAuthCodeUseCase
    )

    init {
        // Prefill the phone number from the stored login info.
        coroutineScope.catchLaunch {
            // first() suspends until userPhone yields a value, then stops collecting, so later
            // changes to the stored phone are not followed.
            updatePhone(loginSharePreferencesUtil.userPhone.first())
        }
    }
}
