/*
 * Base for device managers that track intercom devices. It keeps lists of incoming callers,
 * offline slaves and call-out devices, plus the device in a call, and updates the first two from
 * each device's state flags. Almost every other method is an empty hook or a default for
 * subclasses to override for network, talk, fault, door, lock, agent and address events. The list
 * update hooks run only after a shared list actually changes. List getters hand out the live
 * lists, not copies.
 */
package com.valrovex.intercom.manager;

import android.util.Log;

import com.valrovex.base.util.ValrovexSystem;
import com.valrovex.intercom.Event;

import java.util.ArrayList;
import java.util.List;

/**
 * 如果需要使用呼叫或者关心设备上下层状态功能，需要继承此基类
 */
public abstract class BaseDeviceManager {

    /**
     * contains and remove rely on BaseDevice.equals, so that method decides what counts as a
     * duplicate.
     */
    protected List<BaseDevice> mOfflineSlaves = new ArrayList<>();
    protected List<BaseDevice> mCallOutDevices = new ArrayList<>();
    /**
     * Cap on tracked incoming devices; while 30 are held, a 31st incoming device is not added
     * until one leaves.
     */
    public static final int INCOMING_DEVICE_TIP_LARGE_NUM = 30;
    protected List<BaseDevice> mIncomingDevices = new ArrayList<>(); // 正在呼入的设备
    /**
     * Set only through setTalkingDevice here; getActiveDeviceList appends it after the incoming
     * ones.
     */
    protected BaseDevice mTalkingDevice; // 正在通话的设备
    protected String alarmContent;

    /** 开锁错误--不允许开锁 */
    public static final int LOCK_OPEN_NOT_ALLOWED = -1;

    /** 开锁错误--开锁未启用 */
    public static final int LOCK_OPEN_NOT_ENABLED = -2;

    /*  报警中的区域 */
    public String getAlarmContent() {
        return alarmContent;
    }

    public void setAlarmContent(String s) {
        alarmContent = s;
    }

    /**
     * 处理呼入设备
     *
     * @param device
     */
    public void handleIncomingDevice(BaseDevice device) {
        // An incoming device that is already listed, or that arrives while 30 are held, is
        // ignored. A non-incoming device is removed if present. Only a real change calls
        // updateIncomingDeviceList, which receives the live list.
        boolean isUpdate = false;
        if (device.isIncoming() && !mIncomingDevices.contains(device)
                && mIncomingDevices.size() < INCOMING_DEVICE_TIP_LARGE_NUM) {
            isUpdate = mIncomingDevices.add(device);
        } else if (!device.isIncoming()) {
            isUpdate = mIncomingDevices.remove(device);
        }

        if (isUpdate) {
            updateIncomingDeviceList(mIncomingDevices);
        }
    }

    /**
     * 获取呼入设备
     *
     * @return
     */
    public List<BaseDevice> getIncomingDeviceList() {
        return mIncomingDevices;
    }

    /**
     * 处理下层状态
     *
     * @param slave
     */
    public void handleOfflineSlave(BaseDevice slave) {
        boolean isUpdate = false;
        // On a change, the per-device hook fires first and the whole-list hook second.
        if (slave.isOffline() && !mOfflineSlaves.contains(slave)) {
            isUpdate = mOfflineSlaves.add(slave);
            if (isUpdate) {
                updateSingleDeviceOffLine(slave);
            }
        } else if (!slave.isOffline()) {
            // remove returns false for a device not in the list, so an online report for an
            // untracked device fires no hooks.
            isUpdate = mOfflineSlaves.remove(slave);
            if (isUpdate) {
                updateSingleDeviceOnLine(slave);
            }
        }

        if (isUpdate) {
            updateOfflineSlave(mOfflineSlaves);
        }
    }

    /**
     * 获取下层列表
     *
     * @return
     */
    public List<BaseDevice> getOfflineSlaveList() {
        return mOfflineSlaves;
    }

