/*
 * Runs BLE business commands for one device MAC one at a time, taking requests from a queue.
 * executeTask turns each LbBleTaskData request into a TaskBean that holds a BusinessType and
 * payload bytes, then adds it to the queue. A polling loop started in init takes the queue head
 * whenever currentTask is null and hands it to dispatchTask. dispatchTask starts a timeout timer,
 * connects and sends the payload through LbUpBleUart. Replies arrive in the listeners registered
 * in init or in per-send callbacks, and each ends the task through reportSuccess or reportError;
 * these clear currentTask and taskBusy so the loop can move on.
 */
package com.valrovex.library_device.util

import android.content.Context
import android.os.CountDownTimer
import android.util.Log
import androidx.activity.ComponentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.valrovex.library_device.config.BleBusinessProtocols
import com.valrovex.library_device.config.getCRC
import com.valrovex.library_device.lb_ble.LbUpBleUart
import com.valrovex.library_device.lb_ble.to2String
import com.valrovex.library_device.lb_ble.toByteArraySpec
import java.util.concurrent.ConcurrentLinkedQueue
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 处理Ble相关业务message的队列任务。
 */
class LbBleTask private constructor(
  val mContext: Context,
  val mac: String,
  val lbBleHead: String
) : LifecycleObserver {
/**
 * Each build call creates a new instance, and its init calls LbUpBleUart.initialize, stops the
 * uart and starts its own polling loop.
 */
class Builder {
  fun build(context: Context, mac: String, lbBleHead: String): LbBleTask {
    return LbBleTask(context, mac, lbBleHead)
  }
}

  /**
   * Matched against a whole raw reply in onOriginalDataReply to finish a SYNC_DATA task.
   */
  private val syncDataSuccess = "@+SYNC=0000".toByteArray()
  /**
   * Matched against a whole raw reply in onOriginalDataReply to finish a SET_CAT1_INFO task.
   */
  private val cat1SetSuccess = "@+ACCOUNT=0000".toByteArray()
  /**
   * Compared only with the first four bytes of a raw reply longer than 5 bytes, to detect the
   * GET_INFUSION_IMEI answer.
   */
  private val getInfusionImeiSuccess = "AA010123".toByteArraySpec()
  /**
   * Assigned in startJob, which runs at the end of init, and cancelled in stop.
   */
  private lateinit var job: Job
  /**
   * Also created in startJob, so it exists before any caller can reach executeTask.
   */
  private lateinit var taskQueue: ConcurrentLinkedQueue<TaskBean>

  /**
   * The task now being run, or null when idle. The polling loop sets it, reply handlers read it on
   * Main, and reportSuccess or reportError clear it.
   */
  private var currentTask: TaskBean? = null
  /**
   * A new timer is made for each dispatch. Every report path and stop cancel it.
   */
  private var mTaskTimer: CountDownTimer? = null


  /**
   * Request types for executeTask; each subclass maps to exactly one branch of its when.
   */
  sealed class LbBleTaskData {

    class SetCat1Info(
      val devPlatform: String,
      val iotDeviceId: String,
      val productId: String,
      val featureStr: String,
      val targetPlatformType: String,
      val heartTime: String,
      val username: String,
      val macAddress: String,
    ) : LbBleTaskData()

    object SyncData : LbBleTaskData()

    object GetCardNumber : LbBleTaskData()

    class GetInfusionImei(
      val bedNo: ByteArray
    ) : LbBleTaskData()


    class LinkageButton(val devList: List<LinkageDeviceInfo>) : LbBleTaskData()

    object LinkageBtt : LbBleTaskData()

    object LinkageDetect : LbBleTaskData()

    // 433m 设备扫描
    class Start433MScan(val type: Int) : LbBleTaskData()

    // 433m 设备配置
    class Start433MConfig(
      val devList: List<Device433MInfoV2>,
    ) : LbBleTaskData()

    object SetSosVoiceKet : LbBleTaskData()
  }

  /**
   * Every callback is a no-op by default. onError fires only once all retries are used; onStatus
   * is used for 433M scan status 1; onOriginalData receives every raw reply that arrives while the
   * task is current.
   */
  abstract class LbListener {
    /**
     * 运行结果
     * @param resultData
     */
    open fun onSuccess(resultData: String) {}
    open fun onError(errorInfo: String = "") {}

    open fun onLog(log: String) {}
    open fun onOriginalData(log: ByteArray) {}
    open fun onStatus(status: Int) {}
  }

  /**
   * 433m设备信息
   */
  class Device433MInfoV2(
    val devType433: DEV_TYPE_433,
    val address: ByteArray = ByteArray(3),
  )

  /**
   * 联动设备信息
   */
  class LinkageDeviceInfo(val mac: String)

  /**
   * The queue keeps this object until success or until times reaches zero, so a failed attempt is
   * peeked and run again.
   */
  private class TaskBean(
    val businessType: BusinessType,
    val data: ByteArray,
    var times: Int,
    var timeout: Long,
    var listener: LbListener
  )

  /**
   * withLbBle picks framed sendMsg (true) or raw sendOriginalMsg (false) in dispatchTask's first
   * branch, and lbBleMsgType is the type byte given to sendMsg.
   */
  enum class BusinessType(val withLbBle: Boolean = true, val lbBleMsgType: Byte = 0, waitForSendResult: Boolean = false) {

    /**
     * cat1信息蓝牙透传
     */
    SET_CAT1_INFO(false),

    /**
     * cat1信息多包发送
     */
    SET_CAT1_INFO_MUT_PACK(true, -124),

    /**
     * 开启cat1实时数据上传
     */
    SYNC_DATA(false),

    /**
     * 本地信息：获取cat1 iccid
     */
    GET_CARD_NUMBER(true, -128),

    /**
     * 获取输液泵设备的imei
     */
    GET_INFUSION_IMEI(false),

    /**
     * 设置 呼叫键联动命令
     */
    SET_LINKAGE_BUTTON(true, -128),

    /**
     * 设置 温湿度联动命令
     */
    SET_LINKAGE_BTT(true, -128),

    /**
     * 设置 联动探测命令
     */
    SET_LINKAGE_DETECT(true, -128),

    /**
     * 开始发现433m设备。
     */
    START_433M_SCAN(true, -123),

    /**
     * 配置433m设备。
     */
    START_433M_CONFIG(true, -123),

    SET_SOS_VOICE_KEY(true, -128),

  }


  /**
   * 提交本线程任务
   *
   * @param data
   * @param times 重试次数，默认1次。
   * @param listener
   */
  fun executeTask(
    data: LbBleTaskData,
    times: Int = 1,
    timeout: Long = 1000 * 15,
    listener: LbListener,
  ) {

    // 为蓝牙通道的队列添加任务
    val task: TaskBean = when (data) {
      is LbBleTaskData.SetCat1Info -> {
        // The business type comes from the platform string. It decides whether completion is
        // matched by the raw cat1SetSuccess reply or by the msgType 4 reply table in init.
        TaskBean(BleBusinessProtocols.getCat1DataSendType(data.devPlatform),
          BleBusinessProtocols.assembleCat1Data(
            data.devPlatform,
            data.iotDeviceId,
            data.productId,
            data.featureStr,
            data.targetPlatformType,
            data.heartTime,
            data.username,
            data.macAddress
          ),
          times, timeout,
          listener)
      }
      // SyncData and GetCardNumber are objects, so they are matched by equality rather than by is.
      LbBleTaskData.SyncData -> {
        TaskBean(
          BusinessType.SYNC_DATA, "#+SYNC=020101".toByteArray(),
          times, timeout,
          listener)
      }
      // The answer is parsed in onDataReplay under msgType 2.
      LbBleTaskData.GetCardNumber -> {
        TaskBean(
          BusinessType.GET_CARD_NUMBER, BleBusinessProtocols.getDeviceInfo("02"),
          times, timeout,
          listener)
      }
      is LbBleTaskData.GetInfusionImei -> {
        // Sent raw, and dispatchTask sends a second altered copy right after it.
        TaskBean(
          BusinessType.GET_INFUSION_IMEI, BleBusinessProtocols.getInfusionImei(data.bedNo),
          times, timeout,
          listener)

      }

      is LbBleTaskData.LinkageButton -> {
        TaskBean(
          BusinessType.SET_LINKAGE_BUTTON, BleBusinessProtocols.assembleLinkageData(data.devList),
          times, timeout,
          listener)
      }

      is LbBleTaskData.LinkageBtt -> {
        TaskBean(
          BusinessType.SET_LINKAGE_BTT, "000003010101".toByteArraySpec()!!,
          times, timeout,
          listener)
      }

      is LbBleTaskData.LinkageDetect -> {
        TaskBean(
          BusinessType.SET_LINKAGE_DETECT, "0000020200".toByteArraySpec()!!,
          times, timeout,
          listener)
      }

      is LbBleTaskData.Start433MScan -> {
        // Timeout is converted from milliseconds to seconds; the default 15000 gives 15.
        TaskBean(
          BusinessType.START_433M_SCAN,
          BleBusinessProtocols.assembleStartDiscovery433M2(timeout / 1000, data.type),
          times, timeout,
          listener)
      }

      is LbBleTaskData.Start433MConfig -> {
        TaskBean(
          BusinessType.START_433M_CONFIG, BleBusinessProtocols.assembleConfig433M(data.devList),
          times, timeout,
          listener)
      }

      is LbBleTaskData.SetSosVoiceKet -> {
        TaskBean(
          BusinessType.SET_SOS_VOICE_KEY, BleBusinessProtocols.assembleSetSosVoiceKey(),
          times, timeout,
          listener)
      }
    }

    // Returns at once. The polling loop runs tasks in FIFO order within about 20 ms of the
    // previous one finishing.
    taskQueue.offer(task)
  }

  // 注意！ 下列变量为dispatchTask的线程锁使用，不可删除！
  private var taskBusy = false // 为true时阻塞dispatchTask
  private var taskBusyLock = Any() // 锁对象
  /**
   * Runs on IO. It claims taskBusy, starts the timer, starts the connect without waiting for it,
   * waits 50 ms, then sends according to the business type.
   */
  private suspend fun dispatchTask() {
    withContext(Dispatchers.IO) {

      // 线程阻塞Api
      synchronized(taskBusyLock) {
        // 忙等待，直到上一个任务结束。
        while (taskBusy) {
        }
        // Cleared only by reportSuccess or reportError, so the next dispatch waits here until the
        // current task ends.
        taskBusy = true
      }

      // 开始执行，启动计时器。
      withContext(Dispatchers.Main) {
        // Created on Main because CountDownTimer posts through a Handler on the creating thread's
        // looper. Firing counts as one failed attempt through reportError.
        mTaskTimer = object : CountDownTimer(currentTask!!.timeout, 1000) {
          override fun onTick(millisUntilFinished: Long) {}

          override fun onFinish() {
            // 此任务超时
            reportError("TIMEOUT")
          }
        }
        mTaskTimer?.start()
      }

      // 连接设备，准备蓝牙通讯。
      async {
        Log.e("devuser", "dispatchTask: 正在连接${mac}")
        LbUpBleUart.connect(mac, lbBleHead)
      }

      delay(50)
      // 发送数据
      when (currentTask!!.businessType) {
        BusinessType.SET_CAT1_INFO,
        BusinessType.SET_CAT1_INFO_MUT_PACK,
        BusinessType.SYNC_DATA,
        BusinessType.GET_CARD_NUMBER,
        BusinessType.START_433M_SCAN,
        BusinessType.START_433M_CONFIG,
        BusinessType.SET_SOS_VOICE_KEY,
        -> {
          // SET_CAT1_INFO and SYNC_DATA have withLbBle false and go out raw. The other types in
          // this branch are framed with their type byte.
          if (currentTask!!.businessType.withLbBle) {
            LbUpBleUart.sendMsg(currentTask!!.data,currentTask!!.businessType.lbBleMsgType,
              object : LbUpBleUart.BleSendListener {
                // This callback does not end the task. These types finish only when the init
                // listener matches a reply or the timer fires.
                override fun onCommandReply(
                  msgType: Byte,
                  result: Byte,
                  expandData: ByteArray
                ): Boolean {
                  return true
                }

              })
          } else {
            LbUpBleUart.sendOriginalMsg(currentTask!!.data)
          }
        }
        // Sends a fixed first message; the task's own payload follows only after a zero result.
        BusinessType.SET_LINKAGE_BUTTON -> setLinkageAn() // 联动业务需要前后发送两个数据
        BusinessType.SET_LINKAGE_DETECT,
        BusinessType.SET_LINKAGE_BTT,
        -> {
          LbUpBleUart.sendMsg(currentTask!!.data, currentTask!!.businessType.lbBleMsgType,
            object : LbUpBleUart.BleSendListener {
              override fun onCommandReply(
                msgType: Byte,
                result: Byte,
                expandData: ByteArray
              ): Boolean {
                // Moved to Main so that reporting runs on the same thread as the other reply
                // handlers. Result 0 means success; any other code goes through handleErrorCode.
                MainScope().launch(Dispatchers.Main) {
                  if (result.toInt() == 0) {
                    reportSuccess("SUCCESS")
                  } else {
                    handleErrorCode(result.toInt())
                  }
                }
                return true
              }
            })
        }
        // The payload goes out twice. The second copy is independent, so currentTask.data stays
        // unchanged for a retry.
        BusinessType.GET_INFUSION_IMEI -> {
          LbUpBleUart.sendOriginalMsg(currentTask!!.data)
          //重发一次
          val d = currentTask!!.data
          val data = d.copyOfRange(0, d.size)
          // Byte 10 is set to 1 and byte 3 is recomputed by getCRC over index 9 to the end, so the
          // payload must be at least 11 bytes.
          data[10] = 1
          data[3] = getCRC(data, 9, data.size)
          LbUpBleUart.sendOriginalMsg(data)
        }
      }
    }
  }

  /**
   * Maps result codes 1 to 6 to text. Any other value becomes "unknown reason". Every path counts
   * as a failed attempt.
   */
  private fun handleErrorCode(errorCode: Int) {
    when (errorCode) {
      1 -> reportError("no response")
      2 -> reportError("invalid length")
      3 -> reportError("invalid params")
      4 -> reportError("not enough flash")
      5 -> reportError("resend failure")
      6 -> reportError("timeout")
      else -> reportError("unknown reason")
    }
  }

  /**
   * First linkage step: a fixed payload with type -128. Only result 0 leads to setLinkageDevice.
   */
  private fun setLinkageAn() {
    val data = "000003010102".toByteArraySpec()!!
    LbUpBleUart.sendMsg(data,
      (-128).toByte(),
      object : LbUpBleUart.BleSendListener {
        override fun onCommandReply(
          msgType: Byte,
          result: Byte,
          expandData: ByteArray
        ): Boolean {
          MainScope().launch(Dispatchers.Main) {
            if (result.toInt() == 0) {
              setLinkageDevice()
            } else {
              handleErrorCode(result.toInt())
            }
          }
          return true
        }
      }
    )
  }

  /**
   * 呼叫器联动第二步，选定了联动的设备
   */
  private fun setLinkageDevice() {
    // Second step: the task's assembled device list is sent with type -127, and its result ends
    // the task.
    LbUpBleUart.sendMsg(currentTask!!.data,
      (-127).toByte(),
      object : LbUpBleUart.BleSendListener {
        override fun onCommandReply(
          msgType: Byte,
          result: Byte,
          expandData: ByteArray
        ): Boolean {
          MainScope().launch(Dispatchers.Main) {
            if (result.toInt() == 0) {
              reportSuccess("SUCCESS")
            } else {
              handleErrorCode(result.toInt())
            }
          }
          return true
        }
      })
  }


  /**
   * Called automatically only when the context is a ComponentActivity, because only then is this
   * object registered as an observer. Queued tasks are left in the queue.
   */
  @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
  fun stop() {
    job.cancel()
    mTaskTimer?.cancel()
    LbUpBleUart.stop()
  }

  /**
   * Example with times = 2: the first failure leaves 1, the task stays at the queue head, and the
   * loop re-peeks and retries it. The second failure leaves 0, so the task is removed and onError
   * fires.
   */
  private fun reportError(errorInfo: String = "") {
    mTaskTimer?.cancel()
    currentTask!!.times--
    if (currentTask!!.times <= 0) {
      // 次数用尽
      taskQueue.remove(currentTask)
      currentTask?.listener?.onError(errorInfo)
    } else {
      // 次数未用尽 （失败重试机制）
      Log.e("LbBleTask", "reportError: $errorInfo . 即将重试...")
    }
    currentTask = null
    taskBusy = false
  }

  /**
   * Forwarded only while a task is current; otherwise the message is dropped.
   */
  private fun reportLog(log: String) {
    currentTask?.listener?.onLog(log)
  }

  private fun reportOriginal(data: ByteArray) {
    currentTask?.listener?.onOriginalData(data)
  }

  private fun reportStatus(status: Int) {
    currentTask?.listener?.onStatus(status)
  }

  /**
   * Removes the task, notifies its listener and frees the loop for the next queued task.
   */
  private fun reportSuccess(resultData: String = "") {
    mTaskTimer?.cancel()
    taskQueue.remove(currentTask)
    currentTask?.listener?.onSuccess(resultData)
    currentTask = null
    taskBusy = false
  }


  /**
   * Type and model value pairs carried by Device433MInfoV2 in 433M config requests.
   */
  enum class DEV_TYPE_433(val devType: Int, val devModel: Int) {
    DEV_433_BUTTON(0x01, 0x01),                  // 按钮
    DEV_433_GAS_DETECT(0x05, 0x01),              // 燃气检测器
    DEV_433_SMOKE_DETECT(0x06, 0x01),            // 烟雾检测器
    DEV_433_FLOOD_DETECT(0x0B, 0x02),            // 超声波水浸检测器
    DEV_433_DOOR_MAGNETS(0x13, 0x01),             // 门磁
  }


  private fun startJob() {
    // Creates a fresh queue; clearing it has no effect on an empty queue.
    taskQueue = ConcurrentLinkedQueue()
    taskQueue.clear()

    // The loop runs until job is cancelled. currentTask stays non-null for the whole dispatch, so
    // only one dispatch runs at a time.
    job = MainScope().launch(Dispatchers.IO) {
      delay(20)
      while (true) {
        if (currentTask == null) {
          currentTask = taskQueue.peek()
          if (currentTask != null) {
            async { dispatchTask() }
          }
        }
        delay(20)
      }
    }
  }

  /**
   * Registers with the lifecycle, installs the reply and log listeners, stops the uart, then
   * starts the polling loop.
   */
  init {
    if (mContext is ComponentActivity) {
      mContext.lifecycle.addObserver(this)
    }
    LbUpBleUart.initialize(mContext, object : LbUpBleUart.BleListener() {
      override fun connected() {
      }

      override fun onDisconnected() {
      }

      // All branches run on Main and act only when the current task's type matches. A reply that
      // matches nothing leaves the task to end by timeout.
      override fun onDataReplay(msgType: Byte, data: ByteArray): Boolean {
        try {
          MainScope().launch(Dispatchers.Main) {
            // Needs data[0] == 1 and the byte at index data[1] + 4 to equal 2. For example,
            // data[1] = 3 checks data[7]. getOrNull returns null for a too-short reply, which
            // fails the test.
            if (msgType.toInt() == 0x2 && currentTask?.businessType == BusinessType.GET_CARD_NUMBER && data.size > 1 && data[0].toInt() == 0x1 && data.getOrNull(data[1] + 4)?.toInt() == 0x2) {
              val deviceInfo = BleBusinessProtocols.getDeviceInfoByResult(data)
              val ccid = deviceInfo?.ccid ?: ""
              if (ccid.isNotEmpty()) {
                reportSuccess(ccid)
              } else {
                reportError("getCardNumber error")
              }
            }
            // Any msgType 2 reply during SET_SOS_VOICE_KEY decides the task: an exact match means
            // success, and anything else is an error.
            if (msgType.toInt() == 0x2 && currentTask?.businessType == BusinessType.SET_SOS_VOICE_KEY) {
              if ("01000003040101".toByteArraySpec().contentEquals(data)) {
                reportSuccess()
              } else {
                reportError("setSosVoiceKey error")
              }
            }
            // Each exact reply maps to its own error text. An unlisted reply is reported with its
            // hex text from to2String.
            if (msgType.toInt() == 0x4 && currentTask?.businessType == BusinessType.SET_CAT1_INFO_MUT_PACK) {
              if ("00050100020000".toByteArraySpec().contentEquals(data)) {
                reportSuccess()
              } else if ("00050100020100".toByteArraySpec().contentEquals(data)) {
                reportError("格式错误")
              } else if ("00050100020200".toByteArraySpec()
                  .contentEquals(data)
              ) {
                reportError("无产品ID、设备ID、密码其中一个")
              } else if ("00050100020300".toByteArraySpec()
                  .contentEquals(data)
              ) {
                reportError("不支持的平台类型")
              } else if ("00050100020400".toByteArraySpec()
                  .contentEquals(data)
              ) {
                reportError("MQTT心跳间隔不在范围")
              } else if ("00050100020500".toByteArraySpec()
                  .contentEquals(data)
              ) {
                reportError("MAC效验错误")
              } else {
                reportError("未知错误${to2String(data)}")
              }
            }
            // Status 1 is forwarded through onStatus and keeps the task running. Status 2 ends it
            // with "address|data" as hex text. Other statuses are ignored.
            if (msgType.toInt() == 0x05
              && currentTask?.businessType == BusinessType.START_433M_SCAN
            ) {
              val info = BleBusinessProtocols.analyse433MData(data)
              when (info.status) {
                1 -> {
                  reportStatus(info.status)
                }
                2 -> {
                  // 找到了设备，返回设备属性
                  reportSuccess(to2String(info.address) + "|" + to2String(info.data))
                }
                else -> {
                }
              }
            }
            // Only the exact listed reply counts as success; any other msgType 5 reply during
            // config fails the attempt.
            if (msgType.toInt() == 0x05 && currentTask?.businessType == BusinessType.START_433M_CONFIG) {
              if (data.contentEquals("00050300020100".toByteArraySpec())) {
                reportSuccess()
              } else {
                reportError("配置失败")
              }
            }

          }
        } catch (e: Exception) {
        }
        return true
      }

      // Every raw reply first goes to the current listener's onOriginalData, then is checked
      // against the expected raw answers.
      override fun onOriginalDataReply(data: ByteArray) {
        MainScope().launch(Dispatchers.Main) {
          reportOriginal(data)
          if (cat1SetSuccess.contentEquals(data) && currentTask?.businessType == BusinessType.SET_CAT1_INFO) {
            reportSuccess("SUCCESS")
          }
          if (syncDataSuccess.contentEquals(data) && currentTask?.businessType == BusinessType.SYNC_DATA) {
            // 开启cat1任务开始数据收发
            reportSuccess("SUCCESS")
          }
          if (data.size > 5 && getInfusionImeiSuccess.contentEquals(
              data.copyOfRange(
                0,
                4
              )
            )
          ) {
            if (currentTask?.businessType == BusinessType.GET_INFUSION_IMEI) {
              // The result string is data[4] % 2 followed by the text of bytes 5 up to the last
              // byte. For a 20-byte reply that text covers bytes 5 to 18.
              val batteryProgress = data[4] % 2
              val imei = String(data.copyOfRange(5, data.size - 1))
              reportSuccess("$batteryProgress$imei")
            }
          }
        }
      }
    }, object : LbUpBleUart.BleLogListener() {
      // Null log or error text is replaced before being forwarded to the current task's onLog.
      override fun onLog(log: String?) {
        reportLog(log ?: "empty log")
      }

      override fun onError(errorInfo: String?) {
        reportLog(errorInfo ?: "unknown error")
      }
    })
Log.e("devuser",": 进来了停止")
    // Stops the uart before the polling loop starts.
    LbUpBleUart.stop()
    startJob()
  }


}
