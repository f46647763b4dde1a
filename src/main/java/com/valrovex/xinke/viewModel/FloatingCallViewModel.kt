/*
 * Mirrors the sipHandUpTime preference flow into a read-only StateFlow, collecting from
 * construction until the view model scope is cancelled.
 */
package com.valrovex.xinke.viewModel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valrovex.basemodule.util.SharePreferencesUtil
import com.valrovex.basemodule.util.catchLaunch
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest

class FloatingCallViewModel @Inject constructor(private val sharePreferencesUtil: SharePreferencesUtil): ViewModel() {
    /**
     * Holds null until preferences deliver their first value.
     */
    private  val _turnOnTime = MutableStateFlow<Long?>(null)
    val turnOnTime: StateFlow<Long?> =_turnOnTime
    init {
        viewModelScope.catchLaunch {
            // collectLatest abandons unfinished handling of an older value once a newer value
            // arrives.
            sharePreferencesUtil.sipHandUpTime.collectLatest {
                _turnOnTime.value=it
            }
        }
    }
}
