/*
 * Passes privacy-consent reads and writes straight through to the privacy repository.
 */
package com.valrovex.xinke.viewModel

import androidx.lifecycle.ViewModel
import com.valrovex.xinke.repository.PrivacyRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

@HiltViewModel
class PrivacyViewModel @Inject constructor(
    private val privacyRepository: PrivacyRepository
) :
    ViewModel() {

    /**
     * The JVM getter is named getIsAgree, and each read of the property calls getAgreePrivacy
     * again.
     */
    @get:JvmName("getIsAgree")
    val isAgree: Flow<Boolean>
        get() = privacyRepository.getAgreePrivacy()

    suspend fun updateAgreePrivacy(status: Boolean) {
        privacyRepository.updateAgreePrivacy(status)
    }
}
