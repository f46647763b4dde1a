/*
 * Loads, shows and saves a screen's settings and up to three contacts, all held in Compose state
 * for the UI to observe. getChooseList fills the guardian list. geCircleCallSetting reads config
 * entries by showType, and it takes contact names from that list, so it should run after the list
 * has loaded. saveSetting sends the edited entries back. All three calls share requestStatus.
 */
package com.valrovex.mymodule.viewModel

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavHostController
import com.valrovex.basemodule.bean.EventBusDealToast
import com.valrovex.basemodule.bean.GuardianInfo
import com.valrovex.basemodule.bean.NetWorkStatusEnum
import com.valrovex.basemodule.repository.FamilyElderRepository
import com.valrovex.basemodule.util.catchLaunch
import com.valrovex.mymodule.bean.response.DeviceParameterSecondBean
import com.valrovex.mymodule.repository.DeviceParameterProRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest

@HiltViewModel

class CircleCallViewModelT8 @Inject constructor(
    private val repository: DeviceParameterProRepository,
    private val familyElderRepository: FamilyElderRepository
) : ViewModel() {

    /**
     * Takes the showParam of the entry whose showType is "228". It starts at "1" until a load
     * succeeds.
     */
    var open = mutableStateOf("1")


    /**
     * Display labels, one per contact. Each is empty when no guardian in list matches the stored
     * account id.
     */
    var firstContactsName = mutableStateOf("")
    var secondContactsName = mutableStateOf("")
    var thirdContactsName = mutableStateOf("")
    /**
     * The account ids from the showType "230", "236" and "238" entries, in that order.
     */
    var firstContacts = mutableStateOf("")
    var secondContacts = mutableStateOf("")
    var thirdContacts = mutableStateOf("")
    val requestStatus = mutableStateOf<NetWorkStatusEnum>(NetWorkStatusEnum.LOADING_VIEW)


    fun geCircleCallSetting(objectId: String, pageType: String) {
        viewModelScope.catchLaunch({ requestStatus.value = NetWorkStatusEnum.INIT }) {
            val toListBean = repository.query2(objectId, pageType)
            when (toListBean.status) {
                "200" -> {
                    // If an entry is missing, the field keeps its earlier value instead of being
                    // cleared.
                    toListBean.body?.careConfig?.firstOrNull { it.showType == "228" }?.let { open.value = it.showParam ?: "" }
                    toListBean.body?.careConfig?.firstOrNull { it.showType == "230" }?.let { firstContacts.value = it.showParam ?: "" }
                    // This only matches guardians already in list. While list is empty, the
                    // contact is null and the name becomes "".
                    val contactA = list.firstOrNull { it.accountId == firstContacts.value }
                    // The admin suffix wins over the relation. For example, isAdmin "0" with
                    // relationDesc "R" gives the suffix built around R, and an empty relationDesc
                    // gives no suffix.
                    val aNameFormat = "（长者管理员）".takeIf { contactA?.isAdmin == "1" } ?: "（长者${contactA?.relationDesc ?: ""}）".takeIf {
                        !contactA?.relationDesc.isNullOrEmpty()
                    } ?: ""
                    // With name "A" and the admin flag set, this yields "A" followed by a space
                    // and the admin suffix.
                    firstContactsName.value = "${contactA?.name} $aNameFormat".takeIf { contactA != null } ?: ""

                    toListBean.body?.careConfig?.firstOrNull { it.showType == "236" }?.let { secondContacts.value = it.showParam ?: "" }
                    val contactB = list.firstOrNull { it.accountId == secondContacts.value }
                    val bNameFormat = "（长者管理员）".takeIf { contactB?.isAdmin == "1" } ?: "（长者${contactB?.relationDesc ?: ""}）".takeIf {
                        !contactB?.relationDesc.isNullOrEmpty()
                    } ?: ""
                    secondContactsName.value = "${contactB?.name} $bNameFormat".takeIf { contactB != null } ?: ""
                    toListBean.body?.careConfig?.firstOrNull { it.showType == "238" }?.let { thirdContacts.value = it.showParam ?: "" }
                    val contactC = list.firstOrNull { it.accountId == thirdContacts.value }
                    val cNameFormat = "（长者管理员）".takeIf { contactC?.isAdmin == "1" } ?: "（长者${contactC?.relationDesc ?: ""}）".takeIf {
                        !contactC?.relationDesc.isNullOrEmpty()
                    } ?: ""

                    thirdContactsName.value = "${contactC?.name} $cNameFormat".takeIf { contactC != null } ?: ""
                }

                else -> EventBusDealToast.postMes(toListBean.msg)
            }
            // This runs after both the success and the error-toast branches, which ends the
            // loading state.
            requestStatus.value = NetWorkStatusEnum.INIT
        }
    }


    fun saveSetting(navHostController: NavHostController,careObjectId: String, pateType: String, list: List<DeviceParameterSecondBean.CareConfigBean>) {
        viewModelScope.catchLaunch({ requestStatus.value = NetWorkStatusEnum.INIT }) {
            // This shows a blocking loading dialog while the change request runs.
            requestStatus.value = (NetWorkStatusEnum.LOADING_Dialog)
            val changeSetting = repository.changeSetting(careObjectId, pateType, list)
            when (changeSetting.status) {
                "200" -> {
                    EventBusDealToast.postMes("保存成功")
                    // On success the screen leaves itself; on any other status it stays so the
                    // user can retry.
                    navHostController.popBackStack()
                }
                else -> EventBusDealToast.postMes(changeSetting.msg)
            }
            requestStatus.value = (NetWorkStatusEnum.INIT)
        }
    }

    /**
     * This holds guardians for the contact lookups and choices. It is declared after the methods,
     * but it is still set up at construction, before any coroutine uses it.
     */
    val list = mutableStateListOf<GuardianInfo>()


    fun getChooseList(careObjectId: String) {
        viewModelScope.catchLaunch({ requestStatus.value = NetWorkStatusEnum.FAIL }) {
            val requestElderGuardians = familyElderRepository.requestElderGuardians(careObjectId)
            // Each emission from the flow replaces the list. collectLatest cancels the handling of
            // an older value when a newer one arrives.
            requestElderGuardians.collectLatest {
                when (it?.status) {
                    "200" -> {
                        list.clear()
                        list.addAll(it.body?.data ?: emptyList())
                        // A "200" reply with no guardians is shown the same way as a "203" status.
                        if (list.isNotEmpty()) {
                            requestStatus.value = (NetWorkStatusEnum.INIT)
                        } else {
                            requestStatus.value = (NetWorkStatusEnum.VIEW_203())
                        }
                    }
                    "203" -> requestStatus.value = (NetWorkStatusEnum.VIEW_203())
                    else -> {
                        EventBusDealToast.postMes(it?.msg)
                        requestStatus.value = (NetWorkStatusEnum.FAIL)
                    }
                }
            }
        }
    }
}
