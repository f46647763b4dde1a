/*
 * Replays one elder's recorded positions for a single chosen day on a map. Picking a day pages raw
 * points from AlarmRepository into list. dealWithTrackPair then thickens those points into
 * matching LatLng and bean lists and publishes the pair on elderTrackPairFlow, whose collector
 * started in init passes it to handleTrackPair. Playback is a state machine over MoveMarkState,
 * driven through action: intents change the progress, play flag and speed in historyTrackMapState,
 * while StartMove, PauseOrFinishMove and ResumeMove go out on event for the view to act on. start
 * must be called first, since it sets the ids every request sends.
 */
package com.valrovex.alarmmodule.viewModel

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.utils.overlay.MovingPointOverlay
import com.valrovex.alarmmodule.bean.ElderDynamicTrackBean
import com.valrovex.alarmmodule.repository.AlarmRepository
import com.valrovex.basemodule.repository.ElderCardRepository
import com.valrovex.basemodule.bean.NetWorkStatusEnum
import com.valrovex.basemodule.room.ElderBean
import com.valrovex.basemodule.util.LogUtil
import com.valrovex.basemodule.util.catchLaunch
import com.valrovex.basemodule.util.defineCatch
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import kotlin.math.roundToInt
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.launchIn

/**
 * State is written through the private and internal flows and exposed read-only as
 * historyTrackMapState and event; the view sends user input back through action or the
 * day-selection methods.
 */
@HiltViewModel
class ElderHistoryTrackMapViewModel @Inject constructor(@ApplicationContext internal val context: Context, private val elderRepository: ElderCardRepository, private val repository: AlarmRepository) : ViewModel() {

    /** 当前轨迹信息 */
    var trackInfo: MapElderTrackPair? = null
        /**
         * moveStart reads amapList from this; while it is null or empty, pressing play only resets
         * the time and address texts to "无".
         */
        internal set

    /** 长者信息 */
    private val elderBean = MutableStateFlow<ElderBean?>(null)

    /** 轨迹信息 */
    private val elderTrackPairFlow = MutableStateFlow(MapElderTrackPair())

    /**
     * Holds progress, play flag, speed, displayed date, info texts and request status; every
     * change is a copy of the current value, so fields not named keep their previous contents.
     */
    internal val _historyTrackMapState = MutableStateFlow(ElderHistoryTrackMapState())
    /**
     * Has no replay and no buffer, so emit suspends until each current collector has taken the
     * event, and an event emitted with no collector is dropped.
     */
    internal val _event = MutableSharedFlow<ElderHistoryTrackMapEvent>()

    val historyTrackMapState = _historyTrackMapState.asStateFlow()
    val event = _event.asSharedFlow()

    /** 起始时间 */
    var startTime: Calendar
    /**
     * Today at midnight, fixed when the ViewModel is built; together with startTime it bounds the
     * days that can be selected, both ends inclusive.
     */
    var endTime: Calendar
    private var selectTime: Calendar
    var dateShowFormat: SimpleDateFormat
    var dft3 = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
    /**
     * Both ids stay empty until start sets them, and every track request sends them.
     */
    private var careObjectId = ""
    private var deviceCategory = ""
    init {
        val c: Calendar = Calendar.getInstance()
        // The arithmetic stays in Int until the last factor: 30*1000*60*60 = 108,000,000, and then
        // *24L gives the Long 2,592,000,000. Without the L the product would pass Int's maximum of
        // 2,147,483,647.
        val monthAgo = Date(Date().time - (30 * 1000 * 60 * 60 * 24L))
        c.time = monthAgo
        // Clearing the time of day makes startTime the midnight 30 days back. With endTime at
        // today's midnight, that allows 31 calendar days, and the midnight-cleared candidates in
        // the day methods can equal either bound exactly.
        c[Calendar.HOUR_OF_DAY] = 0
        c[Calendar.MINUTE] = 0
        c[Calendar.SECOND] = 0
        c[Calendar.MILLISECOND] = 0
        startTime = c

        val c1 = Calendar.getInstance()
        c1.time = Date()
        c1[Calendar.HOUR_OF_DAY] = 0
        c1[Calendar.MINUTE] = 0
        c1[Calendar.SECOND] = 0
        c1[Calendar.MILLISECOND] = 0
        endTime = c1

        val c2: Calendar = Calendar.getInstance()
        c2.time = Date()
        c2[Calendar.HOUR_OF_DAY] = 0
        c2[Calendar.MINUTE] = 0
        c2[Calendar.SECOND] = 0
        c2[Calendar.MILLISECOND] = 0
        selectTime = c2
        dateShowFormat = SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA)
        // Publishes the initial selectTime as the "yyyy年MM月dd日" text before any request runs.
        _historyTrackMapState.value.copy(selectTime = dateShowFormat.format(selectTime.time)).also { _historyTrackMapState.value = it }

