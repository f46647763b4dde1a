/*
 * Backs a profile screen that loads, edits and submits the current user's name, phone, avatar,
 * region, address, emergency contacts and guard or property contacts. On creation it seeds the
 * fields from stored account values. setPageFlag fixes the page mode once and starts a server
 * request whose start, completion, errors and values go to helper objects given this view model.
 * setResult listens for values that other screens return through the back stack and applies them
 * to the contact lists, phone and avatar. submit checks the fields in a fixed order, posting a
 * toast and stopping at the first failure, then hands the built bean and any chosen avatar Uri to
 * a submit block.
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
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavBackStackEntry
import com.google.gson.Gson
import com.valrovex.basemodule.bean.ContactInfo
import com.valrovex.basemodule.bean.EventBusDealToast
import com.valrovex.basemodule.bean.address.Region
import com.valrovex.basemodule.bean.local.ChangeContact
import com.valrovex.basemodule.bean.user.UserInfoBean
import com.valrovex.basemodule.repository.FileRepository
import com.valrovex.basemodule.repository.UserRepository
import com.valrovex.basemodule.util.catchLaunch
import com.valrovex.basemodule.util.defineCatch
import com.valrovex.basemodule.util.LoginSharePreferencesUtil
import com.valrovex.basemodule.util.RefreshSharePreferenceUtil
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

class PersonalCenterViewModel @Inject constructor(
    internal val application: Application,
    internal val userRepository: UserRepository,
    internal val loginSharePreferencesUtil: LoginSharePreferencesUtil,
    internal val fileRepository: FileRepository,
    internal val refreshSharePreferenceUtil: RefreshSharePreferenceUtil
) : ViewModel() {
    /**
     * These are the only values submit accepts in pageFlag; any other value, including null before
     * setPageFlag runs, posts a toast and aborts.
     */
    companion object {
        val PAGE_PERSON_CENTER = "1"
        val PAGE_USER_REGISTER = "2"
    }

    /**
     * Stays null until setResult first runs; once it is set, later calls to setResult do nothing.
     */
    var returnData: State<NavBackStackEntry?>? = null
    /**
     * setPageFlag only acts while this is null, so a second call neither switches the mode nor
     * requests again.
     */
    var pageFlag:String? by mutableStateOf(null)
    var isRefreshing:Boolean by mutableStateOf( false)

    var requestDialogShow: String by mutableStateOf("")
    var postSuccess = mutableStateOf(false)

    /**
     * Starts as a new empty bean rather than null, so init can tell by identity whether anything
     * has replaced it.
     */
    var userInfo:UserInfoBean? by mutableStateOf(UserInfoBean())

    /**
     * Both lists are Compose snapshot lists, so edits made in place update the UI; initUserValue
     * refills them instead of replacing them.
     */
    val emgContacts = mutableStateListOf<ContactInfo>()
    val guardOrPropertyContacts = mutableStateListOf<ContactInfo>()

    var name: String by mutableStateOf("")
    var phoneNum: String by mutableStateOf("")
    var addressDetail: String by mutableStateOf("")
    var avatar: String by mutableStateOf("")
    /**
     * When this is null in person-center mode, submit carries over the existing head image
     * instead.
     */
    var avatarChoose:Uri? by mutableStateOf(null)

    var chooseRegion:String by mutableStateOf("")
    var chooseRegionDesc:String by mutableStateOf("")

    init {
        val beforeReply = userInfo
        viewModelScope.catchLaunch {
            // Each firstOrNull reads one value from a stored flow, or null if the flow completes
            // empty; inside apply, phoneNum means the bean's field, not this view model's.
            val stored = UserInfoBean().apply {
                displayName = userRepository.getUserAccount().firstOrNull()
                headImage = userRepository.getUserAccountImage().firstOrNull()
                phoneNum = userRepository.getUserPhone().firstOrNull()
            }
            // a server reply that came first stays
            if (userInfo === beforeReply) initUserValue(stored)
        }
    }

    fun setPageFlag(isPageRegister:Boolean) {
        if(pageFlag == null){
            pageFlag = if (isPageRegister) PAGE_USER_REGISTER else PAGE_PERSON_CENTER
            refresh()
        }
    }

    /**
     * Only requests again; fields keep their current values until a reply arrives.
     */
    fun refresh() {
        requestUserInfo()
    }

    fun setResult(result: State<NavBackStackEntry?>) {
        // Observers are registered only once, for the first result passed in
        if (returnData == null) {
            returnData = result
            // LiveData hands observeForever the current value at once if one is set. Gson errors
            // and a null result (from the !!) throw and are swallowed, so malformed payloads are
            // ignored without notice.
            result.value?.savedStateHandle?.getLiveData<String>("emergencyContact")?.observeForever {
                try {
                    val data = Gson().fromJson(it, ContactInfo::class.java)
                    addEmgContact(data!!)
                } catch (e: Exception) {
                }
            }
            // A payload with no contact is ignored; the index and field checks are left to
            // changeEmgContact.
            result.value?.savedStateHandle?.getLiveData<String?>("changeContact")?.observeForever {
                try {
                    val data = Gson().fromJson(it, ChangeContact::class.java)
                    if (data?.contact != null) {
                        changeEmgContact(data.index, data.contact!!)
                    }
                } catch (e: Exception) {
                }
            }
            result.value?.savedStateHandle?.getLiveData<String>("guardOrPropertyContact")?.observeForever {
                try {
                    val data = Gson().fromJson(it, ContactInfo::class.java)
                    addGuardOrPropertyContact(data!!)
                } catch (e: Exception) {
                }
            }
            // Unlike the emergency variant, changeGuardOrPropertyContact also requires
            // contactsType.
            result.value?.savedStateHandle?.getLiveData<String?>("changeGuardOrPropertyContact")?.observeForever {
                try {
                    val data = Gson().fromJson(it, ChangeContact::class.java)
                    if (data?.contact != null) {
                        changeGuardOrPropertyContact(data.index, data.contact!!)
                    }
                } catch (e: Exception) {
                }
            }
            // Null or empty values are ignored; otherwise the phone updates the field, the loaded
            // user and the stored login phone.
            result.value?.savedStateHandle?.getLiveData<String?>("phoneNum")?.observeForever { phone->
                try {
                    if (!phone.isNullOrEmpty()) {
                        this@PersonalCenterViewModel.phoneNum = phone
                        userInfo?.phoneNum = phone
                        viewModelScope.launch{
                            loginSharePreferencesUtil.updateUserPhone(phone)
                        }
                    }
                } catch (e: Exception) {
                }
            }
            // Only the Uri is kept here; the upload happens in the submit block.
            result.value?.savedStateHandle?.getLiveData<String?>("avatar")?.observeForever { avatar->
                try {
                    if (!avatar.isNullOrEmpty()) {
                        avatarChoose = Uri.parse(avatar)
                    }
                } catch (e: Exception) {
                }
            }
        }
    }

    private fun requestUserInfo(){
        viewModelScope.catchLaunch {
            // collectLatest cancels the handler for an older value when a newer one is emitted.
            userRepository.requestCurrentUserInfo()
                .onStart { RequestUserInfoOnStart(this@PersonalCenterViewModel)(this) }
                .onCompletion { RequestUserInfoOnFinally(this@PersonalCenterViewModel)(this, it) }
                .defineCatch { RequestUserInfoIdle()(this) }
                .collectLatest { RequestUserInfoHandler(this@PersonalCenterViewModel)(it) }
        }
    }

    /**
     * Null fields become empty strings, so the bound text fields always get a value; null contact
     * lists leave the lists empty.
     */
    internal fun initUserValue(user:UserInfoBean){
        phoneNum = user.phoneNum ?: ""
        name = user.displayName ?: ""

        chooseRegionDesc = user.regionDesc ?: ""
        chooseRegion = user.regionId ?: ""
        addressDetail = user.orgAddress ?: ""
        avatar = user.headImage ?: ""

        emgContacts.clear()
        emgContacts.addAll(
            user.emergencyContacts ?: ArrayList()
        )
        guardOrPropertyContacts.clear()
        guardOrPropertyContacts.addAll(
            user.otherContacts ?: ArrayList()
        )

        // Sync the stored login info with the user data and refresh it if anything changed
        viewModelScope.launch {
            // Each stored value that differs is rewritten, but refreshAppUserInfo runs at most
            // once. For example, if only the head image changed, only that is written and one
            // refresh follows. A null field compared with a stored empty string counts as a change
            // and writes "".
            var needResh = false
            val savePhone = loginSharePreferencesUtil.userPhone.firstOrNull()
            val saveImage = loginSharePreferencesUtil.userAccountImage.firstOrNull()
            val saveName = userRepository.getUserAccount().firstOrNull()
            if(savePhone != user.phoneNum){
                loginSharePreferencesUtil.updateUserPhone(user.phoneNum ?: "")
                needResh = true
            }
            if(saveImage != user.headImage){
                loginSharePreferencesUtil.updateUseAccountImage(user.headImage ?: "")
                needResh = true
            }
            if(saveName != user.displayName){
                loginSharePreferencesUtil.updateUseAccountName(user.displayName ?: "")
                needResh = true
            }
            if(needResh){
                refreshSharePreferenceUtil.refreshAppUserInfo()
            }
        }
    }

    /**
     * Ids are joined with "|" while names are joined with no separator: regions (11,"A") and
     * (1101,"B") give "11|1101" and "AB". An empty list gives two empty strings, which submit
     * rejects.
     */
    fun chooseRegions(regions:List<Region>){
        val regionIds = StringBuilder("")
        val regionNames = StringBuilder("")
        regions.forEachIndexed { index, region ->
            if(index != 0){
                regionIds.append("|")
            }
            regionIds.append(region.regionId)
            regionNames.append(region.regionName)
        }
        this@PersonalCenterViewModel.chooseRegion = regionIds.toString()
        this@PersonalCenterViewModel.chooseRegionDesc = regionNames.toString()
    }

    fun submit(){
        val chooseType = pageFlag
        // This also catches a null pageFlag when setPageFlag has not run yet.
        if(chooseType != PAGE_USER_REGISTER && chooseType != PAGE_PERSON_CENTER){
            EventBus.getDefault().post(EventBusDealToast("页面类型未确认"))
            return
        }

        val submitBean = UserInfoBean()
        val user = userInfo

        //用户名
        if(name.isEmpty()) {
            EventBus.getDefault().post(EventBusDealToast("用户名不能为空"))
            return
        } else {
            submitBean.displayName = name
        }

        //头像
        val avatarUri = avatarChoose
        Log.e("avatarChoose", avatarChoose.toString())
        // In register mode, or when a new avatar was chosen, headImage stays null here and is left
        // to the submit block.
        if(avatarUri == null && pageFlag == PAGE_PERSON_CENTER && user != null){
            submitBean.headImage = user.headImage
        }
        // The phone is submitted as it is, with no emptiness check.
        submitBean.phoneNum = phoneNum

        //安装地址
        val regionId = chooseRegion
        val regionDesc = chooseRegionDesc
        val orgAddress = addressDetail
        // The region is checked before the detail address, so only the first missing item is
        // reported.
        if(regionId.isEmpty() || regionDesc.isEmpty()){
            EventBus.getDefault().post(EventBusDealToast("请选择设备安装地址"))
            return
        }else if(orgAddress.isEmpty()){
            EventBus.getDefault().post(EventBusDealToast("请输入详细地址"))
            return
        }else{
            submitBean.regionId = regionId
            submitBean.regionDesc = regionDesc
            submitBean.orgAddress = orgAddress
        }

        //紧急联系人
        val emgContactInfos = ArrayList<ContactInfo>()
        if(emgContacts.isNotEmpty()){
            emgContactInfos.addAll(emgContacts)
        }
        // Passes if at least one contact has both a name and a phone. Incomplete entries are still
        // submitted: [ (A, ""), (B, 123) ] passes and both are sent.
        if(emgContactInfos.none { !it.contactsName.isNullOrEmpty() && !it.contactsPhone.isNullOrEmpty() }){
            EventBus.getDefault().post(EventBusDealToast("至少添加一位紧急联系人"))
            return
        }else{
            submitBean.emergencyContacts = emgContactInfos
        }

        //护工或物业
        val otherContactInfos = ArrayList<ContactInfo>()
        // Guard or property contacts are optional, so an empty list is submitted.
        if(guardOrPropertyContacts.isNotEmpty()){
            otherContactInfos.addAll(guardOrPropertyContacts)
        }
        submitBean.otherContacts = otherContactInfos

        // The first block, passed as catchLaunch's first argument, clears requestDialogShow and
        // posts a retry toast.
        viewModelScope.catchLaunch({
            requestDialogShow = ""
            EventBus.getDefault().post(EventBusDealToast("请求失败,请重试！"))
        }){
            // Upload the newly chosen avatar first, then submit the user data
            SubmitLaunchBlock(avatarUri, this@PersonalCenterViewModel, submitBean)(this)
        }
    }

    /**
     * Replaces the entry with a blank contact instead of removing it, so the list size and indexes
     * stay the same; an index out of range throws.
     */
    fun clearEmgContact(index:Int){
        emgContacts[index] = ContactInfo()
    }

    /**
     * remove deletes only the first entry equal to the argument.
     */
    fun deleteEmgContact(it:ContactInfo){
        emgContacts.remove(it)
    }

    fun addEmgContact(newInfo:ContactInfo){
        emgContacts.add(newInfo)
    }

    /**
     * A null index or a contact missing a name or phone is ignored without notice; an index out of
     * range throws.
     */
    fun changeEmgContact(index:Int?,newInfo:ContactInfo){
        if(index == null || newInfo.contactsName.isNullOrEmpty() || newInfo.contactsPhone.isNullOrEmpty()){

        }else{
            emgContacts[index] = newInfo
        }
    }

    /**
     * Empties the whole list, unlike clearEmgContact, which blanks a single entry.
     */
    fun clearGuardOrPropertyContact(){
        guardOrPropertyContacts.clear()
    }

    fun deleteGuardOrPropertyContact(it:ContactInfo){
        guardOrPropertyContacts.remove(it)
    }

    fun addGuardOrPropertyContact(newInfo:ContactInfo){
        guardOrPropertyContacts.add(newInfo)
    }

    fun changeGuardOrPropertyContact(index:Int?,newInfo: ContactInfo){
        if(index == null || newInfo.contactsName.isNullOrEmpty() || newInfo.contactsPhone.isNullOrEmpty() || newInfo.contactsType==null){

        }else{
            guardOrPropertyContacts[index] = newInfo
        }
    }

    /**
     * Posts the same toast event that submit posts inline.
     */
    private fun toastShow(msg:String){
        EventBus.getDefault().post(EventBusDealToast(msg))
    }

    /**
     * Marks the user as registered and writes the submitted phone, image and name, with null
     * values stored as empty strings. Each write runs in its own coroutine, so the refresh launch
     * does not wait for the writes to finish.
     */
    internal fun upUserUpdate(submitBean:UserInfoBean) {
        this.viewModelScope.launch {
            loginSharePreferencesUtil.updateIsRegister(true)
        }
        this.viewModelScope.launch {
            loginSharePreferencesUtil.updateUserPhone(submitBean.phoneNum ?: "")
        }
        this.viewModelScope.launch {
            loginSharePreferencesUtil.updateUseAccountImage(submitBean.headImage ?: "")
        }
        this.viewModelScope.launch {
            loginSharePreferencesUtil.updateUseAccountName(submitBean.displayName ?: "")
        }
        this.viewModelScope.launch {
            refreshSharePreferenceUtil.refreshAppUserInfo()
        }
    }
}
