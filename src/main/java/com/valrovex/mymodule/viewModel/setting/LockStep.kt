/*
 * Runs a password setup flow that keeps one run's data and fires the callbacks passed to the
 * constructor in a set order. start stores the inputs and asks for a save to the server.
 * postFirstSuccess records the returned id and starts the timer and the scan. scanSuccess stops
 * both and asks for a save to the device, and either device-save result leads to onSavePsdLast.
 * postFirstFail, scanTimeOut, success and fail end the run through onFinish, and isStart and
 * isFinish control whether start may begin again.
 */
package com.valrovex.mymodule.viewModel.setting

import com.ttlock.bl.sdk.api.ExtendedBluetoothDevice

class LockStep constructor(
	val onStartScan: (lockStep: LockStep) -> Unit,
	val onSavePsd: (lockStep: LockStep) ->Unit,
	val onSavePsdLast : (lockStep: LockStep) ->Unit,
	val onSavePsdToDevice: (lockStep: LockStep) -> Unit,
	val onLoading: (lockStep: LockStep,loading: Boolean,info:String) -> Unit,
	val onStartTiming: (lockStep: LockStep) -> Unit,
	val onEndTiming: (lockStep: LockStep) -> Unit,
	val onStopScan: (lockStep: LockStep) -> Unit,
	val onFinish: (lockStep: LockStep,isSuccess: Boolean,info:String) -> Unit){

	var savePsd : String ?= null

	var mac : String ?= null

	var lockData : String ?= null

	var psdId : String ?= null

	var deviceId : String ?= null
	var psdName: String ?= null
	/**
	 * Stays null until a device-save outcome is reported.
	 */
	var addPsdToLockSuccess : Boolean ?= null

	/**
	 * Set only through setDevice or scanSuccess.
	 */
	private var device : ExtendedBluetoothDevice ?= null
	private var isStart : Boolean = false
	private var isFinish : Boolean = false
	private var isSuccess : Boolean = false

	fun getDevice(): ExtendedBluetoothDevice? {
		return device
	}

	fun setDevice(device: ExtendedBluetoothDevice?) {
		this.device = device
	}

	fun isStart(): Boolean {
		return isStart
	}

	fun setStart(start: Boolean) {
		isStart = start
	}

	fun isFinish(): Boolean {
		return isFinish
	}

	fun setFinish(finish: Boolean) {
		isFinish = finish
	}

	fun isSuccess(): Boolean {
		return isSuccess
	}

	fun setSuccess(success: Boolean ) {

		isSuccess = success
	}



	/**
	 * Refuses only while a run is in progress (started and not finished). A new instance (both
	 * false) or a finished run (isStart false, isFinish true) passes and is marked as started.
	 */
	private fun canStart() : Boolean {
		if (isStart && !isFinish) {
			return false
		}else{
			isStart = true
			isFinish = false
			return true
		}

	}

	private fun setStartFlag(){
		isStart = true
		isFinish = false
	}
	private fun setFinishFlag(){
		isStart = false
		isFinish = true

	}

	/**
	 * 执行开始事件
	 */
	fun start(
		deviceId: String,
		mac: String,
		lockData: String,
		savePsd : String,
		psdName : String) : Boolean {
		// When refused, no fields are overwritten and no callback fires, so the data of the run in
		// progress stays intact.
		if(canStart()){
			setStartFlag()
			this.deviceId = deviceId
			this.mac = mac
			this.lockData = lockData
			this.savePsd = savePsd
			this.psdName = psdName
			this.onLoading.invoke(this,true,"开始")
			this.onSavePsd.invoke(this)
			return true
		}else{
			return false
		}
	}

	/**
	 * 向服务器保存密码失败，结束流程
	 */
	fun postFirstFail(msg: String) {
		// Ends the run before any timer or scan exists, since those begin only in
		// postFirstSuccess.
		this.onLoading.invoke(this,false,"第一次提交数字密码失败")
		setFinishFlag()
		isSuccess = false
		this.onFinish.invoke(this,false,msg)
	}

	/**
	 * 向服务器保存密码成功，开始倒计时，开始扫描
	 */
	fun postFirstSuccess(psdId: String) {
		this.onLoading.invoke(this,true, "第一次提交密码成功-${psdId}")
		this.psdId = psdId
		this.onLoading.invoke(this,true, "开始倒计时")
		this.onStartTiming.invoke(this)
		this.onLoading.invoke(this,true, "开始扫描")
		this.onStartScan.invoke(this)
	}


	/**
	 * 执行完成事件,告知用户成功
	 */
	fun success(msg: String? = null) {
		// The flags are reset before onFinish, so a handler that calls start again finds the
		// earlier run finished and is allowed to begin.
		setFinishFlag()
		this.onLoading.invoke(this,false,"整体设置成功")
		isSuccess = true
		this.onFinish.invoke(this,true,msg ?: "设置成功")
	}

	/**
	 * 执行完成事件,直接告知用户失败
	 */
	fun fail(msg : String){
		setFinishFlag()
		this.onLoading.invoke(this,false,"整体设置失败")
		isSuccess = false
		this.onFinish.invoke(this,false,msg)
	}

	/**
	 * 向设备暂存密码失败
	 * 去服务器更新状态
	 */
	fun savePsdToDeviceFail(){
		// Both device-save outcomes lead to onSavePsdLast, and this field is the only way that
		// handler can tell which one happened.
		addPsdToLockSuccess = false
		this.onLoading.invoke(this,false,"保存密码到设备失败，去服务器更新状态")
		this.onSavePsdLast.invoke(this)
	}

	/**
	 * 向设备暂存密码成功 */
	 fun savePsdToDeviceSuccess(){
		addPsdToLockSuccess = true
		this.onLoading.invoke(this,false,"保存密码到设备成功，去服务器更新状态")
		this.onSavePsdLast.invoke(this)
	}
	/**
	 * 没有扫描到设备，扫描超时
	 */
	fun scanTimeOut(){
		this.onStopScan.invoke(this)
		this.onLoading.invoke(this,false,"扫描超时")
		setFinishFlag()
		isFinish = true
		isSuccess = false
		this.onFinish.invoke(this,false,"扫描超时")
	}

	/**
	 * 扫描到启动设备寄存密码
	 */
	fun scanSuccess(device: ExtendedBluetoothDevice){
		// Stored before the callbacks so that onSavePsdToDevice can read it through getDevice.
		this.device = device
		this.onLoading.invoke(this,true,"扫描成功,设置密码到设备中")
		this.onStopScan.invoke(this)
		this.onEndTiming.invoke(this)
		this.onSavePsdToDevice.invoke(this)
	}

	/**
	 * 扫描失败
	 */
	fun scanFail(){
		// Only reports the failure and leaves the scan, the timer and the flags alone, so the run
		// stays in progress until an ending method is called.
		this.onLoading.invoke(this,false,"扫描失败")
	}

}
