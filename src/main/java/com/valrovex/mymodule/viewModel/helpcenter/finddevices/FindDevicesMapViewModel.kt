/*
 * Drives a map screen that asks the server to locate a cared-for person's device and shows the
 * result in a marker's info window. start stores the device identity and loads the elder, and that
 * elder's arrival starts the search. A search reply saves a record and starts a polling coroutine,
 * kept in job, which reports through netRequest and elderLatestPositionBean. Those two flows are
 * combined, so every change rebuilds the info-window adapter and the map location in the single
 * findDeviceMapState. Searches are also kept in preferences as JSON for 180000 ms per device, so a
 * caller can find a recent record and its age.
 */
package com.valrovex.mymodule.viewModel.helpcenter.finddevices

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.amap.api.location.AMapLocationClient
import com.amap.api.maps.AMap
import com.amap.api.maps.model.Marker
import com.bumptech.glide.Glide
import com.valrovex.basemodule.bean.ElderLatestPositionBean
import com.valrovex.basemodule.bean.NetWorkStatusEnum
import com.valrovex.basemodule.bean.address.PositionPoint
import com.valrovex.basemodule.bean.elder.FindElderStatusBean
import com.valrovex.basemodule.message.msg.MsgFindDeviceUpdateBean
import com.valrovex.basemodule.repository.ElderCardRepository
import com.valrovex.basemodule.room.ElderBean
import com.valrovex.basemodule.util.AMapMarkerUtils
import com.valrovex.basemodule.util.LogUtil
import com.valrovex.basemodule.util.SharePreferencesUtil
import com.valrovex.basemodule.util.catchLaunch
import com.valrovex.basemodule.util.defineCatch
import com.valrovex.library_device.config.LbDeviceProperty
import com.valrovex.mymodule.R
import com.valrovex.mymodule.repository.HelpCenterRepository
import com.squareup.moshi.Moshi
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/*
查找设备viewModel
 */