    public BaseDevice getTalkingDevice() {
        return mTalkingDevice;
    }

    public void setTalkingDevice(BaseDevice mTalkingDevice) {
        this.mTalkingDevice = mTalkingDevice;
    }

    /**
     * 获取当前活跃的设备，包括呼入的设备和正在通话的设备
     */
    public List<BaseDevice> getActiveDeviceList() {
        // Builds a new list on each call, so editing it leaves the tracked lists unchanged, though
        // the device objects are shared. Example: two incoming devices plus a talking one give
        // three entries, talking last; a device in both places appears twice.
        List<BaseDevice> devices = new ArrayList<>();
        devices.addAll(mIncomingDevices);

        if (mTalkingDevice != null) {
            devices.add(mTalkingDevice);
        }

        return devices;
    }

    /**
     * 获取呼出设备，可以listenerView去绑定
     */
    public List<BaseDevice> getCallOutDevices() {
        return mCallOutDevices;
    }

    /**
     * 获取所有的下层，可以listenerView去绑定
     */
    public abstract List<? extends BaseDevice> getSlaveList(int devType, int areaId, int devId,
                                                            int slotId);

    /**
     * The default has no direct slave lookup and returns null, so callers must handle null.
     */
    public BaseDevice getDirectSlave(int areaId, int devId, int slotId) {
        return null;
    }

    /**
     * 获取当前的设备
     */
    public BaseDevice getDevice(int devType, int areaId, int devId, int slotId, int subId) {
        // The default builds a fresh BaseDevice on each call, so results are not cached and
        // repeated calls give distinct objects.
        return new BaseDevice(devType, areaId, devId, slotId, subId);
    }

    /**
     * 获取当前设备
     *
     * @param devType 设备类型
     * @param areaId  区域ID
     * @param devId   设备ID
     * @param slotId  槽号
     * @param subId   子槽号
     * @param extId   扩展编号
     * @return
     */
    public BaseDevice getDevice(int devType, int areaId, int devId, int slotId, int subId, int extId) {
        // The default drops extId; a subclass overrides this overload to use it.
        return getDevice(devType, areaId, devId, slotId, subId);
    }

    /**
     * 获取当前设备
     *
     * @param devType 设备类型
     * @param areaId  区域ID
     * @param devId   设备ID
     * @param slotId  槽号
     * @param subId   子槽号
     * @param extId   扩展编号
     * @param bMaster 是否主机
     * @return
     */
    public BaseDevice getDevice(int devType, int areaId, int devId, int slotId, int subId, int extId
            , boolean bMaster) {
        // The default drops bMaster and chains to the six-argument overload, so an override of
        // that overload also takes effect here.
        return getDevice(devType, areaId, devId, slotId, subId, extId);
    }

    /**
     * 设备更新，[只处理关心的设备]
     *
     * @param event
     */
    public void updateDeviceCurrentStateInfo(Event event) {
    }

    /**
     * 设备网络状态 [只处理关心的设备]
     *
     * @param deviceInfo
     */
    public void updateDeviceNetState(BaseDevice deviceInfo) {
    }

    /**
     * 设备通话中断状态 [只处理关心的设备]
     *
     * @param deviceInfo
     */
    public void updateDeviceTalkState(BaseDevice deviceInfo) {
    }

    /**
     * 设备故障状态 [只处理关心的设备]
     *
     * @param deviceInfo
     */
    public void updateDeviceFaultState(BaseDevice deviceInfo) {
    }

    /**
     * 下层设备列表更新 [只处理关心的设备]
     *
     * @param slaves
     */
    public void updateOfflineSlave(List<BaseDevice> slaves) {
    }

    /**
     * 更新单个设备下线信息 [只处理关心的设备]
     */
    protected void updateSingleDeviceOffLine(BaseDevice device) {
    }

