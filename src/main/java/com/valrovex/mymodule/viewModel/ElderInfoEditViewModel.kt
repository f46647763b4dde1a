/*
 * Backs an elder profile edit screen by copying a FamilyElderInfo into Compose state once, letting
 * the UI change those fields and two contact lists, and sending them on submit or delete. Other
 * screens pass contact adds and edits back as JSON strings on the back stack entry's
 * SavedStateHandle; setResult observes these and applies them to the lists. submit uploads a
 * chosen avatar first, then sends the edited record. Both submit and deleteFamilyElder show a
 * progress label through requestDialogShow, report results as EventBus toast events, and set
 * postSuccess on success. setElderInfo must run first, because both requests read
 * currentElderInfo.
 */
package com.valrovex.mymodule.viewModel

import android.app.Application
import android.net.Uri
import android.util.Log
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavBackStackEntry
import com.google.gson.Gson
import com.valrovex.basemodule.bean.ContactInfo
import com.valrovex.basemodule.bean.EventBusDealToast
import com.valrovex.basemodule.bean.elder.FamilyElderInfo
import com.valrovex.basemodule.bean.local.ChangeContact
import com.valrovex.basemodule.bean.result
import com.valrovex.basemodule.dictionary.DictionaryBean
import com.valrovex.basemodule.dictionary.getGanderInfoByKey
import com.valrovex.basemodule.hiltModule.MoshiModule
import com.valrovex.basemodule.network.NetWorkConfig
import com.valrovex.basemodule.repository.FamilyElderRepository
import com.valrovex.basemodule.repository.FileRepository
import com.valrovex.basemodule.util.RefreshSharePreferenceUtil
import com.valrovex.basemodule.util.UriUtils
import com.valrovex.basemodule.util.catchLaunch
import com.valrovex.basemodule.util.defineCatch
import com.squareup.moshi.Moshi
import dagger.hilt.android.lifecycle.HiltViewModel
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

/**
 * Hilt injects the Application, which submit passes to UriUtils to turn the chosen avatar Uri into
 * a file.
 */