        // Each new ElderBean, starting with the initial null, goes to loadElderAvatar;
        // collectLatest cancels a load still running when a newer bean arrives.
        viewModelScope.catchLaunch {
            elderBean.collectLatest {
                loadElderAvatar(viewModelScope, it)
            }
        }
        viewModelScope.catchLaunch {
            elderTrackPairFlow.collectLatest {
                // Keeps the latest track for moveStart and redraws the map with it.
                handleTrackPair(it)
            }
        }
    }

    /** 轨迹移动状态 */
    internal var currentMoveStatus = MoveMarkState.START_STATE

    /**
     * moveStart sets this to nextStepIndex(1), which is 2; nothing else shown assigns it.
     */
    var mEndIndex = 1 // 移动结束点
        internal set
    internal var currentPage = 1 // 请求页码
    /**
     * initCurrentPage increments this. A response whose captured value no longer matches is
     * ignored, so a slow reply for a previous day cannot overwrite the day now selected.
     */
    private var trackRequestSeq = 0 // 当前轨迹请求序号

    var playtimeOneSpace = 100
        private set
    /**
     * Collects the raw points of every page fetched in one request round; initCurrentPage empties
     * it before a new day is fetched.
     */
    internal val list = mutableListOf<ElderDynamicTrackBean>()

    /**
     * Each branch starts its own coroutine, so a nested action call begins a separate coroutine
     * instead of running inline. Intents can therefore overlap, and all of them read and write the
     * same state value.
     */
    val action: (ElderHistoryTrackMapIntent) -> Unit = {
        when (it) {
            is ElderHistoryTrackMapIntent.SetSliderProgress -> viewModelScope.catchLaunch {
                // The stored progress is clamped, but the raw value is passed on for the lookup.
                // Out-of-range values show the "无" texts there.
                _historyTrackMapState.value = _historyTrackMapState.value.copy(progress = it.progress.coerceIn(0, maxOf(0, (elderTrackPairFlow.value.amapList?.size ?: 0) - 1)))
                action(ElderHistoryTrackMapIntent.ShowPositionInfo(it.progress, "from=setProgress"))
            }

            is ElderHistoryTrackMapIntent.ShowPositionInfo -> viewModelScope.catchLaunch {
                if (it.desc.isNotEmpty()) {
                    LogUtil.d("showPositionInfo-${it.desc}")
                }
                val trackList = elderTrackPairFlow.value.dynamicTrackList
                // A progress at or past the end counts as missing: with 5 beans, progress 5 shows
                // the "无" texts.
                if (it.progress < 0 || trackList.isNullOrEmpty() || trackList.size <= it.progress) {
                    showPositionInfo(null)
                    return@catchLaunch
                }
                val info = trackList[it.progress]
                showPositionInfo(info)
            }

            is ElderHistoryTrackMapIntent.MoveFinish -> viewModelScope.catchLaunch {
                moveFinish()
            }

            is ElderHistoryTrackMapIntent.OnProgressChanged -> viewModelScope.catchLaunch {
                // Unlike SetSliderProgress, the progress is stored unclamped.
                _historyTrackMapState.value = _historyTrackMapState.value.copy(progress = it.progress)
                action(ElderHistoryTrackMapIntent.ShowPositionInfo(it.progress, "from=onProgressChanged"))
                // While playing, the move goes on from the new progress to the next point.
                progressChanged(it)
            }

            is ElderHistoryTrackMapIntent.PlayButtonClick -> viewModelScope.catchLaunch {
                // START and STOP both restart from progress 0, MOVE pauses and PAUSE resumes.
                when (currentMoveStatus) {
                    // 进入开始状态，执行从start开始播放
                    MoveMarkState.START_STATE -> {
                        currentMoveStatus = MoveMarkState.START_STATE
                        moveStart()
                    }

                    // 当前状态为移动状态，则暂停播放，并切换状态为暂停状态
                    MoveMarkState.MOVE_STATE -> {
                        currentMoveStatus = MoveMarkState.PAUSE_STATE
                        movePause()
                    }

                    // 暂停状态下，继续播放
                    MoveMarkState.PAUSE_STATE -> {
                        // With no track, for example after switching to an empty day (the day
                        // methods leave the state PAUSE), the press does nothing and the state
                        // stays PAUSE.
                        if (elderTrackPairFlow.value.dynamicTrackList.isNullOrEmpty()) {
                            return@catchLaunch
                        }
                        currentMoveStatus = MoveMarkState.MOVE_STATE
                        moveResume()
                    }

                    // 结束后可以点播放 重新播放
                    MoveMarkState.STOP_STATE -> {
                        currentMoveStatus = MoveMarkState.START_STATE
                        moveStart()
                    }
                }
            }

            is ElderHistoryTrackMapIntent.ChangeSpeed -> viewModelScope.catchLaunch {
                // nextSpeed cycles 1, 2, 4 and back to 1.
                val nextSpeedXX = nextSpeed(_historyTrackMapState.value.currentSpeed)
                _historyTrackMapState.value = _historyTrackMapState.value.copy(currentSpeed = nextSpeedXX)
                // A running replay restarts from progress 0 at the new speed, because moveStart
                // resets the progress.
                if (currentMoveStatus == MoveMarkState.MOVE_STATE) {
                    moveStart()
                }
            }

            is ElderHistoryTrackMapIntent.RefreshMapDone -> viewModelScope.catchLaunch {
                // With 10 points, progress 9 or more finishes and a lower value previews the next
                // point's info. With no points the limit is -1, so any progress at 0 or above
                // finishes.
                if (_historyTrackMapState.value.progress >= (elderTrackPairFlow.value.amapList?.size ?: 0) - 1) {
                    action(ElderHistoryTrackMapIntent.MoveFinish)
                } else {
                    action(ElderHistoryTrackMapIntent.ShowPositionInfo(_historyTrackMapState.value.progress + 1, "from=refreshDone"))
                }
            }
        }
    }

    /**
     * On an empty track this returns before the state changes, so a START or STOP press leaves the
     * state at START.
     */
    internal suspend fun moveStart() {
        val polyLineLatLngList = trackInfo?.amapList ?: listOf()
        if (polyLineLatLngList.isNullOrEmpty() || polyLineLatLngList.size < 1) {
            showPositionInfo(null)
            return
        }
        mEndIndex = nextStepIndex(1)
        // Because emit waits for the collectors, the state switches to MOVE and the progress
        // resets to 0 only after the view has received StartMove.
        _event.emit(ElderHistoryTrackMapEvent.StartMove)
        currentMoveStatus = MoveMarkState.MOVE_STATE
        _historyTrackMapState.value = _historyTrackMapState.value.copy(playStatus = true, progress = 0)
        LogUtil.d("moveStart")
    }

    internal suspend fun movePause() {
        _event.emit(ElderHistoryTrackMapEvent.PauseOrFinishMove)
        currentMoveStatus = MoveMarkState.PAUSE_STATE
        _historyTrackMapState.value = _historyTrackMapState.value.copy(playStatus = false)
        LogUtil.d("movePause")

    }

    internal suspend fun moveResume() {
        _event.emit(ElderHistoryTrackMapEvent.ResumeMove)
        currentMoveStatus = MoveMarkState.MOVE_STATE
        _historyTrackMapState.value = _historyTrackMapState.value.copy(playStatus = true)
        LogUtil.d("moveResume")
    }

    /**
     * Reached from RefreshMapDone at the last point and from every fetched page, so loading a day
     * always ends in STOP with the play flag cleared.
     */
    internal suspend fun moveFinish() {
        _event.emit(ElderHistoryTrackMapEvent.PauseOrFinishMove)
        currentMoveStatus = MoveMarkState.STOP_STATE
        _historyTrackMapState.value = _historyTrackMapState.value.copy(playStatus = false)
        LogUtil.d("moveFinish")
    }

    /**
     * Sets, via reflection, the private duration field that MovingPointOverlay itself declares.
     * The three catches rethrow unchanged, so a missing field, a value of the wrong type or denied
     * access reaches the caller as that exception.
     */
    fun setTotalDuration(overlay: MovingPointOverlay, mill: Int) {
        try {
            val field = MovingPointOverlay::class.java.getDeclaredField("duration")
            field.isAccessible = true
            field.set(overlay, mill) //对变量duration重新赋值
        } catch (e: IllegalAccessException) {
            throw e
        } catch (e: IllegalArgumentException) {
            throw e
        } catch (e: NoSuchFieldException) {
            throw e
        }
    }

    /**
     * Null sets both texts to "无". For a bean, each text is replaced only when its field is
     * non-null, so beans without recordTime or positionDesc leave the previous time or address on
     * screen.
     */
    internal fun showPositionInfo(pairInfo: ElderDynamicTrackBean?) {
        if (pairInfo == null) {
            _historyTrackMapState.value = _historyTrackMapState.value.copy(
                trackTime = "时间：无",
                trackAddress = "地址：无"
            )
            return
        }
        // recordTime is in seconds, so it is multiplied by 1000 before being formatted as
        // "yyyy-MM-dd HH:mm:ss".
        pairInfo.recordTime?.let { recordTime ->
            _historyTrackMapState.value = _historyTrackMapState.value.copy(trackTime = "时间：${dft3.format(Date().apply {
                time = recordTime * 1000L
            })}")
        }
        pairInfo.positionDesc?.let {
            _historyTrackMapState.value = _historyTrackMapState.value.copy(trackAddress = "地址：$it")
        }
    }

    /**
     * 默认步长为1
     * @param currentIndex Int
     * @return Int
     */
    internal fun nextStepIndex(currentIndex: Int): Int {
        // The step is fixed at 1, so the result is always currentIndex + 1.
        val mStep = 1
        return currentIndex + mStep
    }

    /**
     * 初始化之前的轨迹数据
     */
    fun getBeforeDay() {
        viewModelScope.catchLaunch {
            //暂停移动
            movePause()
            // Works on a clone, so selectTime stays unchanged when the new day is out of range.
            val currentDateTime = selectTime.clone() as Calendar
            currentDateTime.add(Calendar.DATE, -1)
            currentDateTime[Calendar.HOUR_OF_DAY] = 0
            currentDateTime[Calendar.MINUTE] = 0
            currentDateTime[Calendar.SECOND] = 0
            currentDateTime[Calendar.MILLISECOND] = 0

            // The range check is inclusive, so going back from startTime or forward from endTime
            // only shows the toast.
            if (currentDateTime.timeInMillis <= endTime.timeInMillis && currentDateTime.timeInMillis >= startTime.timeInMillis) {
                selectTime = currentDateTime
                _historyTrackMapState.value = _historyTrackMapState.value.copy(selectTime = dateShowFormat.format(selectTime.time))
                // Resetting before the request starts page 1 with an empty list and marks any
                // replies still in flight as stale.
                initCurrentPage()
                requestDynamicTrack()
            } else {
                _event.emit(ElderHistoryTrackMapEvent.ShowToast("当前时间不在查询范围内！"))
            }
        }
    }

    /**
     * 选择日历日期的轨迹数据
     * @param date Date
     */
    fun getSelectDay(date: Date) {
        viewModelScope.catchLaunch {
            //暂停移动
            movePause()
            val currentDateTime = selectTime.clone() as Calendar
            // Only the date part of the picked Date is kept, because the time fields are cleared
            // to midnight next.
            currentDateTime.time = date
            currentDateTime[Calendar.HOUR_OF_DAY] = 0
            currentDateTime[Calendar.MINUTE] = 0
            currentDateTime[Calendar.SECOND] = 0
            currentDateTime[Calendar.MILLISECOND] = 0
            if (currentDateTime.timeInMillis <= endTime.timeInMillis && currentDateTime.timeInMillis >= startTime.timeInMillis) {
                selectTime = currentDateTime
                _historyTrackMapState.value = _historyTrackMapState.value.copy(selectTime = dateShowFormat.format(selectTime.time))
                initCurrentPage()
                requestDynamicTrack()
            } else {
                _event.emit(ElderHistoryTrackMapEvent.ShowToast("当前时间不在查询范围内！"))
            }
        }
    }

    /**
     * 初始化后续的轨迹数据
     */
    fun getAfterDay() {
        viewModelScope.catchLaunch {
            //暂停移动
            movePause()
            val currentDateTime = selectTime.clone() as Calendar
            currentDateTime.add(Calendar.DATE, 1)
            currentDateTime[Calendar.HOUR_OF_DAY] = 0
            currentDateTime[Calendar.MINUTE] = 0
            currentDateTime[Calendar.SECOND] = 0
            currentDateTime[Calendar.MILLISECOND] = 0
            if (currentDateTime.timeInMillis <= endTime.timeInMillis && currentDateTime.timeInMillis >= startTime.timeInMillis) {
                selectTime = currentDateTime
                _historyTrackMapState.value = _historyTrackMapState.value.copy(selectTime = dateShowFormat.format(selectTime.time))
                initCurrentPage()
                requestDynamicTrack()
            } else {
                _event.emit(ElderHistoryTrackMapEvent.ShowToast("当前时间不在查询范围内！"))
            }
        }
    }

    private fun initCurrentPage() {
        currentPage = 1
        // The increment is what makes older responses fail the seq check in requestDynamicTrack.
        trackRequestSeq++
        list.clear()
    }

    /**
     * 开始轨迹回放页面
     */
    fun start(careObjectId: String, deviceCategory: String) {
        // These must be set before requestDynamicTrack runs, because the request reads them when
        // it is sent.
        this.careObjectId = careObjectId
        this.deviceCategory = deviceCategory
        getElderBean()
        initCurrentPage()
        requestDynamicTrack()
    }


    private fun getElderBean() {
        viewModelScope.catchLaunch {
            // Assigning the bean triggers the collector in init that loads the avatar.
            elderBean.value = elderRepository.getElderByCareObject(careObjectId)
            LogUtil.d("长者信息${elderBean.value?.careObjectId}---${elderBean.value?.name}")
        }
    }

    /** 获取动态轨迹数据 */
    internal fun requestDynamicTrack() {
        // The snapshot is compared with trackRequestSeq when results or errors arrive; a recursive
        // call for the next page sees the same value, because only initCurrentPage changes it.
        val seq = trackRequestSeq
        viewModelScope.catchLaunch {
            // Sends the selected day's midnight in epoch seconds, the current page and a page size
            // of 500.
            repository.requestDynamicTrack(careObjectId, deviceCategory, selectTime.timeInMillis / 1000, currentPage, 500)
                .onStart {
                    markRequestStarted()
                }.onEach {
                    if (seq != trackRequestSeq) return@onEach
                    // MoveFinish is dispatched for every page, including pages that lead to
                    // another request.
                    action(ElderHistoryTrackMapIntent.MoveFinish)
                    // Another page is fetched only when this page added at least one point (addAll
                    // returns true), more pages remain and fewer than 20 points are held. For
                    // example, 12 points on page 1 of 3 fetches page 2, while 30 points stops at
                    // once.
                    if (this@ElderHistoryTrackMapViewModel.list.addAll(it.body?.list ?: listOf()) && currentPage < (it.body?.totalPage ?: 0) && this@ElderHistoryTrackMapViewModel.list.size < 20) {
                        //需要递归请求
                        currentPage += 1
                        requestDynamicTrack()
                    } else {
                        //不需要递归，直接处理动态轨迹
                        dealWithTrackPair()
                        _historyTrackMapState.value = _historyTrackMapState.value.copy(netRequest = NetWorkStatusEnum.SUCCESS)
                    }
                }.defineCatch {
                    if (seq != trackRequestSeq) return@defineCatch
                    // Sets the failed status and shows the failure toast.
                    handleDynamicTrackFailure(null)
                    // After a failure, the track is still built from whatever pages arrived
                    // earlier in this round, which may be none.
                    dealWithTrackPair()
                }.launchIn(this)
        }
    }

    /** 处理动态轨迹的点 补齐点位到20个 */
    internal fun dealWithTrackPair() {
        // The first pass fills the gaps between consecutive raw points according to the time
        // between them, in 10-minute units.
        val dealList = mutableListOf<ElderDynamicTrackBean>()
        // The loop walks pairs, so zero or one raw point leaves dealList empty and an empty track
        // is published.
        for (i in 0 until this@ElderHistoryTrackMapViewModel.list.size - 1) {
            // recordTime is in seconds and must be non-null on every raw point once there are at
            // least two, because of the !! operator.
            val start = this@ElderHistoryTrackMapViewModel.list[i].recordTime!!
            val end = this@ElderHistoryTrackMapViewModel.list[i + 1].recordTime!!
            val dt = end - start
            // Rounds the gap to 10-minute slots: 2400 s gives 4 and 600 s gives 1.
            val space = (dt / (10 * 60f)).roundToInt()
            if (i == 0) {
                dealList.add(this@ElderHistoryTrackMapViewModel.list[i])
            }

            // Compares the raw coordinate strings, so the same position written with different
            // text counts as a move.
            val isStay = this@ElderHistoryTrackMapViewModel.list[i].lat == this@ElderHistoryTrackMapViewModel.list[i + 1].lat && this@ElderHistoryTrackMapViewModel.list[i].lng == this@ElderHistoryTrackMapViewModel.list[i + 1].lng
            val lat1 = this@ElderHistoryTrackMapViewModel.list[i].lat?.toDouble() ?: 0.0
            val lon1 = this@ElderHistoryTrackMapViewModel.list[i].lng?.toDouble() ?: 0.0
            if (isStay) {
                // For a stay, space-1 copies of the same position are added: a 50-minute stay
                // gives space 5 and 4 copies.
                if (space > 1) {
                    for (k in 1 until space) {
                        dealList.add(ElderDynamicTrackBean(lat = this@ElderHistoryTrackMapViewModel.list[i].lat.toString(), lng = this@ElderHistoryTrackMapViewModel.list[i].lng.toString()))
                    }
                }
            } else {
                // For a move longer than about 35 minutes, space-1 evenly spaced points are added:
                // 60 minutes gives 5 points at sixths of the way.
                if (space > 3) {
                    val latSpace = ((this@ElderHistoryTrackMapViewModel.list[i + 1].lat?.toDouble() ?: 0.0) - (this@ElderHistoryTrackMapViewModel.list[i].lat?.toDouble() ?: 0.0)) / space
                    val lonSpace = ((this@ElderHistoryTrackMapViewModel.list[i + 1].lng?.toDouble() ?: 0.0) - (this@ElderHistoryTrackMapViewModel.list[i].lng?.toDouble() ?: 0.0)) / space
                    for (k in 1 until space) {
                        dealList.add(ElderDynamicTrackBean(lat = (lat1 + k * latSpace).toString(), lng = (lon1 + k * lonSpace).toString()))
                    }
                } else {
                    // Shorter moves always get 3 points at quarters of the way.
                    val space1 = dt / (4)
                    val latSpace = ((this@ElderHistoryTrackMapViewModel.list[i + 1].lat?.toDouble() ?: 0.0) - (this@ElderHistoryTrackMapViewModel.list[i].lat?.toDouble() ?: 0.0)) / 4
                    val lonSpace = ((this@ElderHistoryTrackMapViewModel.list[i + 1].lng?.toDouble() ?: 0.0) - (this@ElderHistoryTrackMapViewModel.list[i].lng?.toDouble() ?: 0.0)) / 4
                    for (k in 1 until 4) {
                        dealList.add(ElderDynamicTrackBean(lat = (lat1 + k * latSpace).toString(), lng = (lon1 + k * lonSpace).toString()))
                    }
                }
            }
            // The real end point is added after its filler points, so raw points keep their order
            // in dealList.
            dealList.add(this@ElderHistoryTrackMapViewModel.list[i + 1])
        }

        val trackList = mutableListOf<ElderDynamicTrackBean>()
        val polyLineLatLngList = mutableListOf<LatLng>()
        // The second pass spreads `space` extra points into every gap to get near 20 in total. Two
        // points give count 9 and remainder 0, so 2+9 = 11. Six points give count 2, and remainder
        // 2 makes space 3, so 6+5*3 = 21.
        if (dealList.isNotEmpty() && dealList.size < 20) {
            val count = 20 / dealList.size - 1
            val space = if (20 % dealList.size > 0) {
                count + 1
            } else {
                count
            }
            if (space > 0) {
                val tempList = mutableListOf<ElderDynamicTrackBean>()
                tempList.addAll(dealList)
                dealList.clear()
                for (i in 0 until tempList.size - 1) {
                    if (i == 0) {
                        dealList.add(tempList[i])
                    }
                    // Dividing by space + 1 splits each gap into equal parts, with the filler
                    // points at the inner positions.
                    val latSpace = ((tempList[i + 1].lat?.toDouble() ?: 0.0) - (tempList[i].lat?.toDouble() ?: 0.0)) / (space + 1)
                    val lonSpace = ((tempList[i + 1].lng?.toDouble() ?: 0.0) - (tempList[i].lng?.toDouble() ?: 0.0)) / (space + 1)
                    val lat1 = tempList[i].lat?.toDouble() ?: 0.0
                    val lon1 = tempList[i].lng?.toDouble() ?: 0.0
                    for (k in 1..space) {
                        dealList.add(ElderDynamicTrackBean(lat = (lat1 + k * latSpace).toString(), lng = (lon1 + k * lonSpace).toString()))
                    }
                    dealList.add(tempList[i + 1])
                }
            }
        }
        //将动态轨迹直接转换成坐标点
        dealList.forEach {
            // A bean whose text does not parse is left out of both lists, so bean i always matches
            // LatLng i, the pairing that the progress lookups depend on.
            val lat = it.lat?.toDoubleOrNull() ?: return@forEach
            val lon = it.lng?.toDoubleOrNull() ?: return@forEach
            trackList.add(it)
            polyLineLatLngList.add(LatLng(lat, lon))
        }
        //刷新轨迹信息
        elderTrackPairFlow.value = MapElderTrackPair(_historyTrackMapState.value.selectTime, polyLineLatLngList, trackList)
    }


    /** 改变播放速度 */
    internal fun nextSpeed(speed: Int): Int {
        // Maps 1 to 2 and 2 to 4, and sends any other value, including 4, back to 1.
        when (speed) {
            1 -> return 2
            2 -> return 4
            else -> return 1
        }
    }

}
