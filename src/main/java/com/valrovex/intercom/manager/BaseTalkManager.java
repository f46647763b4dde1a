/*
 * Turns each intercom event into device state changes, alarm reports, door-lamp output and UI
 * callbacks. onEvent copies the event into the protected fields (event id, decoded
 * master/slave/child numbers, the three params) and resolves the target device through the device
 * manager. It then runs a fixed chain of handle* steps that all read those shared fields, so a
 * step sees talk-state and call-out changes made by the steps before it. Subclasses customize
 * behaviour by overriding the empty on* callbacks and the predicates such as isHandleMessage,
 * isSupportSilenceAlarm and needCallInReport. Door lamps sit in a priority queue whose head
 * decides the colour sent to the native lamp call or to a registered third-party callback. The
 * fields are overwritten on every event without locking, so events must be handled one at a time
 * for them to stay consistent.
 */
package com.valrovex.intercom.manager;

import android.content.res.Resources;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.util.Log;

import com.valrovex.base.util.LBConfigUtil;
import com.valrovex.intercom.DoorLamp;
import com.valrovex.intercom.Event;
import com.valrovex.intercom.Info;
import com.valrovex.intercom.ValrovexIntercom;
import com.valrovex.intercom.Media;
import com.valrovex.intercom.R;
import com.valrovex.intercom.RemoteProperty;
import com.valrovex.intercom.Setting;
import com.valrovex.intercom.Talk;
import com.valrovex.intercom.util.DoorLampUtil;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.PriorityQueue;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base event handler for talk events: one onEvent call per event fills the fields below and then
 * dispatches to the handle* steps and on* hooks.
 */
public abstract class BaseTalkManager implements IEventHandler
{
    protected ValrovexIntercom mIntercom;
    protected BaseDeviceManager mDeviceManager;
    protected BaseReportManager mReportManager;

    protected BaseDevice mDevice;

    /**
     * Raw event payload; mParam1 holds the same value as mDisplayNum, while mParam2 is an Integer
     * for some events and a comma-separated string for others, so each handler casts or splits it
     * according to the event id.
     */
    protected Object mParam1;
    protected Object mParam2;
    protected byte[] mParam3;

    protected int mEventID;
    /**
     * Encoded display number of the event's device; onEvent decodes it into master, slave and
     * child numbers.
     */
    protected int mDisplayNum;
    /**
     * Event id of the last connect, kept across events because onEvent never resets it, and handed
     * to onCallDisconnect when that call later ends.
     */
    protected int mCallConnectEvent;
    /**
     * Talk state before handleTalkState changed it; reset to 0 on every event, so it stays 0 when
     * no device was found.
     */
    protected int mOldTalkState;

    protected int mAreaID;
    protected int mMasterNum;
    protected int mSlaveNum;
    protected int mDevRegType;
    /**
     * Set by handleCallOutDeviceList when a cancel event removes a known call-out device;
     * handleCallDisconnect then reports the disconnect with event 2 instead of the connect event.
     */
    protected boolean mCallOutCancel;
    protected int mChildNum;
    /**
     * Only events 65 to 68 assign this field, so for any other event it still holds the value from
     * the last such event.
     */
    protected int mATMNum;

    protected static final String TAG = "BaseTalkManager";

    public static final int SLAVE_CALL_GENERAL = 1;//普呼
    public static final int SLAVE_CALL_NSALARM = 2;//噪音报警
    public static final int SLAVE_CALL_EMERGENCY = 3;//紧急呼叫
    public static final int SLAVE_DOOR_CONTACT_1 = 4;//门禁1
    public static final int SLAVE_DOOR_CONTACT_2= 5;//门禁2
    public static final int SLAVE_SIGN_IN= 6;//签到

    /**
     * Active door lamps; the head, in DoorLamp's natural ordering, is the one whose colour is
     * shown, and contains() relies on DoorLamp.equals to reject duplicates.
     */
    public PriorityQueue<DoorLamp> doorLampPriorityQueue = new PriorityQueue<DoorLamp>();

    /**
     * When registered, door contact 1 open/close events (event 185 with param1 1) go to this
     * callback instead of the lamp queue.
     */
    public interface DoorContact1LampInterface{
        //开
        void doorContact1Open();
        //关
        void doorContact1Close();
    }

    private DoorContact1LampInterface doorContact1LampInterface ;

    public void setDoorContact1LampInterface(DoorContact1LampInterface callback){
        doorContact1LampInterface= callback;
    }

    /**
     * When registered, every lamp colour that would go to Talk.nativeUiRealtimeControlDoorlamp
     * goes here instead, including 0 when the queue is empty.
     */
    public interface ThirdPartyDoorLampInterface{
        //控制三方灯的亮灭
        void controlDoorLamp(int realColor);
    }

    private ThirdPartyDoorLampInterface thirdPartyDoorLampInterface;

    public void setThirdPartyDoorLampInterface(ThirdPartyDoorLampInterface callback){
        thirdPartyDoorLampInterface= callback;
    }

    /**
     * Passed as the last argument of getDevice; the default returns true for every event.
     */
    public boolean isContainDesc(int eventID) {
        return true;
    }

    /**
     * The default accepts every event; a subclass returning false makes onEvent call
     * handTenThousandOffLineDevice and skip all remaining processing.
     */
    public boolean isHandleMessage(int eventID, int masterNum, int devRegType, int slaveNum) {
        return true;
    }