@HiltViewModel
class ElderInfoEditViewModel @Inject constructor(
    private val application: Application,
    private val elderRepository: FamilyElderRepository,
    private val fileRepository: FileRepository,
    private val refreshSharePreferenceUtil: RefreshSharePreferenceUtil
) : ViewModel() {
    /**
     * Only setResult sets this, and only once, so a non-null value means the four result observers
     * are already registered.
     */
    var returnData: State<NavBackStackEntry?>? = null
    /**
     * A Moshi JSON round-trip copy of the info passed to setElderInfo; it supplies careObjectId
     * and the fallback photo, and while it is non-null later setElderInfo calls are ignored.
     */
    var currentElderInfo: FamilyElderInfo? = null
    /**
     * Set to true after a successful edit or delete; nothing in this class resets it.
     */
    var postSuccess = mutableStateOf(false)

    /**
     * Raised by showUnbindTip when the delete call answers with STATUS_205.
     */
    var tipUnbindDeviceShow = mutableStateOf(false)

    /**
     * The returnData check ensures each key gets one observer. observeForever has no lifecycle
     * owner, so the observers stay attached. Each one decodes JSON with Gson and swallows any
     * exception, including the NPE from a null decode, so bad input leaves the lists unchanged.
     */
    fun setResult(result: State<NavBackStackEntry?>) {
        if (returnData == null) {
            returnData = result
            // Each decoded contact is appended to emgContacts without any validation.
            result.value?.savedStateHandle?.getLiveData<String>("emergencyContact")
                ?.observeForever {
                    try {
                        val contact = Gson().fromJson<ContactInfo>(it, ContactInfo::class.java)
                        emgContacts.add(contact!!)
                    } catch (e: Exception) {
                    }
                }
            // A ChangeContact carries an index and a contact; it is forwarded only when the
            // contact is non-null.
            result.value?.savedStateHandle?.getLiveData<String>("changeContact")
                ?.observeForever {
                    try {
                        val action = Gson().fromJson<ChangeContact>(it, ChangeContact::class.java)
                        action?.contact?.let {
                            changeContact(action.index, action.contact!!)
                        }
                    } catch (e: Exception) {
                    }
                }
            // Appended through addGuardOrPropertyContact, which also does no validation.
            result.value?.savedStateHandle?.getLiveData<String>("guardOrPropertyContact")
                ?.observeForever {
                    try {
                        val contact = Gson().fromJson<ContactInfo>(it, ContactInfo::class.java)
                        addGuardOrPropertyContact(contact!!)
                    } catch (e: Exception) {
                    }
                }
            result.value?.savedStateHandle?.getLiveData<String>("changeGuardOrPropertyContact")
                ?.observeForever {
                    try {
                        val action = Gson().fromJson<ChangeContact>(it, ChangeContact::class.java)
                        action?.contact?.let {
                            changeGuardOrPropertyContact(action.index, action.contact!!)
                        }
                    } catch (e: Exception) {
                    }
                }
        }
    }

    /**
     * A null index does nothing, and a contact missing its name or phone is dropped. An
     * out-of-range index throws, which is swallowed when the call comes from a setResult observer.
     */
    fun changeContact(index: Int?, newInfo: ContactInfo) {
        index?.let {
            if (!newInfo.contactsName.isNullOrEmpty() && !newInfo.contactsPhone.isNullOrEmpty()) {
                emgContacts[it] = newInfo
            }
        }
    }


    val MAX_CONTACT_COUNT = 6

    /**
     * An empty string means no progress dialog. submit and delete put a label here in onStart and
     * clear it in onCompletion.
     */
    var requestDialogShow by mutableStateOf("")
    /**
     * Runs only while currentElderInfo is null. An exception stops the remaining assignments, and
     * if it happens after currentElderInfo is set, the fields stay partly filled and later calls
     * still return early.
     */
    fun setElderInfo(info: FamilyElderInfo) {
        if (currentElderInfo != null) {
            return
        }
        Log.d("setElderInfo", info.toString())
        try {
            // Serializing to JSON and parsing it back gives currentElderInfo its own object,
            // separate from the info argument.
            val moshi: Moshi = MoshiModule.providerMoshi()
            val elderJson = moshi.adapter(FamilyElderInfo::class.java).toJson(info)
            this.currentElderInfo = moshi.adapter(FamilyElderInfo::class.java).fromJson(elderJson)
            this.elderName = info.name ?: ""
            // A null gender is passed to getGanderInfoByKey as an empty key.
            this.elderGender = getGanderInfoByKey(info.gender ?: "")
            // Birthday is stored in seconds. For example, 1000000000 becomes a Date of
            // 1000000000000 ms.
            this.elderBirthday = info.birthday?.let {
                val date = Date()
                date.time = it * 1000L
                date
            }
            this.elderPhoneNum = info.phoneNum ?: ""
            this.elderAvatar = info.photo ?: ""
            // Each list is cleared and refilled, and a null list from the server leaves it empty.
            this.emgContacts.apply {
                this.clear()
                this.addAll(info.emergencyContacts ?: ArrayList())
            }
            this.guardOrPropertyContacts.apply {
                this.clear()
                this.addAll(info.otherContacts ?: ArrayList())
            }
        } catch (e: Exception) {
        }
    }

    var elderName by mutableStateOf("")
    var elderGender by mutableStateOf<DictionaryBean?>(null)
    var elderBirthday by mutableStateOf<Date?>(null)
    var elderPhoneNum by mutableStateOf("")
    var elderAvatar by mutableStateOf("")

    /**
     * A null value keeps the current photo in submit; a non-null value makes submit upload the
     * file first.
     */
    var avatarChoose by mutableStateOf<Uri?>(null)

    var emgContacts = mutableStateListOf<ContactInfo>()
    var guardOrPropertyContacts = mutableStateListOf<ContactInfo>()

    val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.CHINESE)


    fun addGuardOrPropertyContact(newInfo: ContactInfo) {
        guardOrPropertyContacts.add(newInfo)
    }

    /**
     * Unlike changeContact, this also requires contactsType to be set.
     */
    fun changeGuardOrPropertyContact(index: Int?, newInfo: ContactInfo) {
        index?.let {
            if (!newInfo.contactsName.isNullOrEmpty() && !newInfo.contactsPhone.isNullOrEmpty() && newInfo.contactsType != null) {
                guardOrPropertyContacts[it] = newInfo
            }
        }
    }


    fun chooseGander(gander: DictionaryBean) {
        this.elderGender = gander
    }

    fun chooseBirthday(it: Date) {
        this.elderBirthday = it
    }

    /**
     * Keeps the slot's position but empties it. An empty slot does not count toward the check in
     * submit, but it is still sent.
     */
    fun clearEmgContact(index: Int) {
        emgContacts[index] = ContactInfo()
    }

    /**
     * Removes the first element equal to the argument.
     */
    fun deleteEmgContact(it: ContactInfo) {
        emgContacts.remove(it)
    }

    fun clearGuardOrPropertyContact() {
        guardOrPropertyContacts.clear()
    }

    fun deleteGuardOrPropertyContact(it: ContactInfo) {
        guardOrPropertyContacts.remove(it)
    }

    /**
     * Checks run in order: loaded info, then a non-blank name, then at least one complete
     * emergency contact. Each failed check posts a toast and returns before any request is made.
     */
    fun submit() {
        if (currentElderInfo == null) {
            EventBus.getDefault().post(EventBusDealToast("请先获取当前长者信息！"))
            return
        }

        // Built fresh instead of from currentElderInfo, so only careObjectId and the photo
        // fallback carry over from the loaded record.
        val modifyElder = FamilyElderInfo()

        modifyElder.careObjectId = currentElderInfo!!.careObjectId

        if (elderName.isBlank()) {
            EventBus.getDefault().post(EventBusDealToast("请填写长者姓名"))
            return
        }
        modifyElder.name = elderName

        modifyElder.gender = elderGender?.key

        // Converts milliseconds back to seconds. For example, 1000000000000 ms / 1000 =
        // 1000000000.
        modifyElder.birthday = elderBirthday?.time?.div(1000L)

        modifyElder.phoneNum = elderPhoneNum

        // Slots reset by clearEmgContact do not count, so this rejects a list with no contact
        // that has both a name and a phone.
        if (emgContacts.none { !it.contactsName.isNullOrEmpty() && !it.contactsPhone.isNullOrEmpty() }) {
            EventBus.getDefault().post(EventBusDealToast("至少添加一个紧急联系人"))
            return
        }

        // The live state lists themselves are assigned here, and the same lists are also passed to
        // editFamilyElder.
        modifyElder.emergencyContacts = emgContacts

        modifyElder.otherContacts = guardOrPropertyContacts

        val avChoose = avatarChoose
        Log.e("avatarChoose", "$avChoose")
        if (avChoose == null) {
            modifyElder.photo = currentElderInfo?.photo
        }
        // Errors that reach the outer catch post a generic failure toast.
        viewModelScope.catchLaunch({
            EventBus.getDefault().post(EventBusDealToast("修改失败，请稍后重试!"))
        }) {
            // The upload runs inside the flow, so it starts only when the flow is collected, after
            // onStart has shown the dialog, and a failure ends the flow before the edit is sent.
            flow<FamilyElderInfo> {
                // 如果有选择头像，先上传头像获取路径
                if (avChoose != null) {
                    val avatarFile = UriUtils.getFileFromUri(application, avChoose)
                    if (avatarFile == null) {
                        throw Exception("未找到选择的图片！")
                    }
                    // The photo becomes the body of the upload response.
                    modifyElder.photo = fileRepository.updateFile(avatarFile).body
                }
                emit(modifyElder)
            }.flatMapConcat {
                // The edit request starts only after the single modifyElder value is emitted.
                elderRepository.editFamilyElder(it, emgContacts, guardOrPropertyContacts)
            }.onStart {
                requestDialogShow = "提交中"
            }.onCompletion {
                requestDialogShow = ""
            }.defineCatch {
            }.collect {
                // A null response posts the generic failure toast. A failure with a blank message
                // falls back to the same text.
                it?.let {
                    it.result({
                        postSuccess.value = true
                        EventBus.getDefault().post(EventBusDealToast("修改成功!"))
                        // Sets the user-update refresh flag in its own coroutine, apart from the
                        // collecting flow.
                        viewModelScope.launch {
                            refreshSharePreferenceUtil.upUserUpdate(true)
                        }
                    }, {
                        EventBus.getDefault().post(
                            EventBusDealToast(it?.takeIf { msg -> msg.isNotBlank() } ?: "修改失败，请稍后重试!")
                        )
                    })
                } ?: EventBus.getDefault().post(EventBusDealToast("修改失败，请稍后重试!"))
            }
        }
    }

    /**
     * 删除长者
     * */
    fun deleteFamilyElder() {
        // The delete request needs only careObjectId from the loaded record.
        val elderId = currentElderInfo?.careObjectId

        if (elderId == null) {
            EventBus.getDefault().post(EventBusDealToast("未获取长者id信息!"))
            return
        }
        viewModelScope.catchLaunch {
            elderRepository.deleteFamilyElder(elderId).onStart {
                requestDialogShow = "处理中"
            }.onCompletion {
                requestDialogShow = ""
            }.collectLatest {
                // The third lambda receives the status code: for STATUS_205 it shows the unbind
                // tip and returns true; every other code returns false.
                it?.result({
                    EventBus.getDefault().post(EventBusDealToast("删除成功!"))
                    postSuccess.value = true
                    viewModelScope.launch {
                        refreshSharePreferenceUtil.upUserUpdate(true)
                        refreshSharePreferenceUtil.upAlarmUnReadNumber(true)
                        // Refreshes the unread message count for the id of the deleted elder.
                        refreshSharePreferenceUtil.refreshMessageUnreadNum(elderId)
                        refreshSharePreferenceUtil.refreshHealthCardData("")
                    }
                }, {
                    EventBus.getDefault().post(EventBusDealToast(it ?: "删除失败!"))
                }, { code, message ->
                    if (code == NetWorkConfig.STATUS_205) {
                        showUnbindTip()
                        true
                    } else {
                        false
                    }
                })
            }
        }
    }

    /**
     * Waits 200 ms and then raises tipUnbindDeviceShow.
     */
    private fun showUnbindTip() {
        viewModelScope.launch {
            delay(200L)
            tipUnbindDeviceShow.value = true
        }
    }


}