    /**
     * 更新单个设备上线信息 [只处理关心的设备]
     */
    protected void updateSingleDeviceOnLine(BaseDevice device) {
    }

    /**
     * 用于更新关联门状态信息 [只处理关心的设备]
     *
     * @param deviceInfo
     */
    public void updateDeviceMasterNetState(BaseDevice deviceInfo) {
    }

    /**
     * 门磁消息
     *
     * @param deviceInfo
     * @param doorState  门状态
     */
    public void updateDoorSensorState(BaseDevice deviceInfo, int doorState) {
    }

    public void handTenThousandOffLineDevice(int area, int gateWay, int devId, int path,
                                             int subDir, int dotCode) {
    }

    /**
     * 呼入设备回调
     *
     * @param incomingDeviceList 呼入设备列表
     */
    public void updateIncomingDeviceList(List<BaseDevice> incomingDeviceList) {
    }

    /**
     * 开锁成功
     *
     * @param device    已经操作过解锁的目标设备
     * @param lockIndex 操作的是锁几
     */
    public void onOpenLockSucceed(BaseDevice device, int lockIndex) {
    }

    /**
     * 开锁失败
     *
     * @param device    已经操作过解锁的目标设备
     * @param lockIndex 操作的是锁几
     * @param errCode   错误码
     */
    public void onOpenLockFailed(BaseDevice device, int lockIndex, int errCode) {
    }

    /**
     * 当前设备是否已经接受agent地址请求
     */
    public boolean isAgentRequestMaster(int masterId) {
        // By default no master id is reported as having accepted an agent request.
        return false;
    }

    /**
     * 地址更新处理动作
     *
     * @param arg0
     * @param arg1
     */
    public void onAddressInfoUpdated(Object arg0, Object arg1) {
    }

    /**
     * 门磁关联更新处理动作
     */
    public void onDoorRelationUpdated() {
    }

    /**
     * agent连接成功
     *
     * @param id       主机id
     * @param localSeq 本地序列
     */
    public void onAgentResponseSucceed(int id, int localSeq) {
    }

    /**
     * agent连接断开
     *
     * @param masterId 主机id
     */
    public void onAgentResponseQuit(int masterId) {
    }

    /**
     * 结束呼叫，释放当前设备
     *
     * @param target
     */
    public void sendMessageToCheckInExt(BaseDevice target) {
    }

    /**
     * 呼叫开锁事件
     */
    public void onSlaveOpenLock(BaseDevice target, Object arg1, Object arg2) {
    }

    /**
     * 终端开锁
     */
    public void onSlaveOpenDoor(BaseDevice target, Object arg1, Object arg2) {
    }

    /**
     * 门口机接到了呼叫锁状态
     */
    public void onSlaveLockInfo(BaseDevice target, String reason) {
    }

    /**
     * 处理关心的设备事件
     */
    public void handleCareEvent(int eventCode, int devType, int areaId, int devId, int devSlotNo,
                                BaseDevice device) {

    }

    /**
     * 处理扩展事件
     */
    public void handleExtnEvent(int eventCode, int areaId, int devId, int devSlotNo, int devExtNo
            , Object data) {

    }

    /**
     * 短接通知
     */
    public void handleShortCircuitRemind(String shortType, String shortInfo) {

    }

    /**
     * 处理设备异常状态通知，onvif异常时退出应用
     * @param eventCode
     * @param shortType
     * @param shortInfo
     */
    public void handleDeviceExState(int eventCode, String shortType, String shortInfo) {
        // Only event 303 with type string "5" exits; calling equals on the literal means a null
        // shortType simply doesn't match.
        if(eventCode == 303){
            if("5".equals(shortType)){
                Log.i("BaseDeviceManager", "handleDeviceExState: Onvif error need restart app !!! ");
                // Logs first, then exits, so the reason is recorded before the app goes away.
                ValrovexSystem.exitAppSafely();
            }
        }
    }

}
