package com.valrovex.intercom.manager;

import android.content.res.Resources;
import android.text.TextUtils;
import android.util.SparseIntArray;

import com.valrovex.intercom.R;
import com.valrovex.intercom.ReportInfo;
import com.valrovex.intercom.Talk;

import java.util.Objects;

/**
 * One intercom device (a master, a slave terminal or one of its children) with the states that
 * the event managers keep for it. Two devices are equal when area, numbers and registration type
 * match.
 */
public class BaseDevice {
    protected final int areaID;
    protected final int masterNum;
    protected final int slaveNum;
    protected final int childNum;
    protected final int devRegType;

    protected int talkState = 0;
    /** 1 online, 0 not answering, -1 offline. */
    protected int netState = 0;
    protected int deviceFaultState = 0;
    protected String descInfo;
    protected final SparseIntArray doorStates = new SparseIntArray();
    protected final SparseIntArray extnAlarms = new SparseIntArray();
    protected String[] atmNumList;
    protected boolean ankSlave;
    protected int slaveUseState;
    protected ReportInfo reportInfo;
    protected int reportMode;

    public BaseDevice(int areaID, int masterNum, int slaveNum, int childNum, int devRegType) {
        this.areaID = areaID;
        this.masterNum = masterNum;
        this.slaveNum = slaveNum;
        this.childNum = childNum;
        this.devRegType = devRegType;
    }

    /** Master number times 1000 plus slave number: 12003 is slave 3 of master 12. */
    public int getDisplayNum() {
        return masterNum * 1000 + slaveNum;
    }

    public int getSlaveNum() {
        return slaveNum;
    }

    public int getDevRegType() {
        return devRegType;
    }

    public int getDeviceType() {
        return devRegType;
    }

    public boolean isMaster() {
        return slaveNum == 0 && childNum == 0;
    }

    public int getTalkState() {
        return talkState;
    }

    public void setTalkState(int talkState) {
        this.talkState = talkState;
    }

    /** Calling in (4), alarming (3, 5, 6) or removing an alarm (25). */
    public boolean isIncoming() {
        return talkState == 3 || talkState == 4 || talkState == 5 || talkState == 6 || talkState == 25;
    }

    public int getNetState() {
        return netState;
    }

    public void setNetState(int netState) {
        this.netState = netState;
    }

    public boolean isOffline() {
        return netState == -1;
    }

    public int getDeviceFaultState() {
        return deviceFaultState;
    }

    public void setDeviceFaultState(int deviceFaultState) {
        this.deviceFaultState = deviceFaultState;
    }

    public String getDescInfo() {
        return descInfo;
    }

    public void setDescInfo(String descInfo) {
        this.descInfo = descInfo;
    }

    /** -1 until the door sensor reports, then 1 open or 0 closed. */
    public int getDoorState(int doorSensorId) {
        return doorStates.get(doorSensorId, -1);
    }

    public void setDoorState(int doorSensorId, int doorState) {
        doorStates.put(doorSensorId, doorState);
    }

    /** 1 while extension alarm index is raised, else 0. */
    public int getExtnAlarm(int index) {
        return extnAlarms.get(index, 0);
    }

    public void setATMNumList(String[] atmNumList) {
        this.atmNumList = atmNumList;
    }

    public void setANKSlave(boolean ankSlave) {
        this.ankSlave = ankSlave;
    }

    public void setSlaveUseState(int slaveUseState) {
        this.slaveUseState = slaveUseState;
    }

    /** Returns whether the report info changed. */
    public boolean setReportInfo(ReportInfo info) {
        boolean changed = !ReportInfo.compare(reportInfo, info);
        reportInfo = info;
        return changed;
    }

    public void setReportMode(int reportMode) {
        this.reportMode = reportMode;
    }

    /**
     * The spoken name of the device: its description, else room and bed (with the care level in
     * the care-level modes) from its report info, else its numbers.
     */
    public String getReportTextContainCarelevel(Resources res, int careLevel) {
        if (!TextUtils.isEmpty(descInfo)) {
            return descInfo;
        }
        if (isMaster()) {
            return res.getString(R.string.report_text_master_general, masterNum);
        }
        String text;
        if (reportInfo != null && !TextUtils.isEmpty(reportInfo.bedNum)) {
            text = TextUtils.isEmpty(reportInfo.roomNum)
                    ? res.getString(R.string.report_text_slave_bed, reportInfo.bedNum)
                    : res.getString(R.string.report_text_slave_room_bed, reportInfo.roomNum, reportInfo.bedNum);
            if ((reportInfo.mode == ReportInfo.REPORT_MODE_HOSPITAL_BED_CARE_LEVEL
                    || reportInfo.mode == ReportInfo.REPORT_MODE_HOSPITAL_ROOM_BED_CARE_LEVEL) && reportInfo.careLevel > 0) {
                text = text + " " + reportInfo.careLevel;
            }
        } else {
            text = res.getString(R.string.report_text_slave_general, masterNum, slaveNum);
        }
        return text;
    }

    /** Hangs up the call with this device. */
    public void hangup() throws Exception {
        Talk.nativeHangup(masterNum, slaveNum, childNum);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof BaseDevice)) return false;
        BaseDevice that = (BaseDevice) o;
        return areaID == that.areaID && masterNum == that.masterNum && slaveNum == that.slaveNum
                && childNum == that.childNum && devRegType == that.devRegType;
    }

    @Override
    public int hashCode() {
        return Objects.hash(areaID, masterNum, slaveNum, childNum, devRegType);
    }

    @Override
    public String toString() {
        return "BaseDevice{area=" + areaID + ", displayNum=" + getDisplayNum() + ", child=" + childNum
                + ", regType=" + devRegType + ", talkState=" + talkState + ", netState=" + netState + '}';
    }
}
