/*
 * Routes information events from the intercom to per-event handlers, most of them empty hooks for
 * subclasses. onEvent casts param2 to a String, decodes a display number from param1 and caches
 * the device manager for the talk-timeout handler, then switches on the event ID. Description
 * updates compare new text with each device's current text, collect only changed devices, save
 * them unless the data came from the SDK side, then refresh the UI. Report loading reads a native
 * list for a master's slaves, applies the report mode for the local master, and pushes changed
 * devices to the UI.
 */
package com.valrovex.intercom.manager;

import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;

import com.valrovex.base.util.ValrovexSystem;
import com.valrovex.intercom.Event;
import com.valrovex.intercom.Info;
import com.valrovex.intercom.ValrovexIntercom;
import com.valrovex.intercom.PatientInfo;
import com.valrovex.intercom.ReportInfo;
import com.valrovex.intercom.Setting;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 信息管理事件处理
 */
public abstract class BaseInfoManager implements IEventHandler {
    public static final String TAG = "BaseInfoManager";
    public static final int EVENT_APP_NOTIFY_TIP_RECORD = 0x08; //APP需要录像

    /**
     * This field is replaced on every onEvent call and stays null until the first event arrives;
     * currentTalkingTimeOut checks for that.
     */
    private BaseDeviceManager deviceManager;

    @Override
    public void onEvent(ValrovexIntercom intercom, Event event) {
        int eventID = event.id;
        int param1 = event.param1;
        int areaID = event.areaID;
        int devregType = event.devRegType;
        // Every delivered event must carry a String or null in param2; any other type throws here
        // before dispatch.
        String param2 = (String) event.param2;
        // This is decoded for every event, but only events 58 and 56 use it, and only the first
        // element of the returned array is kept.
        int displayNum = Info.nativeDecodeDisplayNum(param1)[0];
        deviceManager = intercom.getDeviceManager();
        switch (eventID) {
            case 81:
            case 82:
            case 94:
            case 95:
                handlePersonInfo(eventID, param1, param2);
                break;
            case 102:
                this.removeSlaveDescInfo(areaID, param1);
                break;
            case 104:
                this.updateAreaInfo();
                break;
            case 101:
                this.removeSlaveReportInfo(param1);
                break;
            case 58:
                this.loadSlaveReportInfo(displayNum, areaID, devregType);
                break;
            case 56:
                // isReply is passed as isFromSdk, so a reply to an agent request refreshes the UI
                // without calling saveSlaveDescInfo.
                boolean isReply = deviceManager.isAgentRequestMaster(displayNum);
                updateSlaveDescInfo(areaID, param1, devregType, Info.DecodeDescribeInfoFromMst(param2), isReply);
                updateAtmDescInfo(areaID, param1, devregType, param2, isReply);
                break;
            case 97:
            case 282:
                handDescInfoFromServer(param1, param2);
                break;
            case 62:
            case 299:
            case 300:
                registerAddressBoxInfo(eventID);
                break;
            case 225:
                // true is passed only when param1 equals 1; any other value, including 0, passes
                // false.
                updateSlavePassword(param1 == 1);
                break;
            case 196:
                handleGeneralUdpMessage(event);
                break;
            case 245:
                currentTalkingTimeOut();
                break;
            case 275:
                updateAddressBoxSn(param2);
                break;
            case 183:
                notifyAtmInfo(param2);
                break;
            case 284:
            case 286:
                minorMasterSuccess(eventID, param1);
                break;
            case 285:
            case 287:
            case 288:
            case 289:
                minorMasterFail(eventID, param1);
                break;
            case 220:
                startOverdueTimerInfo(param1, param2);
                break;
            case 221:
                updateOverdueInfo(param1, param2);
                break;
            case 222:
                releaseOverdueInfo(param1);
                break;
            case 235:
                outOfSlaveNum(param1);
                break;
            case 303:
                appErrorTip(param1, param2);
                break;
            case 312:
                sipEnbUpdate(param1);
                break;
            case 313:
                deviceInfoUpdate(areaID, param1, devregType);
                break;
            case 296:
                updateAddressAllArea();
                break;
            case 294:
                updateAddressLevel(param1, param2);
                break;
            case 295:
                updateAddressTime(param2);
                break;
            case 323:
                appNotifyTip(event);
                break;
            case 314:
                onTTSBroad(param1, param2);
                break;
            case 308:
                addressSystemTimeSync(param1, param2);
                break;
            case 297:
                updateMasterInfo(param1, param2);
                break;
        }
    }

