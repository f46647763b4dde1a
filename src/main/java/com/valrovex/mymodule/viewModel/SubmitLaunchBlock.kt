/*
 * Builds and collects the profile submit flow. SubmitUserInfoFlow emits the beans to send, each
 * one is posted through the repository, a dialog text is set while the flow runs, and responses go
 * to SubmitCollector.
 */
package com.valrovex.mymodule.viewModel

import android.net.Uri
import com.valrovex.basemodule.bean.user.UserInfoBean
import com.valrovex.basemodule.util.defineCatch
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart

class SubmitLaunchBlock(
    private val avatarUri: Uri?,
    private val viewModel: PersonalCenterViewModel,
    private val submitBean: UserInfoBean,
) {

    suspend operator fun invoke(catchLaunchScope: CoroutineScope) {
        // flatMapConcat posts beans one after another. onCompletion sits after onStart, so the
        // dialog is cleared however the flow ends.
        flow { SubmitUserInfoFlow(avatarUri, viewModel, submitBean)(this) }
            .flatMapConcat(SubmitPostUserInfoFlow(viewModel)::invoke)
            .onStart(SubmitShowDialog(viewModel)::invoke)
            .onCompletion(SubmitHideDialog(viewModel)::invoke)
            .defineCatch(SubmitNoop()::invoke)
            .collectLatest(SubmitCollector(catchLaunchScope, viewModel, submitBean)::invoke)
    }
}