    @Override
    public void onEvent(ValrovexIntercom intercom, Event event) {
        mEventID = event.id;
        mDisplayNum = event.param1;
        mAreaID = event.areaID;
        mDevRegType = event.devRegType;
        mParam1 = event.param1;
        mParam2 = event.param2;
        mParam3 = event.param3;

        // The decoder returns master, slave and child numbers in that order; all device lookups
        // and handlers use these decoded values.
        int[] decodeDisplayNum = Info.nativeDecodeDisplayNum(mDisplayNum);
        mMasterNum = decodeDisplayNum[0];
        mSlaveNum = decodeDisplayNum[1];
        mChildNum = decodeDisplayNum[2];
        // Per-event flags are cleared here so a cancel or old talk state from the previous event
        // cannot leak into this one.
        mCallOutCancel = false;
        mOldTalkState = 0;

        // Must run before getDevice: for events 65 to 68 it moves the child number into mATMNum
        // and zeroes mChildNum, so the device is looked up by master and slave number only.
        handleATMNum();

        mIntercom = intercom;
        mDeviceManager = intercom.getDeviceManager();
        // Returning here leaves the event fields already overwritten, but no handler runs.
        if (mDeviceManager == null) {
            Log.e(TAG, "onEvent: " + mEventID + " mDeviceManager is null !!!");
            return;
        }
        if (!isHandleMessage(mEventID, mMasterNum, mDevRegType, mSlaveNum)) {
            mDeviceManager.handTenThousandOffLineDevice(mEventID, mAreaID, mMasterNum, mSlaveNum, mChildNum, mDevRegType);
            Log.i(TAG, "onEvent: " + mEventID + " this device is not handle this message");
            return;
        }
        // Master and slave both 0 mean no device; most handlers then return early, while
        // handleDoorLampState, handleSlaveDoorState, handleUIChange and handleExtnCheckIn still
        // run with a null device.
        if (mMasterNum == 0 && mSlaveNum == 0) {
            mDevice = null;
        } else {
            mDevice = mDeviceManager.getDevice(mAreaID, mMasterNum, mSlaveNum, mChildNum, mDevRegType, mEventID, isContainDesc(mEventID));
            if (mDevice == null) {
                Log.e(TAG, "onEvent: " + mEventID + " not found Device !!!  mDisplayNum: " + event.param1);
            }
        }

        // May be null; handleNetState, handleReport and handleCallConnect check for that before
        // using it.
        mReportManager = intercom.getReportManager();

        // handleCallOutDeviceList runs before handleReport and handleUIChange because both read
        // its results: handleReport checks whether the call-out list is now empty, and
        // handleCallDisconnect reads mCallOutCancel.
        handleATMConnectState();
        handleCallOutDeviceList();
        handleDoorLampState();
        // handleTalkState must precede handleUIChange, which reads mOldTalkState and blocks UI
        // changes while the new talk state is 60.
        handleTalkState();
        handleNetState();
        handleDeviceFaultState();
        handleDoorState();
        handleSlaveDoorState();
        handleReport();
        handleLedReport();
        handleUIChange();
        handleExtnCheckIn();
        handleExtnCodeRequest();
        handleDoorLight(mEventID, mParam2);
        // 获取设备当前状态
        handleDeviceCurrentStateInfo(event);

        handMasterNetState();
    }

    /**
     * Example: event 65 with decoded child number 3 gives mATMNum 3 and mChildNum 0; other events
     * leave both fields untouched.
     */
    protected void handleATMNum() {
        switch (mEventID) {
            case 65:
            case 66:
            case 67:
            case 68:
                // 这些事件的子号是分控号
                mATMNum = mChildNum;
                mChildNum = 0;
                break;
        }
    }

    /**
     * Stores the ATM numbers attached to the device: a comma list from mParam2 for the call and
     * alarm events, the single mATMNum for 65/66, and null for 67/68.
     */
    protected void handleATMConnectState() {
        if (mDevice == null) {
            return;
        }

        switch (mEventID) {
            case 10:
            case 11:
            case 12:
            case 103:
            case 109:
            case 268:
                // Example: mParam2 "2,5" stores {"2","5"}; an empty string leaves the current list
                // unchanged.
                if (mParam2 != null) {
                    String param2 = mParam2.toString();
                    if (param2 == null || param2.isEmpty()) {
                        break;
                    }
                    String[] numArray = mParam2.toString().split(",");

                    mDevice.setATMNumList(numArray);
                }
                break;
            case 65:
            case 66:
                mDevice.setATMNumList(new String[]{String.valueOf(mATMNum)});
                break;
            case 67:
            case 68:
                mDevice.setATMNumList(null);
                break;
        }
    }

    /**
     * Keeps the device manager's call-out list in step with the events; the list is changed in
     * place, so the manager sees every add and removal.
     */
    protected void handleCallOutDeviceList() {
        if (mDevice == null) {
            return;
        }

        List<BaseDevice> listDevice = mDeviceManager.getCallOutDevices();

        switch (mEventID) {
            case 2:
            case 63: {
                // Events 2 and 63 add the device once; indexOf uses equals, so a repeat event does
                // not create a duplicate.
                if (listDevice.indexOf(mDevice) != -1) {
                    break;
                }
                listDevice.add(mDevice);
            }break;
            case 4:
            case 5:
            case 110: {
                // Cancel events act only when the device is in the list; otherwise mCallOutCancel
                // stays false and handleCallDisconnect takes another path.
                if (listDevice.indexOf(mDevice) == -1) {
                    break;   //没有找到设备
                }

                mCallOutCancel = true;
                listDevice.remove(mDevice);
                // 其他呼出设备的通话状态复位
                for (BaseDevice device : listDevice) {
                    if (device.getTalkState() != 0) {
                        device.setTalkState(0);
                        mDeviceManager.updateDeviceTalkState(device);
                    }
                }
                listDevice.clear();

            }break;
        }
    }