    /*通讯录信息更新通知*/
    protected void registerAddressBoxInfo(int eventId) {
    }

    /*从SDK获取设备描述*/
    public void handDescInfoFromServer(int areaId, String content) {
    }

    /*从服务器获取ATM信息*/
    protected void notifyAtmInfo(String content) {
    }

    public void updateSlavePassword(boolean syncLevel) {
    }

    /*广播信息*/
    protected void handleGeneralUdpMessage(Event event) {
    }

    /*超出最大使用数量*/
    protected void outOfSlaveNum(int displayNum) {
    }

    private void appNotifyTip(Event event) {
        int param1 = event.param1;
        // Any other param1 value is dropped without logging.
        if (param1 == EVENT_APP_NOTIFY_TIP_RECORD) {
            String content = new String(event.param3);
            if (TextUtils.isEmpty(content))
                return;
            Log.d(TAG, "appNotifyTip: " + content);
            try {
                // All three keys are required. Malformed text or a missing key throws
                // JSONException, which is printed and skips appNotifyTipRecord.
                JSONObject jsonObject = new JSONObject(content);
                int index = jsonObject.getInt("index");
                String currTarget = jsonObject.getString("currtname");
                String mstName = jsonObject.getString("inputname");
                appNotifyTipRecord(index, currTarget, mstName);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /*APP的NTP同步时间*/
    public void addressSystemTimeSync(int eventId, String param2) {
    }

    /*应用层错误提示*/
    protected void appErrorTip(int eventId, String param2) {
    }

    /*应用层提示录像*/
    public void appNotifyTipRecord(int index, String currTarget, String mstName) {
    }

    /*设备信息更新*/
    public void deviceInfoUpdate(int areaId, int displayNum, int devRegType) {
    }

    /*通讯录地址目录名更新*/
    public void updateAddressLevel(int eventId, String netName) {
    }

    /*APP->通讯录 时间提示*/
    public void updateAddressTime(String param2) {
    }

    public void updateAddressAllArea() {
    }

    /*更新通讯录盒号通知*/
    public void updateAddressBoxSn(String param2) {
    }

    /*添加从机公共设备成功回调处理*/
    protected void minorMasterSuccess(int eventId, int param1) {
    }

    /*添加从机公共设备失败回调处理*/
    protected void minorMasterFail(int eventId, int param1) {
    }

    /*启动业务逾期解锁定时器*/
    public void startOverdueTimerInfo(int eventId, String param2) {
        // Payment events are passed straight to ValrovexSystem; param2 is forwarded unchanged.
        ValrovexSystem.onPaymentOverDue(param2);
    }

    /*业务欠费解锁*/
    public void releaseOverdueInfo(int state) {
        // The state from param1 of event 222 is forwarded unchanged.
        ValrovexSystem.onPaymentUnLock(state);
    }

    /*业务欠费*/
    public void updateOverdueInfo(int eventId, String param2) {
        // The eventId argument is ignored; only param2 is forwarded.
        ValrovexSystem.onPaymentLock(param2);
    }

    /*通话超过主机设定最大时长回调*/
    public void currentTalkingTimeOut() {
        Log.i(TAG, "currentTalkingTimeOut: ");
        // Any exception from the lookup or the hangup is logged and swallowed, so dispatch of the
        // event still returns normally.
        try {
            // Uses the manager cached by the latest onEvent call, so this does nothing if no event
            // has arrived yet.
            if (deviceManager != null) {
                BaseDevice talkingDevice = deviceManager.getTalkingDevice();
                if (talkingDevice != null) {
                    Log.i(TAG, "currentTalkingTimeOut: hangup from talkingDevice " + talkingDevice.getDisplayNum());
                    talkingDevice.hangup();
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "currentTalkingTimeOut: " + e.getMessage());
        }
    }

    public void updateSlaveDescInfo(List<? extends BaseDevice> devices, SparseArray<String> infoArray, boolean isFromSdk) {
        List<BaseDevice> updateDevices = new ArrayList<>();
        // A null list, or null or empty info, returns before any save or UI call.
        if (devices == null || infoArray == null || infoArray.size() == 0) {
            return;
        }
        for (BaseDevice device : devices) {
            // Keys combine the slave number and registration type: slave 12 with type 3 looks up
            // key 12003. The encoding holds only while registration types stay below 1000.
            String decodeInfo = infoArray.get(device.getSlaveNum() * 1000 + device.getDevRegType());
            // Null, empty or unchanged text is skipped, so this path cannot clear a description;
            // updateSingleSlaveDescInfo can.
            if (decodeInfo == null || decodeInfo.isEmpty() || decodeInfo.equals(device.getDescInfo())) {
                continue;
            }
            device.setDescInfo(decodeInfo);
            updateDevices.add(device);
        }
        if (updateDevices.isEmpty()) {
            return;
        }
        // Data from the SDK side is only shown, not saved back. Changes from local data are saved
        // with daddressDirectory false.
        if (!isFromSdk) {
            saveSlaveDescInfo(updateDevices, false);
        }
        updateUISlaveDescInfo(updateDevices);
    }

    public void updateSlaveDescInfo(int areaId, int displayNum, int devRegType, SparseArray<String> infoArray, boolean isFromSdk) {
        List<BaseDevice> updateDevices = new ArrayList<>();
        if (infoArray == null || infoArray.size() == 0) {
            Log.d(TAG, "updateSlaveDescInfo: infoArray is empty !");
            return;
        }
        // A zero display number aborts the whole batch.
        if (displayNum == 0) {
            Log.d(TAG, "updateSlaveDescInfo: displayNum is 0 !");
            return;
        }
        int info_count = infoArray.size();
        for (int i = 0; i < info_count; i++) {
            // Example: with displayNum 5002 and key 12003, masterNum is 5, the third argument is
            // 12 and devRegType is 3. nodeIndex is fixed at 0.
            BaseDevice device = getDevice(areaId, displayNum / 1000, infoArray.keyAt(i) / 1000, 0, infoArray.keyAt(i) % 1000);
            if (device == null) {
                // A device the lookup cannot find is built new, so its description can still be
                // saved and shown.
                device = new BaseDevice(areaId, displayNum / 1000, infoArray.keyAt(i) / 1000, 0, infoArray.keyAt(i) % 1000);
            }
            // The key is rebuilt from the device, so the entry is found only when getSlaveNum()
            // and getDevRegType() return the parts the key was split into.
            String decodeInfo = infoArray.get(device.getSlaveNum() * 1000 + device.getDevRegType());
            if (decodeInfo == null || decodeInfo.isEmpty() || decodeInfo.equals(device.getDescInfo())) {
                continue;
            }
            device.setDescInfo(decodeInfo);
            updateDevices.add(device);
        }
        if (updateDevices.isEmpty()) {
            return;
        }
        if (!isFromSdk) {
            saveSlaveDescInfo(updateDevices, false);
        }
        updateUISlaveDescInfo(updateDevices);
    }

    public abstract void removeSlaveDescInfo(int areaId, int displayNum);

    public BaseDevice getDevice(int areaId, int masterNum, int subType, int nodeIndex, int devRegType) {
        // Returns a new BaseDevice on every call, so a description set on it reaches no device
        // held elsewhere unless an override returns that instance.
        return new BaseDevice(areaId, masterNum, subType, nodeIndex, devRegType);
    }

    public void updateSingleSlaveDescInfo(BaseDevice device, String descInfo) {
        List<BaseDevice> updateDevices = new ArrayList<>(1);
        // Null and whitespace-only text both become empty, so this path can clear a description.
        // Unlike the batch paths, it always saves, with daddressDirectory true.
        if (descInfo == null) {
            descInfo = "";
        }
        if (descInfo.trim().isEmpty()) {
            descInfo = "";
        }
        if (descInfo.equals(device.getDescInfo())) {
            return;
        }
        device.setDescInfo(descInfo);
        updateDevices.add(device);
        if (updateDevices.isEmpty()) {
            return;
        }
        saveSlaveDescInfo(updateDevices, true);
        updateUISlaveDescInfo(updateDevices);
    }

    public void loadSlaveReportInfo(int displayNum, int areaId, int subType) {
        // Uses the singleton's device manager rather than the cached field, so it does not depend
        // on onEvent having run.
        BaseDeviceManager deviceManager = ValrovexIntercom.GetInstance().getDeviceManager();
        if (deviceManager == null)
            return;

        // The native query takes the display number times 1000, so display number 7 is passed as
        // 7000.
        ReportInfo[] reportInfos = ReportInfo.nativeGetSlaveReportInfoList(displayNum * 1000, areaId, subType);
        List<? extends BaseDevice> devices = deviceManager.getSlaveList(displayNum, areaId, subType, 0);
        // The report mode is set only for the local master's slaves, and it is applied before the
        // report info.
        if (displayNum == Setting.getMasterNum()) {
            updateSlaveReportMode(devices, Setting.getReportMode());
        }
        updateSlaveReportInfo(devices, reportInfos);
    }

    public void loadSlavePatientInfo(int displayNum, int areaId, int subType) {
    }

    protected void updateSlavePatientInfo(List<? extends BaseDevice> devices, PatientInfo[] patientInfos) {
        if (devices == null || patientInfos == null) {
            return;
        }
        List<BaseDevice> updateDevices = new ArrayList<>();
        for (PatientInfo info : patientInfos) {
            for (BaseDevice device : devices) {
                if (device.getSlaveNum() != info.childNum) {
                    continue;
                }
                Log.i(TAG, "updateSlavePatientInfo: " + info.toString());
            }
        }
    }

    protected void updateSlaveReportInfo(List<? extends BaseDevice> devices, ReportInfo[] reportInfos) {
        if (devices == null || reportInfos == null) {
            return;
        }
        List<BaseDevice> update_devices = new ArrayList<>();
        // Because of the break below, each info entry updates at most the first device with the
        // same slave number. A device can be added twice if two entries share its number and both
        // change it.
        for (ReportInfo info : reportInfos) {
            for (BaseDevice device : devices) {
                if (device.getSlaveNum() != info.slaveNum) {
                    continue;
                }
                // If setReportInfo fails, the failure is logged and that device is left out, while
                // the remaining entries are still processed.
                try {
                    boolean changed = device.setReportInfo(info);
                    if (changed) {
                        update_devices.add(device);
                    }
                } catch (Exception e) {
                    Log.e(TAG, "updateSlaveReportInfo: ", e);
                }
                break;
            }
        }

        // The UI is refreshed only when at least one device reported a change.
        if (!update_devices.isEmpty()) {
            updateUISlaveReportInfo(update_devices);
        }
    }

    protected void updateSlaveReportMode(List<? extends BaseDevice> devices, int mode) {
        if (devices == null) {
            return;
        }
        for (BaseDevice device :
                devices) {
            device.setReportMode(mode);
        }
    }

    public void updateAtmDescInfo(int areaId, int displayNum, int devRegType, String info, boolean param) {
    }

    public void updateMasterInfo(int param1, String param2) {
    }

    /**
     * The default description getters return empty text, while the care-level getters below return
     * null, so callers must handle both.
     */
    public String getSlaveDescInfo(BaseDevice device) {
        return "";
    }

    public String getMasterDescInfo(BaseDevice device) {
        return "";
    }

    public String getMasterDescNote(BaseDevice device) {
        return "";
    }

    public HashMap<String, String> getSlaveCareLevelInfo(BaseDevice device) {
        return null;
    }

    public String getSlaveCareLevelName(BaseDevice device) {
        return null;
    }

    public String getAreaDescInfo(String areaNum) {
        return "";
    }

    public String getDoorDesc(BaseDevice device) {
        return "";
    }

    public void onTTSBroad(int areaId, String ttsParam) {

    }

    protected void handlePersonInfo(int eventID, int param1, String param2) {
    }

    public void saveSlaveDescInfo(List<BaseDevice> devices, boolean daddressDirectory) {
    }

    public void updateUISlaveDescInfo(List<BaseDevice> devices) {
    }

    public void updateUISlaveReportInfo(List<BaseDevice> devices) {
    }

    public abstract void removeSlaveReportInfo(int displayNum);

    public void sipEnbUpdate(int eventID) {
    }

    public void updateAreaInfo() {
    }
}
