/*
 * Exposes the admin elders from the Room database as Compose state, kept current by collecting the
 * DAO's flow in viewModelScope from construction until the ViewModel is cleared.
 */
package com.valrovex.mymodule.viewModel

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.valrovex.basemodule.room.ElderBean
import com.valrovex.basemodule.room.XkDataBase

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@HiltViewModel
class UnlockingMethodsFragmentVIewModel @Inject constructor(private val xkDataBase: XkDataBase) :
    ViewModel() {
    /**
     * Stays null until the first emission, so the UI can tell not-yet-loaded apart from an empty
     * list.
     */
    var elderBeanList: MutableState<List<ElderBean>?> = mutableStateOf(null)

    init {
        viewModelScope.launch {
            xkDataBase.elderDao.findEldersListFlow().collectLatest {
                elderBeanList.value = it.filter { elderBean -> elderBean.admin == true }
            }
        }
    }
}
