package com.valrovex.xinke.viewModel

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valrovex.basemodule.repository.ElderCardRepository
import com.valrovex.basemodule.room.XkDataBase
import com.valrovex.basemodule.util.LoginSharePreferencesUtil
import com.valrovex.basemodule.util.RefreshSharePreferenceUtil
import com.valrovex.basemodule.util.SharePreferencesUtil
import com.valrovex.basemodule.util.catchLaunch
import com.valrovex.xinke.repository.MainMenuFragmentRepository
import com.valrovex.xinke.ui.MenuItemBean
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest

/**
 * 主页: the bottom menu, the page shown (kept in preferences, so MainActivity can switch it), and
 * the flag that opens the no-elder page.
 */
@HiltViewModel
class MainMenuFragmentViewModel @Inject constructor(
    private val menuRepository: MainMenuFragmentRepository,
    private val elderRepository: ElderCardRepository,
    private val xkDataBase: XkDataBase,
    private val refreshSharePreferenceUtil: RefreshSharePreferenceUtil,
    private val xkSharePreferenceUtil: SharePreferencesUtil,
    private val loginSharePreferencesUtil: LoginSharePreferencesUtil
) : ViewModel() {

    val menuList: SnapshotStateList<MenuItemBean> =
        mutableStateListOf<MenuItemBean>().apply { addAll(menuRepository.provideMenuList()) }

    val mainMenuPage: MutableState<Int> = mutableStateOf(0)

    val gotoCareObjectFragment: MutableState<Boolean> = mutableStateOf(false)

    init {
        viewModelScope.catchLaunch {
            xkSharePreferenceUtil.mainMenuPage.collectLatest {
                mainMenuPage.value = it ?: 0
            }
        }
    }

    /**
     * 进入主页: marks the main page entered (XkApp then opens the WebSocket) and loads the followed
     * elders; with none the no-elder page opens.
     */
    fun comeInMainFragment() {
        viewModelScope.catchLaunch {
            xkSharePreferenceUtil.updateEnterMain(true)
            val elders = menuRepository.getContacts().body?.data ?: return@catchLaunch
            elderRepository.addElders(elders)
            if (elders.isEmpty()) {
                gotoCareObjectFragment.value = true
            }
        }
    }

    fun updatePage(page: Int) {
        mainMenuPage.value = page
        viewModelScope.catchLaunch {
            xkSharePreferenceUtil.updateMainMenuPage(page)
        }
    }

    /**
     * 双击底部菜单: the alarm tab (index 1) asks again for the chosen elder's undealt alarms and
     * shows the count on its badge.
     */
    fun findAlarmUnReader(index: Int) {
        if (index != 1) {
            return
        }
        viewModelScope.catchLaunch {
            val elder = elderRepository.findChooseElder() ?: return@catchLaunch
            val number = elderRepository.getAlarmUnDealNumber(elder.careObjectId).body?.unreadCount ?: 0
            val position = menuList.indexOfFirst { it.index == index }
            if (position >= 0) {
                menuList[position] = menuList[position].copy(unread = number)
            }
        }
    }
}
