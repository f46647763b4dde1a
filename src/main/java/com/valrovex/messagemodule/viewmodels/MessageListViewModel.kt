/*
 * Backs a message-list screen for one care object and one message type. initData fixes both ids
 * once. It then loads the current user id, keeps the elders list in step with the repository flow,
 * and fetches the care object's bound devices. Those cached lists answer the admin and device
 * checks. getMsgList builds one shared paging flow from the ids, and detail loading and bill
 * download report progress through Compose state (refreshing, requestDialogShow) while guarding
 * against repeated requests.
 */
package com.valrovex.messagemodule.viewmodels

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Environment
import android.util.Log
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavHostController
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.valrovex.basemodule.bean.DeviceInfo
import com.valrovex.basemodule.bean.EventBusDealToast
import com.valrovex.basemodule.bean.ResponseBaseBean
import com.valrovex.basemodule.bean.result
import com.valrovex.basemodule.message.msg.MessageDetail
import com.valrovex.basemodule.message.msg.MsgCenterBill
import com.valrovex.basemodule.navjump.LoginNavigationJumpManage
import com.valrovex.basemodule.network.FileNetWorkUtil
import com.valrovex.basemodule.repository.DeviceRepository
import com.valrovex.basemodule.repository.ElderCardRepository
import com.valrovex.basemodule.room.ElderBean
import com.valrovex.basemodule.room.XkDataBase
import com.valrovex.basemodule.util.ConstantUtil
import com.valrovex.basemodule.util.FileUtil
import com.valrovex.basemodule.util.LoginSharePreferencesUtil
import com.valrovex.basemodule.util.RefreshSharePreferenceUtil
import com.valrovex.basemodule.util.catchLaunch
import com.valrovex.basemodule.util.defineCatch
import com.valrovex.library_device.config.LbDeviceType
import com.valrovex.messagemodule.bean.FuncMessageBase
import com.valrovex.messagemodule.bean.MainMsgInfo
import com.valrovex.messagemodule.repository.MsgListSource
import com.valrovex.messagemodule.repository.UserMsgRepository
import java.io.File
import java.net.URLEncoder
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart

/**
 * All collaborators come in through the injected constructor; the three public ones are also
 * reachable from the screen.
 */
