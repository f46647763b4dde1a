/*
 * Exposes Compose state holding the user's display name, phone number and head image, plus the
 * list of elders. On construction it starts listening to a refresh signal that re-reads the user
 * info on each emission, and starts observing the elder list so it stays current. All work runs in
 * viewModelScope through catchLaunch, so it ends when the ViewModel is cleared.
 */
package com.valrovex.mymodule.viewModel

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valrovex.basemodule.bean.user.UserInfoBean
import com.valrovex.basemodule.repository.ElderCardRepository
import com.valrovex.basemodule.repository.UserRepository
import com.valrovex.basemodule.room.ElderBean
import com.valrovex.basemodule.util.catchLaunch
import com.valrovex.basemodule.util.LogUtil
import com.valrovex.basemodule.util.RefreshSharePreferenceUtil
import com.valrovex.basemodule.util.WechatShareUtils
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first

class MyFragmentViewModel @Inject constructor(
    private val userRepository: UserRepository,
    @ApplicationContext private val context: Context,
    private val elderCardRepository: ElderCardRepository,
    private val refreshSharePreferenceUtil: RefreshSharePreferenceUtil
) : ViewModel() {
    val userInfo: MutableState<UserInfoBean> = mutableStateOf(UserInfoBean())
    var eldlers: MutableState<List<ElderBean>> = mutableStateOf(listOf<ElderBean>())

    init {
        viewModelScope.catchLaunch {
            refreshSharePreferenceUtil.appUserInfoNeedUpdate.collectLatest {
                getUerInfo()
            }
        }
        getCurrentElders()
    }

    //获取当前老人列表
    fun getCurrentElders() {
        LogUtil.d("getCurrentElders function")
        viewModelScope.catchLaunch {
            elderCardRepository.findEldersListFlow().collectLatest {
                // Each emission replaces the whole list, with null entries from the repository
                // dropped.
                eldlers.value = it.filterNotNull()
            }
        }
    }

    //获取当前用户的信息
    fun getUerInfo(){
        viewModelScope.catchLaunch {
            // A copy is edited and then assigned back, because changing the held object in place
            // would not notify Compose observers of the state.
            val userInfoData = userInfo.value.copy()
            // first() takes only the current value of each flow; the three reads run one after
            // another.
            userInfoData.displayName = userRepository.getUserAccount().first()
            userInfoData.phoneNum =  userRepository.getUserPhone().first()
            userInfoData.headImage =  userRepository.getUserAccountImage().first()
            LogUtil.d("-userInfo-"+userInfo.value.phoneNum+":"+userInfo.value.hashCode()+":"+userInfoData.hashCode())
            userInfo.value = userInfoData
        }
    }

    //分享应用
    fun shareApp() {
        WechatShareUtils.shareApp(context)
    }

}
