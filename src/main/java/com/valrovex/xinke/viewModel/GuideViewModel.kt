/*
 * Backs the guide screens by supplying guide resource ids and passing a status string to the guide
 * repository. It also loads login state once at creation into Compose state.
 */
package com.valrovex.xinke.viewModel

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valrovex.basemodule.util.catchLaunch
import com.valrovex.xinke.repository.GuideRepository
import com.valrovex.xinke.repository.VersionRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow

class GuideViewModel @Inject constructor(
    private val guideRepository: GuideRepository,
    private val repository: VersionRepository):ViewModel(){

    /**
     * Starts false and is set once from the first value of getIsLogin. An empty flow or a null
     * result keeps it false.
     */
    var isLogin: MutableState<Boolean> = mutableStateOf(false)
    init {
        viewModelScope.catchLaunch {
            isLogin.value = repository.getIsLogin().firstOrNull() ?: false
        }
    }
    fun getGuideResource(): List<Int> =guideRepository.getGuideResource()

    /**
     * The flow is cold, so the update runs only when the flow is collected. Each collection
     * repeats the update before emitting Unit.
     */
    fun updateFistStatus(b: String): Flow<Unit> = flow {
        guideRepository.updateFirstStatus(b)
        emit(Unit)
    }
}
