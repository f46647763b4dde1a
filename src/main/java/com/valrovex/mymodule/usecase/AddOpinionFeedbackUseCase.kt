/*
 * Exposes the opinion-feedback submission of SuggestionsRepository as an injectable object that
 * callers invoke like a function, with its result type taken from whatever the repository call
 * returns.
 */
package com.valrovex.mymodule.usecase

import com.valrovex.mymodule.repository.SuggestionsRepository
import javax.inject.Inject

/**
 * The repository comes through constructor injection, so whatever injects this class must be able
 * to provide a SuggestionsRepository.
 */
class AddOpinionFeedbackUseCase @Inject constructor(
    private val repository: SuggestionsRepository
) {
    /**
     * Forwards every field unchanged and in the same order to the repository.
     */
    suspend operator fun invoke(
        opinion: String,
        deviceType: Int,
        deviceModel: String,
        deviceVersion: String,
        telephoneNum: String,
        appVersion: String,
        name: String,
        file: String
    ) = repository
        .addOpinionFeedback(
            opinion,
            deviceType,
            deviceModel,
            deviceVersion,
            telephoneNum,
            appVersion,
            name,
            file
        )
}
