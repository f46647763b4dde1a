/*
 * Holds two Compose states that are fed by collectors started in init on the view model's scope,
 * so both stop when the view model is cleared. finishFlag becomes true once the user-update signal
 * emits true. haveElder follows whether the stored elder list is non-empty. catchLaunch wraps each
 * collector.
 */
package com.valrovex.xinke.viewModel

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valrovex.basemodule.repository.ElderCardRepository
import com.valrovex.basemodule.util.RefreshSharePreferenceUtil
import com.valrovex.basemodule.util.catchLaunch
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest

@HiltViewModel
class NoElderPagerFragmentViewModel @Inject constructor(
    private val elderCardRepository: ElderCardRepository,
    private val refreshSharePreferenceUtil: RefreshSharePreferenceUtil
) : ViewModel() {

    /**
     * Only ever set to true here; a false signal leaves it as it was.
     */
    var finishFlag: MutableState<Boolean> = mutableStateOf(false)
    var haveElder: MutableState<Boolean> = mutableStateOf(false)

    init {
        viewModelScope.catchLaunch {
            refreshSharePreferenceUtil.userNeedUpdate.collectLatest {
                if (it) {
                    finishFlag.value = true
                }
            }
        }

        viewModelScope.catchLaunch {
            elderCardRepository.findEldersListFlow().collectLatest {
                // An empty list sets this back to false.
                haveElder.value = it.isNotEmpty()
            }
        }
    }
}