class MessageListViewModel @Inject constructor(
    val userMsgRepository: UserMsgRepository,
    val refreshSharePreferenceUtil: RefreshSharePreferenceUtil,
    val loginSharePreferencesUtil: LoginSharePreferencesUtil,
    private val elderCardRepository: ElderCardRepository,
    private val deviceRepository: DeviceRepository,
    private val xkDataBase: XkDataBase,
    private val fileNetWorkUtil:FileNetWorkUtil
):ViewModel() {

    /**当前需要展示消息列表类型id*/
    var currentMsgType:String? = null
    /**当前需要展示消息列表对应的关怀对象id*/
    var currentCareObjectId:String? = null
    /**当前用户id*/
    var currentUserId:String? = null
    /**分页获取消息列表的flow*/
    private var pagingList: Flow<PagingData<FuncMessageBase>>? = null
    /**加载状态*/
    var refreshing by mutableStateOf<Boolean>(false)

    /**
     * Stays empty until the first emission of the elders flow started in initData, and is replaced
     * wholesale on every later emission.
     */
    var elders:MutableList<ElderBean> = ArrayList()
    /**
     * Returns whatever the DAO lookup returns for the id, or null, after switching context with
     * withContext.
     */
    suspend fun findElderByCareObjectId(careObjectId:String):ElderBean?{
        return withContext(Dispatchers.Main){
            xkDataBase.elderDao.findElderByCareObjectId(careObjectId)
        }
    }

    /**
     * An empty string means no dialog; gotoBill sets a non-empty text while the bill downloads and
     * clears it on every exit path.
     */
    var requestDialogShow:String by mutableStateOf("")

    /**点击消息后拉取的详情记录*/
    val curDetailRequestSet:HashSet<String> = HashSet()

    /**设置某消息为已读*/
    fun makeRead(readObjectId:String){
        // Runs fire-and-forget; the status check inside let produces a value that no caller
        // receives.
        viewModelScope.catchLaunch {
            userMsgRepository.makeRead(readObjectId, "3","")?.let {
                it.status == "200"
            }
        }
    }

    /**打开工单详情网页*/
    fun webLaunch(nav:NavHostController,wrokId:String){
        viewModelScope.catchLaunch {
            // Takes only the first token value and URL-encodes it so that characters such as + or
            // & cannot break the query string.
            val token = loginSharePreferencesUtil.userToken.first()
            LoginNavigationJumpManage.gotoWebPath(nav,"服务详情",
                "${ConstantUtil.baseResourceUrl}applet/workOrder/4.66/h5/#/pages/detail-info/detail-info?navbarVisible=false&workOrderId=${wrokId}&token=${URLEncoder.encode(token)}")
        }
    }

    /**初始化*/
    fun initData(careObjectId:String,msgType:String){
        // Only the first call with both arguments non-blank initializes. Later calls, or calls
        // with a blank id, change nothing, so showing another care object needs a new ViewModel.
        if(currentMsgType == null && msgType.isNotBlank() && currentCareObjectId == null && careObjectId.isNotBlank()){
            currentMsgType = msgType
            currentCareObjectId = careObjectId

            viewModelScope.catchLaunch {
                // Falls back to an empty id when the flow emits null or nothing.
                currentUserId = loginSharePreferencesUtil.userAccountID.firstOrNull()?:""
                // collectLatest keeps collecting for the life of viewModelScope; each emission
                // clears the list and refills it with the non-null entries.
                elderCardRepository.findEldersListFlow().collectLatest {
                    elders.clear()
                    elders.addAll(it.filterNotNull())
                }
            }
            // Runs after the ids are set and starts its own coroutine, so it proceeds alongside
            // the elders collection.
            requestElderCurDeviceList()
        }
    }

    /**当前关怀对象绑定的设备列表*/
    var curBindDeviceList:MutableList<DeviceInfo>? = null
    private fun requestElderCurDeviceList(){
        currentCareObjectId?.takeIf { it.isNotEmpty() }?.let {
            viewModelScope.catchLaunch {
                deviceRepository.getElderBindDevice(it).result({
                    // Keeps only the seven NB categories listed; null data gives an empty list.
                    // The failure callback is empty, so on error the list stays null.
                    curBindDeviceList = it?.data?.filter {info->
                        info.deviceCategory == LbDeviceType.DEVICE_TYPE_NB_WT
                                ||
                                info.deviceCategory == LbDeviceType.DEVICE_TYPE_NB_WR
                                ||
                                info.deviceCategory == LbDeviceType.DEVICE_TYPE_NB_WH
                                ||
                                info.deviceCategory == LbDeviceType.DEVICE_TYPE_NB_WT1D
                                ||
                                info.deviceCategory == LbDeviceType.DEVICE_TYPE_NB_AC
                                ||
                                info.deviceCategory == LbDeviceType.DEVICE_TYPE_NB_TC
                                ||
                                info.deviceCategory == LbDeviceType.DEVICE_TYPE_NB_T
                    }?.toMutableList()?: ArrayList()
                },{
                })
            }
        }
    }

    /**
     * Returns false while elders is still empty, when no elder matches the id, or when the match
     * has a null admin flag.
     */
    fun isCurUserIsAdmin(careObjectId:String):Boolean{
        if(elders.isNullOrEmpty()){
            return false
        }
        var adminState = false
        elders.firstOrNull{List->
            careObjectId == List.careObjectId
        }?.let {
            adminState = it.admin ?: false
        }
        return adminState
    }

    fun isElderHasDevice(deviceCategory:Int?,deviceIterationNumber:String?):Boolean{
        // A null category answers false before any lookup.
        deviceCategory?:return false

        // Matches on category alone. For example, category X with a bound list holding X returns
        // true; a list that never loaded (null) returns false.
        curBindDeviceList?.let{device->
            return device.firstOrNull {devices->
                devices.deviceCategory == deviceCategory
            }?.let { true }?:false
        }
        return false
    }
    fun isElderDevice(deviceType: Int?):Boolean{
        // True for ten specific categories and false for null. The set differs from the filter in
        // requestElderCurDeviceList; for example, WR1D appears here but not there.
        return deviceType == (LbDeviceType.DEVICE_TYPE_NB_WR)||deviceType == (LbDeviceType.DEVICE_TYPE_NB_WT)
                ||deviceType == (LbDeviceType.DEVICE_TYPE_NB_WR1D)|| deviceType ==(LbDeviceType.DEVICE_TYPE_NB_WT1D)
                ||deviceType == (LbDeviceType.DEVICE_TYPE_NB_WH)||deviceType == (LbDeviceType.DEVICE_TYPE_NB_AG)
                ||deviceType == LbDeviceType.DEVICE_TYPE_NB_AT||deviceType == LbDeviceType.DEVICE_TYPE_NB_I
                ||deviceType == LbDeviceType.DEVICE_TYPE_NB_R||deviceType == LbDeviceType.DEVICE_TYPE_UNKNOWN_8
    }

    fun getTitle():String{
        return MainMsgInfo.getDes(currentMsgType)
    }


    /**分页拉取消息列表*/
    private fun requestMsgListInfo(): Flow<PagingData<FuncMessageBase>> {
        // Pages of 20. The factory lambda reads the ids each time a new MsgListSource is created,
        // so a refresh picks up the current values and uses "" for nulls. refreshing follows the
        // flow's start and completion, and cachedIn shares the loaded pages across collectors.
        return Pager(
            config = PagingConfig(pageSize = 20),
            pagingSourceFactory = {
                MsgListSource(currentCareObjectId ?: "", currentMsgType ?: "", userMsgRepository)
            }
        ).flow.onStart { refreshing = true }.onCompletion { refreshing = false }.defineCatch {  }.cachedIn(viewModelScope)
    }

    /*消息列表分页数据*/
    fun getMsgList(): Flow<PagingData<FuncMessageBase>> {
        // Builds the pager on the first call and returns the same cached flow afterwards, so every
        // collector sees one paging stream.
        return pagingList ?: requestMsgListInfo().apply { pagingList = this }
    }

    /**拉取某条消息的处理详情*/
    fun getDetailList(msg: FuncMessageBase){
        // Details already present mean there is nothing to fetch.
        if(msg.getLazyDealDetailList().value.isNotEmpty()){
            return
        }
        // An id in the set means a fetch is already running for this message. A null recordId is
        // added and removed as "".
        if(curDetailRequestSet.contains(msg.recordId)){
            return
        }
        // On an uncaught error the id is removed so a later tap can retry.
        viewModelScope.catchLaunch (errorAction = {
            curDetailRequestSet.remove(msg.recordId?:"")
        } ){
            flow<ResponseBaseBean<MessageDetail>?> {
                emit(userMsgRepository.requestMsgDealDetail(msg.recordId?:""))
            }.onStart {
                curDetailRequestSet.add(msg.recordId?:"")
            }.onCompletion {
                curDetailRequestSet.remove(msg.recordId?:"")
            }.defineCatch {  }.collectLatest {
                // Only status "200" updates the message. It zeroes unreadCount and stores the
                // list, using an empty list when the body or list is null, which also makes the
                // next call return early.
                if(it?.status == "200"){
                    msg.unreadCount = 0
                    msg.setLazyDealDetailList(it.body?.list?: emptyList())
                }
            }
        }
    }

    /**通知消息中心计数角标刷新*/
    fun notifyMsgNeedRefresh(){
        viewModelScope.catchLaunch {
            // A missing care object id is passed as "".
            refreshSharePreferenceUtil.refreshMessageUnreadNum(currentCareObjectId?:"")
        }
    }

    /**下载账单文件并打开*/
    fun gotoBill(msg: MsgCenterBill,context:Context){
        // Without a report path there is nothing to download.
        if (msg.report.isNullOrEmpty()){
            return
        }
        viewModelScope.catchLaunch (errorAction = { requestDialogShow = "" }){
            try {
                // Takes the text after the last dot, for example "bill/2.xlsx" gives "xlsx".
                val format = msg.report?.split(".")?.lastOrNull() ?: "pdf"
                // Builds a stable per-message name in the app's external downloads directory, for
                // example msgType 5 and recordId 9 give ".../msg_5_9.xlsx".
                val newFileName =
                    context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)?.path +
                            "/msg_${msg.msgType}_${msg.recordId}" + "." + format

                // flowOn moves the download onto the IO dispatcher while collection stays in the
                // launching coroutine.
                flow<Pair<Int, File?>> {
                    val pair = fileNetWorkUtil.getDownRequest(
                        ConstantUtil.baseImageUrl + msg.report,
                        {
                        })
                    emit(pair)
                }.flowOn(Dispatchers.IO).onStart {
                    requestDialogShow = "下载中"
                }.onCompletion {
                    requestDialogShow = ""
                }.catch {
                    // A download failure posts a toast and ends the flow without reaching collect.
                    EventBusDealToast.postMes("账单下载失败")
                }.collect {
                    requestDialogShow = ""
                    // A null file means the download did not produce one; only the returned code
                    // is logged.
                    if (it.second == null) {
                        Log.e("gotoBill", "4:下载失败 ${it.first}")
                    } else {
                        // Moves the temporary download to the stable name before opening it.
                        it.second!!.renameTo(File(newFileName))
                        requestDialogShow = ""
                        Log.e("gotoBill", "5:下载成功")
                        // The intent, if any, gets read permission for the file URI and is started
                        // only when the context is an Activity.
                        FileUtil.openFile(
                            context, newFileName
                        )?.run {

                            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                            Log.e("gotoBill", "intent:$this")
                            if (context is Activity) {
                                Log.e("gotoBill", "context:$context")
                                context.startActivity(this)
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                // Catches failures thrown while renaming or opening the file inside collect.
                EventBusDealToast.postMes("账单打开失败")
            } finally {
                // Clears the dialog whatever the outcome.
                requestDialogShow = ""
            }
        }

    }

}