    /**
     * Maps the event id to a new talk state for the device; it starts from the current state, so
     * events not listed keep it, and the manager is notified only when the value actually changes.
     */
    protected void handleTalkState() {
        if (mDevice == null) {
            Log.i(TAG, "handleTalkState: mDevice is null");
            return;
        }

        mOldTalkState = mDevice.getTalkState();
        int newState = mOldTalkState;
        switch (mEventID) {
            case 1:
                newState = 4;
                break;
            case 3:
            case 65:
            case 321:
                newState = 2;
                break;
            case 4:
            case 66:
            case 171:
                newState = 1;
                break;
            case 5: {
                // Tabs and line breaks become commas and triples of commas collapse into one, then
                // the third field decides: "1\t2\t10" becomes "1,2,10", str[2] is "10", so the
                // state is 27; any other third field gives 0. The param needs at least three
                // fields.
                String param2 = mParam2.toString().replaceAll("\r|\n|\t", ",").replaceAll(",,,", ",").toString();
                String str[] = param2.split(",");
                String part2 = str[2];
                if (part2.equals("10")) {
                    newState = 27;
                } else {
                    newState = 0;
                }
            }
            break;
            case 6:
            case 7:
            case 8:
            case 9:
            case 13:
            case 31:
            case 32:
            case 46:
            case 67:
            case 68:
            case 172:
            case 269:
                newState = 0;
                break;
            case 10:
                newState = 3;
                break;
            case 11:
                newState = 5;
                break;
            case 12:
                newState = 6;
                break;
            case 30:
                newState = 12;
                break;
            case 71:
                newState = 7;
                break;
            case 72:
                newState = 8;
                break;
            case 73:
                newState = 9;
                break;
            case 74:
                newState = 10;
                break;
            case 75:
                newState = 11;
                break;
            case 83:
                newState = 40;
                break;
            case 84:
                newState = 41;
                break;
            case 85:
                newState = 28;
                break;
            case 86:
                newState = 29;
                break;
            case 91:
                newState = 22;
                break;
            case 103:
                newState = 25;
                break;
            case 107: {
                // Marks the slave as in use; unless it is already in state 1, 2, 12, 22 or 60, the
                // other slaves are updated through the hook and the state becomes 23.
                mDevice.setSlaveUseState(1);
                if (mOldTalkState != 1 && mOldTalkState != 2 && mOldTalkState != 12
                        && mOldTalkState != 22 && mOldTalkState != 60) {
                    updateSlaveTalkOtherState(mDevice, true);
                    newState = 23;
                }
            }
            break;
            case 108: {
                // Mirror of event 107: releases the slave, then restores the others when the old
                // state was 23 or refreshes the list otherwise, and returns to state 0 under the
                // same guard.
                handleSlaveOccupied(false);
                mDevice.setSlaveUseState(0);
                if (mOldTalkState != 1 && mOldTalkState != 2 && mOldTalkState != 12
                        && mOldTalkState != 22 && mOldTalkState != 60) {
                    if (mOldTalkState != 23) {
                        updateSlaveTalkOtherList(mDevice);
                    } else {
                        updateSlaveTalkOtherState(mDevice, false);
                    }
                    newState = 0;
                }
            }
            break;
            case 109: {
                try {
                    // The alarm text is the Setting string at index param2 + 36 (param2 "2" reads
                    // index 38); a parse or lookup failure is only printed, and the device still
                    // becomes 24.
                    mDeviceManager.setAlarmContent(Setting.nativeGetString(Integer.parseInt(mParam2.toString()) + 36));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                mDevice.setANKSlave(true);
                newState = 24;
            }
            break;
            case 110:
                mDevice.setANKSlave(false);
                newState = 0;
                break;
            case 153: {
                // Only Integer values 0 and 1 change the state here; any other value keeps the
                // current one.
                if (mParam2 != null) {
                    if (((Integer) mParam2) == 0) {
                        newState = 31;
                    } else if (((Integer) mParam2) == 1) {
                        newState = 30;
                    }
                }
            }
            break;
            case 174: {
                if (mParam2 != null) {
                    if (((Integer) mParam2) == 0) {
                        newState = 27;
                    } else if (((Integer) mParam2) == 1) {
                        newState = 26;
                    }
                }
            }
            break;
            case 175:
                newState = 26;
                break;
            case 236:
                newState = 34;
                break;
            case 237:
                newState = 35;
                break;
            case 238:
            case 240:
                newState = 32;
                break;
            case 239:
            case 241:
                newState = 33;
                break;
            case 242:
                newState = 36;
                break;
            case 243:
                newState = 37;
                break;
            case 261: {
                // Returns from the whole method, skipping the final notify, when the param is
                // missing or the extension alarm is already 1; otherwise the hook runs and the new
                // state is read back from the device, so the subclass decides it.
                if (mParam2 == null || mDevice.getExtnAlarm(Integer.parseInt(mParam2.toString())) == 1) {
                    return;
                }
                handleExtnAlarm(mEventID, mParam2);
                newState = mDevice.getTalkState();
            }
            break;
            case 262: {
                // Same pattern as 261 for the clear direction: nothing happens when that extension
                // alarm is already 0.
                if (mParam2 == null || mDevice.getExtnAlarm(Integer.parseInt(mParam2.toString())) == 0) {
                    return;
                }
                handleExtnAlarm(mEventID, mParam2);
                newState = mDevice.getTalkState();
            }
            break;
            case 263:
                newState = 44;
                break;
            case 264:
                newState = 45;
                break;
            case 268:
                newState = 46;
                break;
            case 280: { //三方通话 开始
                // Three-party start and end are left to the subclass hook and do not change the
                // talk state here.
                updateThreeConferenceState(true, mDevice);
            }
            break;
            case 281: { //三方通话 结束
                updateThreeConferenceState(false, mDevice);
            }
            break;
            case 283: {
                try {
                    // Failure to fetch the custom report text is printed and ignored; the state
                    // still becomes 47.
                    String sValue = Info.nativeGetSlaveCustomReportAction(mDisplayNum, mAreaID, mDevRegType);
                    mDeviceManager.setAlarmContent(sValue);
                } catch (Exception e)
                {
                    e.printStackTrace();
                }
                newState = 47;
            }
            break;
            case 291: {
                if (mDevice != null && mParam2 != null) {
                    handleThreeConferenceEarly(mDevice, (Integer) mParam2);
                }
            }
            break;
            case 306: {
                if (mParam2 != null) {
                    if (((Integer) mParam2) == 0) {
                        newState = 49;
                    } else if (((Integer) mParam2) == 1) {
                        newState = 48;
                    }
                }
            }
            break;
            case 311:
                newState = 60;
                break;

            default:
        }

        // On a change the state is stored first, then handleIncomingDevice and
        // updateDeviceTalkState both see the new value.
        if (newState != mOldTalkState) {
            mDevice.setTalkState(newState);
            mDeviceManager.handleIncomingDevice(mDevice);
            mDeviceManager.updateDeviceTalkState(mDevice);
        }

    }

    /**
     * Only event 307 is forwarded, with the whole event, because the manager reads the event
     * itself rather than the copied fields.
     */
    private void handleDeviceCurrentStateInfo(Event event) {
        if (307 == mEventID) {
            mDeviceManager.updateDeviceCurrentStateInfo(event);
        }
    }


    /**
     * Event 76 sets net state 1, 92 sets -1, and 77 sets 0 only when the state was 1, so a device
     * at -1 stays at -1. On a real change the manager is updated, the offline-slave logic runs,
     * and the type-2 offline report is added or removed.
     */
    protected void handleNetState() {
        if (mDevice == null) {
            return;
        }

        int newNetState = mDevice.getNetState();

        switch (mEventID) {
            case 76:
                newNetState = 1;
                break;
            case 77:
                if (newNetState == 1) {
                    newNetState = 0;
                }
                break;
            case 92:
                newNetState = -1;
                break;
        }
        if (newNetState == mDevice.getNetState()) {
            return;
        }

        mDevice.setNetState(newNetState);
        mDeviceManager.updateDeviceNetState(mDevice);
        mDeviceManager.handleOfflineSlave(mDevice);

        if (mReportManager == null) {
            return;
        }

        Resources resources = mIntercom.getContext().getResources();
        int id = R.string.report_action_slave_offline;
        // The offline report is added only for -1 with reporting enabled; every other change,
        // including going back online, removes any type-2 report for the device.
        if (newNetState == -1 && Setting.isReportSlaveOfflineEnable()) {
            mReportManager.addDeviceReport(resources, mDevice, id, null, mEventID, 2);
        } else {
            mReportManager.removeDeviceReport(mDevice, 2);
        }
    }


    protected void handleDeviceFaultState() {
        if (mDevice == null) {
            return;
        }

        switch (mEventID)
        {
            // Event 305 carries the fault state as an Integer; it is stored and pushed to the
            // manager only when it differs from the current value.
            case 305: { // Device fault state
                if (mParam2 != null) {
                    if (mParam2 == null) {
                        Log.e(TAG, "handleDeviceFaultState: param2 is null");
                        break;
                    }

                    if (mDevice.getDeviceFaultState() == (int)(mParam2))
                    {
                        break;
                    }
                    mDevice.setDeviceFaultState((int)(mParam2));
                    mDeviceManager.updateDeviceFaultState(mDevice);
                }
            } break;
        }
    }

    protected void handleDoorState() {
        if (mDevice == null) {
            return;
        }

        // -1 and 0 mean no sensor event, so the update below runs only for events 34 to 37; event
        // 185 assigns neither value and is handled by handleSlaveDoorState instead.
        int doorState = -1;
        int doorSensorId = 0;
        switch (mEventID) {
            case 34:
            case 35:
                doorSensorId = 1;
                break;
            case 36:
            case 37:
                doorSensorId = 2;
                break;
            case 185:
                break;
        }

        // Example: event 36 gives sensor 2 with state 1; event 35 gives sensor 1 with state 0.
        switch (mEventID) {
            case 34:
            case 36:
                doorState = 1;
                break;
            case 35:
            case 37:
                doorState = 0;
                break;
        }

        if (doorSensorId != 0 && doorState != -1) {
            // Repeated events with the same state return here, so the door sound plays only on a
            // real change to state 1.
            if (mDevice.getDoorState(doorSensorId) == doorState) {
                return;
            }
            mDevice.setDoorState(doorSensorId, doorState);
            handleDoorSensorMusic(doorState);
            mDeviceManager.updateDoorSensorState(mDevice, doorSensorId);
        }
    }

    /**
     * Forwards event 185 to the manager even when mDevice is null, since this step has no device
     * check.
     */
    protected void handleSlaveDoorState() {
        switch (mEventID) {
            case 185:
                mDeviceManager.onSlaveOpenDoor(mDevice, mParam1, mParam2);
                break;
        }
    }

    protected void handleLedReport() {
    }

    public boolean isReportVoice() {
        return true;
    }

    /**
     * Builds an alarm or call report for the device: each case picks a string resource and a
     * report type, and a type of 0 at the end means nothing is added. Event 2 and the removal
     * events act on the report manager directly instead.
     */
    protected void handleReport() {
        if (mDevice == null || mReportManager == null) {
            return;
        }

        int id = 0;
        int type = 0;
        // Fetched for every event but used only when a report is added; event 109 may replace it
        // with a Setting string.
        String reportContent = Info.nativeGetSlaveCustomReportAction(mDisplayNum, mAreaID, mDevRegType);
        Resources resources = mIntercom.getContext().getResources();

        switch (mEventID) {
            case 2: {
                id = R.string.report_action_ring_back;
                // mParam2 holds the ring type as an Integer; the ring-back report is added only
                // when isRingEnable allows that type.
                int ringType = (Integer) mParam2;
                if (isRingEnable(ringType)) {
                    mReportManager.addCallOutReport(resources, id, ringType);
                }
            }
            break;
            case 3:
            case 4:
            case 5:
            case 7:
            case 8:
            case 9:
            case 13:
            case 46:
            case 65:
            case 66:
            case 67:
            case 68:
            case 110:
            case 171:
            case 172:
            case 269:
            case 321:
            {
                // Clears the device's reports; once handleCallOutDeviceList has emptied the
                // call-out list, the type-4 reports are cleared as well.
                mReportManager.removeDeviceReport(mDevice);
                if (mDeviceManager.getCallOutDevices().isEmpty()) {
                    mReportManager.removeDeviceReport(4);
                }
            } break;
            case 10:
            case 268: {
                // When needCallInReport is false, type stays 0 and no call-in report is made.
                if (needCallInReport(mDevice)) {
                    id = R.string.report_action_call_in;
                    type = 1;
                    try {
                        // 支持来电报警时区分主从
                        if (isSupportSilenceAlarm()) {
                            // Example: is_call_support "3" has bit 0 set, so a master device gets
                            // an alarm report of type 3; "2" stays a call-in. An empty or
                            // non-numeric value throws NumberFormatException and falls back to
                            // call-in.
                            String isCallSupport = getIsCallSupportValue(mParam3);
                            int value = Integer.parseInt(isCallSupport);
                            if ((value & 1) != 0) {
                                if (mDevice != null && mDevice.isMaster()) {
                                    id = R.string.report_action_alarm;
                                    type = 3;
                                } else {
                                    id = R.string.report_action_call_in;
                                }
                            }
                        }
                    } catch (NumberFormatException e) {
                        Log.e(TAG, "handleReport: " + e.getMessage());
                        id = R.string.report_action_call_in;
                    }
                }
            } break;
            case 11:
            case 283:
            case 311: {
                id = R.string.report_action_alarm;
                type = 3;
            } break;
            case 12:
                id = R.string.report_action_noise_alarm;
                type = 3;
                break;
            case 71:
                id = R.string.report_action_prisoner_escape;
                type = 3;
                break;
            case 72:
                id = R.string.report_action_prisoner_outbreak;
                type = 3;
                break;
            case 73:
                id = R.string.report_action_prisoner_fights;
                type = 3;
                break;
            case 74:
                id = R.string.report_action_intrusion_attack;
                type = 3;
                break;
            case 75:
                id = R.string.report_action_natural_disaster;
                type = 3;
                break;
            case 103: {
                id = R.string.report_action_remove_alarm;
                type = 3;
            }
            break;
            case 109: {
                try {
                    // The report text becomes the Setting string at param2 + 36; on failure the
                    // native custom text fetched above is kept.
                    reportContent = Setting.nativeGetString(Integer.parseInt(mParam2.toString()) + 36);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                id = R.string.report_action_slave_null;
                type = 3;
            }
            break;
            case 174: {
                // 0 removes the device's reports without adding one; 1 adds a type-3 alarm; other
                // values leave type 0.
                if ((int)(mParam2) == 0) {
                    mReportManager.removeDeviceReport(mDevice);
                } else if ((int)(mParam2) == 1) {
                    id = R.string.report_toilet_alarm;
                    type = 3;
                }

            }
            break;
            case 306: {
                id = R.string.report_action_slave_null;
                type = 3;
            }
            break;
        }

        if (type != 0) {
            mReportManager.addDeviceReport(resources, mDevice, id, reportContent, mEventID, type);
        }
    }

    /**
     * Routes each event to a UI callback or device-manager action; it runs after handleTalkState,
     * so the guard below reads the updated talk state.
     */
    protected void handleUIChange() {

        // While the device is in talk state 60, every UI event except 311 is ignored.
        if ((mDevice != null) && (mDevice.getTalkState() == 60) && (mEventID != 311)) {
            Log.i(TAG, "handleUIChange: talkState is alarmConfirm and return");
            return;
        }
        switch (mEventID) {
            case 1: {
                onCallProcessing(mDevice, (int) mParam2);
            }break;
            case 2: {
                handleCallRingback(mDevice);
            }break;
            case 3:
            case 4:
            case 30:
            case 65:
            case 66:
            case 171:
            case 321:
            {
                if (mDevice != null) {
                    // Starts from the native default remote property and overwrites the display,
                    // camera, auto-open and IPC fields for this call id; a failure reading the
                    // video type leaves the default.
                    RemoteProperty property = new RemoteProperty();
                    int callID = getPropertyCallId(mEventID, mParam3);
                    RemoteProperty.nativeGetRemoteProperty(property);

                    property.hasDisplay = Info.nativeIsRemoteShowVideo(callID);
                    property.hasCamera = Info.nativeIsRemoteSupportVideo(callID);

                    // The camera opens automatically only when the remote side does not let it be
                    // controlled.
                    property.autoOpenCamera = !Info.nativeIsRemoteCameraControllable(callID);

                    property.ipCameraParam = Info.nativeGetRemoteIPCAddrInfo(callID);
                    try {
                        property.rmtVideoType = Info.nativeGetRmtVideoType(callID);
                    }catch (Exception e) {
                        Log.i(TAG, "exception msg: "+e.getMessage());
                    }

                    if (!property.hasCamera) {
                        property.cameraNum = 0;
                    }

                    handleCallConnect(mDevice, property, mEventID, callID);
                }
            } break;
            case 5:
            case 31:
            case 67:
            case 110:
            case 172:
                handleCallDisconnect(mDevice);
                break;
            case 6:
            case 9:
            case 269: {
                onCallFailed(mDevice, mEventID);
            }break;
            case 7:
            case 8:
            case 46:
                // Old state 3 is set by event 10, so these failures during that state are sent as
                // a disconnect followed by an answer failure; from any other state they count as a
                // call failure.
                if (mOldTalkState == 3) {
                    onCallDisconnect(mDevice, mEventID);
                    onAnswerFailed(mDevice, mEventID);
                } else {
                    onCallFailed(mDevice, mEventID);
                }
                break;
            case 10:
            case 11:
            case 12:
            case 71:
            case 72:
            case 73:
            case 74:
            case 75:
            case 103:
            case 109:
            case 268:
            case 283:
            case 306:
            case 311: {
                handleCallIncoming(mDevice, mEventID);
            }break;
            case 29:
                onCycleListenFailed(null);
                break;
            case 32:
                onCycleListenFailed(mDevice);
                break;
            case 33:
                onCycleListenFinish();
                break;
            case 38:
                try {
                    // The agent reply always goes back to the native layer; only an accepted reply
                    // tells the manager, with the max slave count for this display number.
                    boolean responseAgent = isResponseAgent();
                    Talk.nativeAgentResponse(mDisplayNum, responseAgent);
                    if (responseAgent) {
                        int maxSlaveCount = Info.nativeGetMaxSlaveCount(mDisplayNum, mAreaID, mDevRegType);
                        mDeviceManager.onAgentResponseSucceed(mMasterNum, maxSlaveCount);
                    }
                } catch (Exception e) {
                    Log.e(TAG, "onEvent: LB_UA2UI_AGENT_REQUEST", e);
                }
                break;
            case 39:
            case 40:
                mDeviceManager.onAgentResponseQuit(mMasterNum);
                break;
            case 41:
                onAgentRequestSucceed();
                break;
            case 42:
                onAgentRequestRejected(mEventID);
                break;
            case 43:
                onAgentRequestTimeout(mEventID);
                break;
            case 44:
                onAgentRequestFailed(mEventID);
                break;
            case 45:
                onAgentRequestQuit();
                break;
            case 49:
                mDeviceManager.onOpenLockFailed(mDevice, 1, -1);
                break;
            case 50:
                mDeviceManager.onOpenLockSucceed(mDevice, 1);
                break;
            case 51:
                mDeviceManager.onOpenLockFailed(mDevice, 1, -2);
                break;
            case 52:
                mDeviceManager.onOpenLockFailed(mDevice, 2, -1);
                break;
            case 53:
                mDeviceManager.onOpenLockSucceed(mDevice, 2);
                break;
            case 54:
                mDeviceManager.onOpenLockFailed(mDevice, 2, -2);
                break;
            case 55:
                mDeviceManager.onAddressInfoUpdated(mParam1, mParam2);
                break;
            case 63:
            case 64:
                // mParam2 is a comma-separated list of ATM terminal numbers.
                onSelectATMTerminal(mParam2.toString().split(","), mDevice);
                break;
            case 68:
                onSelectATMTerminalFailed();
                break;
            case 69:
                onMasterIncoming(mParam2.toString());
                break;
            case 105:
                onShowDTMFKeyboard();
                break;
            case 137:
                handleDoorSensorAlarm();
                break;
            case 186:
                mDeviceManager.onSlaveOpenLock(mDevice, mParam1, mParam2);
                break;
            case 187:
                onGroupingTalkStart();
                break;
            case 188:
                onGroupingTalkStop();
                break;
            case 195:
                mDeviceManager.onSlaveLockInfo(mDevice, mParam1.toString());
                break;
            case 303: {
                if (mDeviceManager != null) {
                    // A null param1 is sent as an empty string; otherwise the Integer is converted
                    // to its decimal text.
                    String param1 = mParam1 != null ? String.valueOf(((Integer) mParam1).intValue()) : "";
                    mDeviceManager.handleDeviceExState(mEventID, param1, mParam2 != null ? mParam2.toString() : "");
                }
            }break;
            case 318:
                onAnswerFailed(mDevice, mEventID);
                break;
            case 238:
            case 239:
            case 240:
            case 241: {
                // The care event is reported first, then control falls through into the
                // extension-event case below.
                if (mDevice != null) {
                    mDeviceManager.handleCareEvent(mDisplayNum, mDevRegType, mDevice.getDeviceType(), mAreaID, mEventID, mDevice);
                }
            }
            // 继续按分机事件处理
            case 83:
            case 84:
            case 85:
            case 86:
            case 152:
            case 153:
            case 174:
            case 175:
            case 236:
            case 237:
            case 261:
            case 262:
            case 263:
            case 264: {
                if (mDevice != null) {
                    // The child number is sent in place of the slave number when it is non-zero:
                    // master 1, slave 5, child 2 sends 2.
                    mDeviceManager.handleExtnEvent(mMasterNum, mChildNum == 0? mSlaveNum : mChildNum, mDevRegType, mDevice.getDeviceType(), mEventID, mParam2);
                    this.isSupportCallInEvent(mEventID, mDevice, mParam2);
                }
            }break;
        }
    }

    protected void isSupportCallInEvent(int mEventID, BaseDevice device, Object param) {

    }

    /**
     * The default reads the call id from mParam2 as an Integer, or 0 when it is null; both
     * arguments are unused here, so a subclass can derive the id from them instead.
     */
    protected int getPropertyCallId(int mEventID, byte[] mParam3) {
        int callID = 0;
        if (mParam2 != null) {
            callID = (int)mParam2;
        }
        return callID;
    }

    protected void handleCallRingback(BaseDevice device) {
        // mParam2 is unboxed as an int and passed as the event argument of onCallRingback.
        onCallRingback(device, (int)mParam2);
    }
    protected void handleCallIncoming(BaseDevice device, int event) {
        onCallIncoming(device, event);
    }
    /**
     * Records the talking device and the connect event for the later disconnect, sets the report
     * manager's talking flag, notifies the UI, and then starts remote video when allowed.
     */
    protected void handleCallConnect(BaseDevice device, RemoteProperty property, int event, int callID) {
        mDeviceManager.setTalkingDevice(device);

        mCallConnectEvent = event;

        if (this.mEventID == 3) {
            // For event 3 the flag is set only when the display number is not a multiple of 1000:
            // 1005 sets it, 2000 does not.
            if (device.getDisplayNum() % 1000 != 0)
            {
                if (mReportManager != null) {
                    mReportManager.setTalking(true);
                }
            }
        } else {

            if (mReportManager != null) {
                mReportManager.setTalking(true);
            }
        }

        onCallConnect(device, property, mCallConnectEvent, callID);
        // Remote video start is sent only after onCallConnect, and only when the remote has a
        // camera that opens automatically; failures are logged.
        if (property.hasCamera && property.autoOpenCamera) {
            try {
                Media.nativeNotifyRmtVideoStart(callID);
            }catch (Exception e )
            {
                Log.e(TAG, "handleUIChange: ", e);
            }
        }
    }
    /**
     * Chooses one of three outcomes: a cancelled call-out reports disconnect event 2; a device
     * other than the talking one is an incoming call that was cancelled; the talking device clears
     * the talking state and reports the stored connect event.
     */
    protected void handleCallDisconnect(BaseDevice device) {
        if (device == null)
            return;

        if (mCallOutCancel) {
            onCallDisconnect(device, 2);
        } else if (!device.equals(mDeviceManager.getTalkingDevice())){
            onCallInCancel(device);
        } else {
            mDeviceManager.setTalkingDevice(null);
            if (mReportManager != null) {
                mReportManager.setTalking(false);
            }
            onCallDisconnect(device, mCallConnectEvent);
        }
    }

    /**
     * Plays the door sensor sound only for state 1, and releases the player when playback
     * completes.
     */
    protected void handleDoorSensorMusic(int doorState) {
        if (doorState == 1) {
            MediaPlayer player = MediaPlayer.create(mIntercom.getContext(), R.raw.doorsensor);
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    mp.release();
                }
            });
            player.start();
        }
    }

    protected void handSlaveInfo() {

    }

    protected void handSlaveCheckIn(int callID, int displayNum, int regType)
    {

    }


    /** 回调函数 **/
    public void onCallConnect(BaseDevice device, RemoteProperty property, int callConnectEvent) {}
    /**
     * Forwards to the three-argument form, so a subclass can override either one.
     */
    public void onCallConnect(BaseDevice device, RemoteProperty property, int callConnectEvent, int callID) {
        onCallConnect(device, property, callConnectEvent);
    }
    public void onCallFailed(BaseDevice device, int event) {}
    public void onCallIncoming(BaseDevice device, int event) {}
    public void onCallRingback(BaseDevice device, int event) {}
    public void onCallDisconnect(BaseDevice device, int event) {}
    public void onCycleListenFinish() {}
    public void onShowDTMFKeyboard() {}
    public void onCallInCancel(BaseDevice device) {}
    public void onAnswerFailed(BaseDevice device, int event) {}
    public void onCallProcessing(BaseDevice device, int event) {}
    public void onCycleListenFailed(BaseDevice device) {}
    public void onMasterIncoming(String param) {}
    public void onSelectATMTerminal(String[] numList, BaseDevice atm) {}
    public void onSelectATMTerminalFailed() {}
    public void onGroupingTalkStart(){}
    public void onGroupingTalkStop(){}
    protected void updateThreeConferenceState(boolean start, BaseDevice device){}
    protected void handleThreeConferenceEarly(BaseDevice device, int event){}
    protected void handleExtnAlarm(int eventID, Object param) {}
    /**
     * Event 309 updates the device's master net state: Integer 0 gives -1, Integer 1 gives 1, any
     * other value keeps the current state; the manager is notified only on a change.
     */
    protected void handMasterNetState() {
        if (mDevice == null || mEventID != 309) {
            return;
        }

        int newNetState = mDevice.getNetState();
        if (mParam2.equals(0)) {
            newNetState = -1;
        } else if (mParam2.equals(1)){
            newNetState = 1;
        }
        if (newNetState == mDevice.getNetState()) {
            return;
        }
        mDevice.setNetState(newNetState);
        mDeviceManager.handleOfflineSlave(mDevice);
        mDeviceManager.updateDeviceMasterNetState(mDevice);
    }

    public void updateSlaveTalkOtherState(BaseDevice mDevice, boolean isSpeaking) {

    }

    public void updateSlaveTalkOtherList(BaseDevice mDevice) {

    }

    protected void handleSlaveOccupied(boolean state){
    }

    protected void handleDoorLight(int mEventID, Object param) {
    }

    public void handleDoorSensorAlarm(){
    }

    public boolean isResponseAgent() {
        return true;
    }

    public void onAgentRequestQuit() {}

    public void onAgentRequestSucceed() {}

    public void onAgentRequestRejected(int param) {
    }

    public void onAgentRequestTimeout(int param) {
    }

    public void onAgentRequestFailed(int param) {
    }

    /**
     * 功能: 是否根据is_call_support区分来电与报警
     */
    protected boolean isSupportSilenceAlarm() {
        return false;
    }

    /**
     * 功能: 是否需要发送来电报警
     */
    protected boolean needCallInReport(BaseDevice device) {
        return true;
    }

    /**
     * Only event 224 is forwarded, to the handSlaveCheckIn hook, which does nothing by default.
     */
    protected void handleExtnCheckIn()
    {
        switch (mEventID)
        {
            case 224:
                handSlaveCheckIn(mAreaID, mDisplayNum, mDevRegType);
                break;
            default:break;
        }
    }

    protected void handleExtnCodeRequest(){

    }

    /**
     * Keeps the door-lamp queue in step with call and door-contact events. Event 1 records the
     * call type in slaveCallType; later events use it to choose which lamps to upgrade or remove.
     */
    protected void handleDoorLampState(){
        if (1 == mEventID){
            // mParam2 must be an Integer call type; blinking ring lamps use states 6, 2 and 4 for
            // general, emergency and noise calls, and other types add no lamp.
            slaveCallType = (int)(mParam2);
            switch (slaveCallType){
                case SLAVE_CALL_GENERAL:
                    addAndShowDoorLamp(6, DoorLampUtil.getDoorLampColor("CALL_LIGHT_COLOR"),0,true);
                    break;
                case SLAVE_CALL_EMERGENCY:
                    addAndShowDoorLamp(2,  DoorLampUtil.getDoorLampColor("EMGCALL_LIGHT_COLOR"),0,true);
                    break;
                case SLAVE_CALL_NSALARM:
                    addAndShowDoorLamp(4,  DoorLampUtil.getDoorLampColor("NOISE_ALARM_LIGHT_COLOR"),0,true);
                    break;
            }
        }
        /**
         * 播发门灯状态
         */
        switch (mEventID){
            // The set tracks the display numbers being called, so failures turn off the lamps only
            // after the last pending call has failed.
            case 2:
                if (mDevice != null){
                    callOutNumSet.add(mDevice.getDisplayNum());
                }
                break;
            case 6:
            case 7:
            case 8:
            case 9: {
                if (mDevice != null){
                    callOutNumSet.remove(mDevice.getDisplayNum());
                }
                if (callOutNumSet.isEmpty()){
                    removeAndShowDoorLamp(slaveCallType);
                }
                break;
            }
            case 191:
                addAndShowDoorLamp(2,  DoorLampUtil.getDoorLampColor("EMGCALL_LIGHT_COLOR"),0,true);
                break;
            case 192:
                removeAndShowDoorLamp(SLAVE_CALL_EMERGENCY);
                break;
            case 4: {
                // mParam3 is decoded as JSON with a boolean Role; when it is true, the matching
                // steady talk lamp (5, 1 or 3) is added. The ring lamp stays queued, because
                // removeAndShowDoorLamp later removes both states of a call type together.
                String param3 = new String(mParam3);
                if (TextUtils.isEmpty(param3)){
                    Log.d(TAG, "handleDoorLampState: connect mParam3 = null");
                    break;
                }else {
                    Log.d(TAG, "handleDoorLampState: connect mParam3: "+ param3);
                }
                try {
                    JSONObject jsonObject = new JSONObject(param3);
                    boolean role = jsonObject.getBoolean("Role");
                    if (role){
                        switch (slaveCallType){
                            case SLAVE_CALL_GENERAL:
                                addAndShowDoorLamp(5, DoorLampUtil.getDoorLampColor("CALLTOTALK_LIGHT_COLOR"),0,false);
                                break;
                            case SLAVE_CALL_EMERGENCY:
                                addAndShowDoorLamp(1,  DoorLampUtil.getDoorLampColor("EMGCALLTOTALK_LIGHT_COLOR"),0,false);
                                break;
                            case SLAVE_CALL_NSALARM:
                                addAndShowDoorLamp(3,  DoorLampUtil.getDoorLampColor("NOISETOTALK_LIGHT_COLOR"),0,false);
                                break;
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            }
            // Ending the call drops every tracked number and the lamps of the last call type.
            case 5:
                callOutNumSet.clear();
                removeAndShowDoorLamp(slaveCallType);
                break;

            case 137 : {
                addAndShowDoorLamp(7, DoorLampUtil.getDoorLampColor("DOOR1_TIMEOUT_LIGHT_COLOR"), 1, false);
                break;
            }
            case 185 : {
                // param1 selects the door contact and param2 is 1 for open, 0 for closed; contact
                // 1 goes to its callback when one is registered, and otherwise both contacts use
                // lamp state 8.
                if (1 == (int) mParam1) {
                    if (doorContact1LampInterface!=null){
                        if ((int) mParam2 == 0) {
                            doorContact1LampInterface.doorContact1Close();
                        } else if (1 == (int) mParam2) {
                            doorContact1LampInterface.doorContact1Open();
                        }
                    }else {
                        if ((int) mParam2 == 0) {
                            removeAndShowDoorLamp(SLAVE_DOOR_CONTACT_1);
                        } else if (1 == (int) mParam2) {
                            addAndShowDoorLamp(8, DoorLampUtil.getDoorLampColor("DOOR1_LIGHT_COLOR"), 1, false);
                        }
                    }
                } else if (2 == (int) mParam1) {
                    if ((int) mParam2 == 0) {
                        removeAndShowDoorLamp(SLAVE_DOOR_CONTACT_2);
                    } else if (1 == (int) mParam2) {
                        addAndShowDoorLamp(8, DoorLampUtil.getDoorLampColor("DOOR2_LIGHT_COLOR"), 2, false);
                    }
                }
                break;
            }
        }
    }

    /**
     * Display numbers of devices called since the last event 2 round; cleared by event 5.
     */
    private final HashSet<Integer> callOutNumSet = new HashSet<>();
    /**
     * Call type from the last event 1; it stays 0 until then, and removeAndShowDoorLamp(0) removes
     * nothing but still refreshes the lamp output.
     */
    protected int slaveCallType;

    /**
     * 播发门灯状态
     */
    protected void addAndShowDoorLamp(int state, int realColor ,int contactType,boolean needBlink) {
        addAndShowDoorLampRealColor(state,realColor, contactType, needBlink, false);
    }


    public void addAndShowDoorLampRealColor(int state, int doorLampColor ,int contactType,boolean needBlink,boolean isRealColor) {
        addAndShowDoorLampRealColorWithDisplayNum(state, doorLampColor, contactType, needBlink, isRealColor, 0);
    }

    /**
     * Resolves the real colour, queues the lamp unless an equal one is already queued, then shows
     * the head of the queue through the third-party callback or the native call.
     */
    public void addAndShowDoorLampRealColorWithDisplayNum(int state, int doorLampColor ,int contactType,boolean needBlink,boolean isRealColor, int displayNum) {
        Log.d(TAG, "addAndShowDoorLampRealColor: state " + state + " doorLampColor " + doorLampColor + " needBlink " + needBlink + " isRealColor " + isRealColor + " displayNum " + displayNum);
        int realColor;
        if (!isRealColor){//传入映射颜色值
            realColor = DoorLampUtil.getDoorLampRealColor(doorLampColor,needBlink);
        }else {//传入直接颜色值
            realColor = doorLampColor;
        }
        DoorLamp doorLamp = new DoorLamp(state,realColor, contactType, displayNum);
        if (!doorLampPriorityQueue.contains(doorLamp)) {
            doorLampPriorityQueue.add(doorLamp);
        }
        //显示优先级最高的
        DoorLamp topDoorLamp = doorLampPriorityQueue.peek();
        Log.d(TAG, "addAndShowDoorLamp: topLamp "+topDoorLamp);
        if (null != topDoorLamp) {
            if (null!=thirdPartyDoorLampInterface){
                //三方门灯实现
                thirdPartyDoorLampInterface.controlDoorLamp(topDoorLamp.getRealColor());
            }else {
                Talk.nativeUiRealtimeControlDoorlamp(topDoorLamp.getRealColor());
            }
        }else {
            if (null!=thirdPartyDoorLampInterface){
                thirdPartyDoorLampInterface.controlDoorLamp(0);
            }else {
                Talk.nativeUiRealtimeControlDoorlamp(0);
            }
        }
    }

    /**
     * Removes the lamps of one type and then shows the new head, or 0 when the queue is empty.
     * Each call type removes one lamp in its ring state and one in its talk state, door contacts
     * remove all state 7 and 8 lamps with that contact number, and sign-in removes one state 9
     * lamp.
     */
    public void removeAndShowDoorLamp(int type){
        Log.d(TAG, "removeAndShowDoorLamp: doorLampType "+type);
        //首先从队列中移除要移除的灯
        switch (type){
            case SLAVE_CALL_GENERAL:
                // PriorityQueue iteration order is not sorted, so when several lamps share a
                // state, which one is removed is not fixed.
                for(Iterator ir = doorLampPriorityQueue.iterator();ir.hasNext();) {
                    DoorLamp doorLamp =(DoorLamp) ir.next();
                    if (doorLamp.getState() == 6){
                        ir.remove();
                        break;
                    }
                }
                for(Iterator ir = doorLampPriorityQueue.iterator();ir.hasNext();) {
                    DoorLamp doorLamp =(DoorLamp) ir.next();
                    if (doorLamp.getState() == 5){
                        ir.remove();
                        break;
                    }
                }
                break;
            case SLAVE_CALL_NSALARM:
                for(Iterator ir = doorLampPriorityQueue.iterator();ir.hasNext();) {
                    DoorLamp doorLamp =(DoorLamp) ir.next();
                    if (doorLamp.getState() == 4){
                        ir.remove();
                        break;
                    }
                }
                for(Iterator ir = doorLampPriorityQueue.iterator();ir.hasNext();) {
                    DoorLamp doorLamp =(DoorLamp) ir.next();
                    if (doorLamp.getState() == 3){
                        ir.remove();
                        break;
                    }
                }
                break;
            case SLAVE_CALL_EMERGENCY:
                for(Iterator ir = doorLampPriorityQueue.iterator();ir.hasNext();) {
                    DoorLamp doorLamp =(DoorLamp) ir.next();
                    if (doorLamp.getState() == 2){
                        ir.remove();
                        break;
                    }
                }
                for(Iterator ir = doorLampPriorityQueue.iterator();ir.hasNext();) {
                    DoorLamp doorLamp =(DoorLamp) ir.next();
                    if (doorLamp.getState() == 1){
                        ir.remove();
                        break;
                    }
                }
                break;
            case SLAVE_DOOR_CONTACT_1:{
                for(Iterator ir = doorLampPriorityQueue.iterator();ir.hasNext();) {
                    DoorLamp doorLamp =(DoorLamp) ir.next();
                    if ((doorLamp.getState() == 7 || doorLamp.getState() == 8) && doorLamp.getDoor_contact_type() == 1) {
                        ir.remove();
                    }
                }

            }
            break;
            case SLAVE_DOOR_CONTACT_2:{
                for(Iterator ir = doorLampPriorityQueue.iterator();ir.hasNext();) {
                    DoorLamp doorLamp =(DoorLamp) ir.next();
                    if ( ( doorLamp.getState()==7 || doorLamp.getState() == 8 )&& doorLamp.getDoor_contact_type() == 2){
                        ir.remove();
                    }
                }
                break;
            }
            case SLAVE_SIGN_IN:{
                for(Iterator ir = doorLampPriorityQueue.iterator();ir.hasNext();) {
                    DoorLamp doorLamp =(DoorLamp) ir.next();
                    if (doorLamp.getState() == 9){
                        ir.remove();
                        break;
                    }
                }
            }
            break;
        }
        DoorLamp topDoorLamp = doorLampPriorityQueue.peek();
        Log.d(TAG, "removeAndShowDoorLamp: topLamp "+topDoorLamp);
        if (null != topDoorLamp) {
            if (null!=thirdPartyDoorLampInterface){
                thirdPartyDoorLampInterface.controlDoorLamp(topDoorLamp.getRealColor());
            }else {
                Talk.nativeUiRealtimeControlDoorlamp(topDoorLamp.getRealColor());
            }
        }else {
            if (null!=thirdPartyDoorLampInterface){
                thirdPartyDoorLampInterface.controlDoorLamp(0);
            }else {
                Talk.nativeUiRealtimeControlDoorlamp(0);
            }
        }
    }

    /**
     * Returns the is_call_support field of the JSON in the byte array, decoded with the platform
     * charset; it returns an empty string when the key text is absent or parsing fails.
     */
    public String getIsCallSupportValue(byte[] param) {
        String is_call_support = "";
        String data = new String(param);
        Log.i(TAG, "getIsCallSupportValue: param3Json =" + data);
        if (data.contains("is_call_support")) {
            try {
                JSONObject jsonObject = new JSONObject(data);
                is_call_support = jsonObject.getString("is_call_support");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        Log.i(TAG, "getIsCallSupportValue: is_call_support=" + is_call_support);
        return is_call_support;
    }

    /**
     * Ring type 1 follows the call-ring setting, type 3 follows the EMERGENCYRBENA config value
     * (default 1 means enabled), and every other type is enabled. A config read failure is
     * rethrown as a RuntimeException and leaves onEvent.
     */
    public boolean isRingEnable(int param)
    {
        boolean isEnable = true;

        switch (param) {
            case 1:
                isEnable = Setting.getCallRingEnable();
                break;
            case 3:
                try {
                    int powerEnable = LBConfigUtil.nativeGetConfigInt(LBConfigUtil.CONFIG_PATH, "EMERGENCYRBENA", 1);
                    isEnable = powerEnable == 1;
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
                break;
        }

        return isEnable;
    }

}