class FindDevicesMapViewModel @Inject constructor(
	@ApplicationContext private val context: Context,
	private val mapClient: AMapLocationClient,
	internal val helpCenterRepository: HelpCenterRepository,
	private val elderRepository: ElderCardRepository,
	private val preferenceUtil: SharePreferencesUtil,
	private val moshi: Moshi,
) : ViewModel() {

	/**
	 * Internal, so any code in the module can replace the state; the UI only gets the read-only
	 * findDeviceMapState below.
	 */
	internal val _findDeviceMapState = MutableStateFlow(
		FindDeviceMapState()
	)
	val findDeviceMapState: StateFlow<FindDeviceMapState> = _findDeviceMapState.asStateFlow()

	/**
	 * Starts as null and is set by getElderBean. Each new value makes collectLatest cancel the
	 * previous handler run. Setting an elder equal to the current one does not emit, so it does
	 * not trigger a second run.
	 */
	private val elderBean: MutableStateFlow<ElderBean?> = MutableStateFlow(null)
	/**
	 * Latest reported position of the device; together with netRequest it feeds updateInfoWindow.
	 */
	internal val elderLatestPositionBean: MutableStateFlow<ElderLatestPositionBean?> =
		MutableStateFlow(null)
	/**
	 * The polling coroutine. startFindDeviceResume cancels it before replacing it, so that path
	 * never leaves two polls running.
	 */
	internal var job: Job? = null
	internal var trackGroupId: String? = null

	/**
	 * Starts at INIT, which updateInfoWindow treats like SUCCESS, so the first combined emission
	 * shows the window without tips.
	 */
	internal val netRequest: MutableStateFlow<NetWorkStatusEnum> =
		MutableStateFlow(NetWorkStatusEnum.INIT)

	/**
	 * No replay, so a message emitted while nothing collects is lost.
	 */
	internal val _showToastEvent = MutableSharedFlow<String>()
	val showToastEvent: SharedFlow<String> = _showToastEvent.asSharedFlow()


	init {
		// The check stops a second register call from throwing when this instance is already
		// registered; onCleared unregisters it.
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this)
		}
		//获取elderBean
		viewModelScope.catchLaunch {
			elderBean.collectLatest { elderBean ->
				LogUtil.d("elderBean运行到此")
				// A null elder, which is the initial value, does nothing. Every non-null elder sets
				// the picture, starts or resumes the search and requests the phone location again.
				ElderBeanHandler(this@FindDevicesMapViewModel)(elderBean)
			}
		}

		// 网络请求状态或最新位置变化时调用updateInfoWindow更新地图显示
		viewModelScope.catchLaunch {
			// Both inputs are StateFlows and always hold a value, so updateInfoWindow runs at once
			// with INIT and null, then again after any change to either flow.
			combine(netRequest, elderLatestPositionBean) { netRequest, latestPosition ->
				updateInfoWindow(netRequest, latestPosition)
			}.launchIn(this)
		}

	}

	/**
	 * Asks the location client once for the phone's position and stores it in the state; the work
	 * runs in a coroutine and this call returns at once.
	 */
	internal fun requestLocation() {
		viewModelScope.catchLaunch {
			val location = AMapMarkerUtils.requestLocation(mapClient)
			val pos = PositionPoint(location)

			_findDeviceMapState.value =
				_findDeviceMapState.value.copy(
					location = pos
				)
			LogUtil.d("重新获取位置信息了$pos")
		}
	}

	/**
	 * Restarts the search with the identity stored by start. Before start has run, it passes an
	 * empty careObjectId, category 0 and an empty deviceId.
	 */
	fun updateLocation() {
		viewModelScope.catchLaunch {
			startFindDevice(careObjectId, deviceCategory, deviceId)
			LogUtil.d("updateLocation")
		}
	}

	// 地图显示更新的方法
	internal fun updateInfoWindow(netRequest: NetWorkStatusEnum, latestPosition: ElderLatestPositionBean?) {
		// 观察者，更新地图View
		if (netRequest == NetWorkStatusEnum.LOADING_Dialog) {
			// loading
			_findDeviceMapState.value =
				_findDeviceMapState.value.copy(
					infoWindowAdapter = object : AMap.InfoWindowAdapter {
						// Loading window: the updating image sits in the tip area next to the
						// device icon. Each call inflates a new view. deviceCategory and
						// deviceIterationNumber are read when the map asks for the window, not
						// when the adapter is made, so a later start changes the icon.
						override fun getInfoWindow(marker: Marker): View {
							val infoWindowView = LayoutInflater.from(context)
								.inflate(R.layout.layout_find_device_view, null)
							val iconImage = infoWindowView.findViewById<ImageView>(R.id.iconImage)
							Glide.with(context).load(com.valrovex.basemodule.R.mipmap.img_updating).into(iconImage)

							val deviceImage = infoWindowView.findViewById<ImageView>(R.id.deviceImage)
							Glide.with(context)
								.load(LbDeviceProperty.getDeviceSmallIcon(deviceCategory, deviceIterationNumber)).into(deviceImage)

							return infoWindowView
						}

						override fun getInfoContents(marker: Marker): View? {
							return null
						}
					})
		} else if (netRequest == NetWorkStatusEnum.SUCCESS || netRequest == NetWorkStatusEnum.INIT) {
			// 隐藏提示
			_findDeviceMapState.value =
				_findDeviceMapState.value.copy(
					infoWindowAdapter = object : AMap.InfoWindowAdapter {
						// For SUCCESS and INIT, the tip row is hidden and only the device icon
						// shows. A status that matches no branch keeps the previous adapter, but
						// the location step below still runs.
						override fun getInfoWindow(marker: Marker): View {
							val infoWindowView = LayoutInflater.from(context)
								.inflate(R.layout.layout_find_device_view, null)

							infoWindowView.findViewById<LinearLayout>(R.id.ll_tips).visibility = View.GONE
							val deviceImage = infoWindowView.findViewById<ImageView>(R.id.deviceImage)
							Glide.with(context)
								.load(LbDeviceProperty.getDeviceSmallIcon(deviceCategory, deviceIterationNumber)).into(deviceImage)
							return infoWindowView
						}

						override fun getInfoContents(marker: Marker): View? {
							return null
						}
					})
		} else if (netRequest == NetWorkStatusEnum.FAIL) {
			_findDeviceMapState.value =
				_findDeviceMapState.value.copy(
					infoWindowAdapter = object : AMap.InfoWindowAdapter {
						// Failure window: the failed image and a fixed failure text sit above the
						// device icon.
						override fun getInfoWindow(marker: Marker): View {
							val infoWindowView = LayoutInflater.from(context)
								.inflate(R.layout.layout_find_device_view, null)
							val iconImage = infoWindowView.findViewById<ImageView>(R.id.iconImage)
							// 显示错误
							Glide.with(context).load(com.valrovex.basemodule.R.mipmap.icon_failed).into(iconImage)
							val tvTips = infoWindowView.findViewById<TextView>(R.id.tvTips)
							tvTips.text = "查找失败"
							val deviceImage = infoWindowView.findViewById<ImageView>(R.id.deviceImage)
							Glide.with(context)
								.load(LbDeviceProperty.getDeviceSmallIcon(deviceCategory, deviceIterationNumber)).into(deviceImage)
							return infoWindowView
						}

						override fun getInfoContents(marker: Marker): View? {
							return null
						}
					})
		}
		// 后续处理，只要有更新地图，一律更新PositionPoint
		try {
			// Also true when latestPosition itself is null, since the safe calls give null. The
			// branch keeps the current coordinates, or all nulls if no location was ever set.
			if (latestPosition?.lat.isNullOrBlank() || latestPosition?.lng.isNullOrBlank()) {
				// 经纬度为空时沿用当前位置
				_findDeviceMapState.value =
					_findDeviceMapState.value.copy(
						location = PositionPoint(_findDeviceMapState.value.location?.latitude,
							_findDeviceMapState.value.location?.longitude,
							_findDeviceMapState.value.location?.coordinateSys)
					)
				LogUtil.d("update location lat or lng null ")
				return
			}
			// Example: lat "22.5", lng "113.9" and no coordsys give PositionPoint(22.5, 113.9,
			// LOCATION_TYPE_DEFAULT). The 0.0 fallbacks never apply here, because blank values
			// returned above.
			val newLocation = PositionPoint(
				latestPosition?.lat?.toDouble() ?: 0.0,
				latestPosition?.lng?.toDouble() ?: 0.0,
				latestPosition?.coordsys?.toString() ?: PositionPoint.LOCATION_TYPE_DEFAULT
			)
			_findDeviceMapState.value =
				_findDeviceMapState.value.copy(
					location = newLocation
				)
			LogUtil.d("update location new location=$newLocation ")
		} catch (e: Exception) {
			LogUtil.e("update location error=${e.message}")
			return
		}
	}

	/**
	 * Device identity, set by start and read later by updateLocation and the info-window adapters.
	 * The defaults remain until start's coroutine runs.
	 */
	internal var careObjectId: String = ""
	internal var deviceCategory: Int = 0
	internal var deviceIterationNumber: String = ""
	internal var deviceId: String = ""

	/**
	 * Stores the identity and loads the elder in one coroutine, so the fields are set before
	 * elderBean changes and its handler runs.
	 */
	fun start(careObjectId: String, deviceCategory: Int, deviceIterationNumber: String, deviceId: String) {
		// 开始查找和更新数据库和界面的逻辑都放在这里
		viewModelScope.catchLaunch {
			this@FindDevicesMapViewModel.careObjectId = careObjectId
			this@FindDevicesMapViewModel.deviceCategory = deviceCategory
			this@FindDevicesMapViewModel.deviceIterationNumber = deviceIterationNumber
			this@FindDevicesMapViewModel.deviceId = deviceId
			getElderBean(careObjectId)
		}
	}


	/**
	 * Writing elderBean is what starts the search; this method calls nothing else.
	 */
	private suspend fun getElderBean(careObjectId: String) {
		val elder = elderRepository.getElderByCareObject(careObjectId)
		elderBean.value = elder
		LogUtil.d("长者信息" + (elderBean.value?.careObjectId) + "---" + (elderBean.value?.name))
	}

	// 开始轮询线程
	internal fun startFindDeviceResume(delay: Long, recordId: String) {
		// Set first, so the combine in init shows the loading window before polling begins.
		netRequest.value = NetWorkStatusEnum.LOADING_Dialog
		LogUtil.d("startFindElderResume Start")
		// 如果已经有了，说明开始轮询，先取消轮询
		job?.cancel()
		// 调用开始轮询
		job = requestResultWithTimeout(delay, recordId)
	}

	// 开始查找设备
	internal suspend fun startFindDevice(
		careObjectId: String,
		deviceCategory: Int,
		deviceId: String
	) {
		// The reply runs through the start handlers: success saves the record and starts polling.
		helpCenterRepository.startFindElder(careObjectId, deviceCategory, deviceId, 2)
			.onStart(StartFindDeviceOnStart(this))
			.onEach { handleStartFindDeviceResponse(it, deviceId) }
			.defineCatch { handleStartFindDeviceCatch() }
			.launchIn(viewModelScope)
	}

	// 轮询查找结果，超时后停止
	internal fun requestResultWithTimeout(delay: Long, recordId: String?) =
		viewModelScope.launch(block = RequestResultWithTimeoutCoroutine(delay, this, recordId))

	// 从preference中获取该设备的查找记录，并清理过期记录
	internal suspend fun getRecordIdFromPreferences(deviceId: String): Map<String, String?>? {
		// Reads the stored JSON once. A null or empty value means there is no recent search, so
		// the method returns null before any parsing.
		val findElderStatus = preferenceUtil.findElderStatus.firstOrNull()
		LogUtil.d("getIsFindFromPreferences findElderStatus=" + findElderStatus)
		if (findElderStatus.isNullOrEmpty()) {
			return null
		}
		return try {
			val findElderStatusBean =
				moshi.adapter(FindElderStatusBean::class.java).fromJson(findElderStatus)
			// Keeps records younger than 180000 ms. A record with no createTime makes the non-null
			// assertion throw; the catch then returns null without rewriting the preference.
			val newList = findElderStatusBean?.devList?.filter { System.currentTimeMillis() - it.createTime!! < 180000L }
			val newStatusBean = FindElderStatusBean(newList)
			val json = moshi.adapter(FindElderStatusBean::class.java).toJson(newStatusBean)
			// The pruned list is written back on every call, so reading also removes expired
			// records for all devices.
			updateFindElderStatus(json)
			val recordId: String? = newList?.firstOrNull { it.deviceId == deviceId }?.recordId
			val trackGroupId = newList?.firstOrNull { it.deviceId == deviceId }?.trackGroupId
			// Milliseconds since this device's record was made, or 180000 when it has none.
			// Example: a record created 60000 ms ago gives "60000".
			val delay =
				newList?.firstOrNull { it.deviceId == deviceId }?.createTime?.let { System.currentTimeMillis() - it } ?: 180000L
			val isFind: String = delay.toString()

			// recordId and trackGroupId are null when the device has no recent record; delay is
			// always present.
			mapOf("recordId" to recordId, "trackGroupId" to trackGroupId, "delay" to isFind)
		} catch (e: Throwable) {
			LogUtil.d("getIsFindFromPreferences error=" + e.message)
			null
		}
	}

	// 向preference中添加查找状态
	internal fun addStatusToPreferences(deviceId: String?, recordId: String?, trackGroupId: String?) {
		// Runs as its own coroutine, so the write finishes some time after this call returns.
		viewModelScope.catchLaunch {
			val findElderStatus = preferenceUtil.findElderStatus.firstOrNull()
			LogUtil.d("addStatusToPreferences findElderStatus=" + findElderStatus)
			try {
				// An empty store starts a new list that holds only this device.
				if (findElderStatus.isNullOrEmpty()) {
					// 如果为空，说明之前没有查找记录，创建
					val newStatus =
						listOf(
							FindElderStatusBean.FindDeviceStatusBean(
								deviceId,
								System.currentTimeMillis(),
								recordId, trackGroupId
							)
						)
					val json = moshi.adapter(FindElderStatusBean::class.java)
						.toJson(FindElderStatusBean(newStatus))
					// 更新本地的preference
					updateFindElderStatus(json)
					return@catchLaunch
				}

				val findElderStatusBean =
					moshi.adapter(FindElderStatusBean::class.java).fromJson(findElderStatus)

				// If fromJson gave null, the new list holds only the fresh record.
				val elderStatusList = ArrayList<FindElderStatusBean.FindDeviceStatusBean>()
				// Expired records and any earlier record for this device are both dropped, so
				// after the add the list holds at most one record per device.
				findElderStatusBean?.devList?.filter { System.currentTimeMillis() - it.createTime!! < 180000L && it.deviceId != deviceId }?.forEach {
					// 先把存在的元素添加到新列表
					elderStatusList.add(it)
				}
				// 再次把这个老人的记录添加给新列表
				elderStatusList.add(
					FindElderStatusBean.FindDeviceStatusBean(
						deviceId,
						System.currentTimeMillis(),
						recordId, trackGroupId
					)
				)
				val newStatusBean = FindElderStatusBean(elderStatusList)
				val json =
					moshi.adapter(FindElderStatusBean::class.java)
						.toJson(newStatusBean)
				// 更新本地的preference
				updateFindElderStatus(json)
			} catch (e: Throwable) {
				// Parse or write failures are only logged, and the stored value stays as it was.
				LogUtil.d("addStatusToPreferences error=" + e.message)
			}
		}
	}

	// 从preference中移除这个长者的查找状态
	internal fun removeStatusFromPreferences(deviceId: String) {
		// Uses the same coroutine and pruning pattern as addStatusToPreferences, but adds no
		// record.
		viewModelScope.catchLaunch {
			val findElderStatus = preferenceUtil.findElderStatus.firstOrNull()
			LogUtil.d("removeStatusFromPreferences findElderStatus=" + findElderStatus)
			if (findElderStatus.isNullOrEmpty()) {
				// 如果为空，说明之前没有查找记录，不需要移除
				return@catchLaunch
			}
			try {
				val findElderStatusBean =
					moshi.adapter(FindElderStatusBean::class.java).fromJson(findElderStatus)
				val elderStatusList = ArrayList<FindElderStatusBean.FindDeviceStatusBean>()
				// Expired records of other devices are dropped as well, so removing one device
				// also cleans the store.
				findElderStatusBean?.devList?.filter { System.currentTimeMillis() - it.createTime!! < 180000L && it.deviceId != deviceId }?.forEach {
					// 遍历添加记录，不用添加本老人的记录即可
					elderStatusList.add(it)
				}
				val newStatusBean = FindElderStatusBean(elderStatusList)
				val json = moshi.adapter(FindElderStatusBean::class.java).toJson(newStatusBean)
				// 更新本地的preference
				updateFindElderStatus(json)
			} catch (e: Throwable) {
				LogUtil.d("removeStatusFromPreferences error=" + e.message)
			}
		}
	}

	// 更新preference中的查找状态
	private suspend fun updateFindElderStatus(findElderStatus: String) {
		// The single write point for the three preference methods above.
		preferenceUtil.updateFindElderStatus(findElderStatus)
		LogUtil.d("updateFindElderStatus findElderStatus=" + findElderStatus)
	}

	/**
	 * MAIN delivery runs the handler on the main thread; MessageEventHandler receives the event
	 * along with this view model.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	fun onMessageEvent(event: MsgFindDeviceUpdateBean) {
		MessageEventHandler(event, this).handle()
	}

	override fun onCleared() {
		super.onCleared()
		// Ends event delivery; without it the EventBus would keep a reference to this cleared view
		// model.
		EventBus.getDefault().unregister(this)
	}
}
