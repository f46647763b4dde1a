/*
 * Turns each gateway call event into talk-state changes, callbacks and report entries that a
 * subclass acts on. onEvent copies the event into shared fields and resolves the device from
 * param1, using the thousands part as display number and the remainder as registration type. It
 * then runs four steps in a fixed order: talk state, gateway registration, call callbacks and
 * reports. Because talk state comes first, a changed state has already updated the incoming-device
 * list and gone through updateDeviceTalkState before any call callback fires. Subclasses supply
 * device lookup and the abstract update hooks.
 */
package com.valrovex.intercom.manager;

import android.content.res.Resources;

import com.valrovex.intercom.Event;
import com.valrovex.intercom.GatewayDevice;
import com.valrovex.intercom.ValrovexIntercom;
import com.valrovex.intercom.R;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseGatewayTalkManager implements IEventHandler {
    protected BaseReportManager mReportManager;
    protected GatewayDevice mDevice;
    /**
     * Holds devices that were active at their last talk-state change, with no duplicates; only
     * handleIncomingDevice changes it.
     */
    protected List<GatewayDevice> mIncomingDevices = new ArrayList<>();
    protected int mEventID;
    protected int mAreaID;
    protected int mParam1;
    protected Object mParam2;
    private ValrovexIntercom mIntercom;

    @Override
    public void onEvent(ValrovexIntercom intercom, Event event) {
        mIntercom = intercom;
        mEventID = event.id;
        mAreaID = event.areaID;
        mParam1 = event.param1;
        mParam2 = event.param2;

        mReportManager = intercom.getReportManager();
        // Example: param1 1203 gives display number 1 and registration type 203. With a null
        // device, the talk-state and call steps return at once and the text report is suppressed.
        // Registration handling and the other report calls still run.
        mDevice = getDevice(mAreaID, mParam1 / 1000, mParam1 % 1000);
        handTalkState();
        handleGatewayRegister();
        handleGatewayCall();
        handGatewayReport();
    }

    // Maps the gateway call event to the device talk state
    private void handTalkState() {
        if (mDevice == null) {
            return;
        }
        // newState starts as the current state, so an event not listed in the switch leaves it
        // equal and triggers nothing below.
        int state = mDevice.getTalkState();
        int newState = state;
        switch (mEventID) {
            case 203:
            case 204:
                newState = 4;
                break;
            case 205:
                newState = 1;
                break;
            case 206:
            case 210:
            case 211:
            case 212:
            case 213:
            case 214:
            case 215:
                newState = 0;
                break;
            case 207:
                newState = 3;
                break;
            case 208:
                newState = 5;
                break;
            case 209:
                newState = 25;
                break;
        }

        // Only a real change touches the incoming list and notifies the subclass, so event 205
        // arriving while the state is already 1 does nothing.
        if (newState != state) {
            mDevice.setTalkState(newState);
            handleIncomingDevice(mDevice);
            updateDeviceTalkState(mDevice);
        }
    }

    private void handleGatewayRegister() {
        switch (mEventID) {
            case 202:
                onGatewayRegister(mParam1, mEventID);
                break;
            case 216:
                onGatewayOnLine(mParam1);
                break;
            case 217:
                onGatewayOffLine(mParam1);
                break;
            case 218:
                onGatewayDeviceUpdate(mParam1);
                break;
        }
    }

    private void handleGatewayCall() {
        if (mDevice == null) {
            return;
        }

        switch (mEventID) {
            case 203:
                onCallProcessing(mDevice, mEventID);
                break;
            case 204:
                onCallRingBack(mDevice, mEventID);
                break;
            case 205:
                onCallConnect(mDevice, mEventID);
                break;
            case 206:
                onCallDisConnect(mDevice, mEventID);
                break;
            case 210:
            case 211:
            case 212:
            case 213:
            case 214:
            case 215:
                onCallFailed(mDevice, mEventID);
                break;
            case 207:
            case 208:
            case 209:
                onCallIncoming(mDevice, mEventID);
                break;
        }
    }

    protected void handGatewayReport() {
        // A report_level of 0 means no text report. Only 207, 208 and 209 set a level, and each
        // also sets action, so getString is never reached with action 0.
        int action = 0;
        int report_level = 0;
        // Reads resources through the intercom stored by onEvent, so this must not run before
        // onEvent has set mIntercom.
        Resources resources = mIntercom.getContext().getResources();

        switch (mEventID) {
            case 204:
                action = R.string.report_action_ring_back;
                mReportManager.addCallOutReport(resources, action, 1);
                break;
            case 205:
            case 206:
            case 210:
            case 211:
            case 212:
            case 213:
            case 214:
            case 215:
                // Events that connect, end or fail a call remove the device reports for arguments
                // 0 and 4.
                mReportManager.removeDeviceReport(0);
                mReportManager.removeDeviceReport(4);
                break;
            case 207:
                report_level = 1;
                action = R.string.report_action_call_in;
                break;
            case 208:
                report_level = 3;
                action = R.string.report_action_alarm;
                break;
            case 209:
                report_level = 3;
                action = R.string.report_action_remove_alarm;
                break;
        }
        if (report_level != 0 && mDevice != null) {
            // The resource string is a format pattern that takes the device's report text as its
            // single argument. The level is passed in both the second and the fourth position.
            String text = String.format(resources.getString(action), mDevice.getReportText(resources));
            mReportManager.addReport(text, report_level, 0, report_level);
        }
    }

    public void handleIncomingDevice(GatewayDevice device) {
        boolean state = false;
        // Adds only when the device is active and absent, and removes only when it is inactive.
        // The list callback fires only if add or remove changed the list, so an inactive device
        // that was never listed causes no update.
        if (device.isActivity() && !mIncomingDevices.contains(device)) {
            state = mIncomingDevices.add(device);
        } else if (!device.isActivity()) {
            state = mIncomingDevices.remove(device);
        }
        if (state) {
            updateActiveDeviceList(mIncomingDevices);
        }
    }

    /**
     * Each two-argument callback drops the event ID and delegates to the one-argument form, so a
     * subclass can override either level.
     */
    protected void onCallProcessing(GatewayDevice device, int event) {
        onCallProcessing(device);
    }

    protected void onCallRingBack(GatewayDevice device, int event) {
        onCallRingBack(device);
    }

    protected void onCallIncoming(GatewayDevice device, int event) {
        onCallIncoming(device);
    }

    protected void onCallConnect(GatewayDevice device, int event) {
        onCallConnect(device);
    }

    protected void onCallDisConnect(GatewayDevice device, int event) {
        onCallDisConnect(device);
    }

    protected void onCallFailed(GatewayDevice device, int event) {
        onCallFailed(device);
    }

    /**
     * The default ignores areaID. If the two-argument form returns null, as it does by default,
     * all device-based handling is disabled.
     */
    protected GatewayDevice getDevice(int areaID, int displayNum, int devRegType) {
        return getDevice(displayNum, devRegType);
    }

    protected GatewayDevice getDevice(int displayNum, int devRegType) {
        return null;
    }

    protected void onCallProcessing(GatewayDevice device) {
    }

    protected void onCallRingBack(GatewayDevice device) {
    }

    protected void onCallIncoming(GatewayDevice device) {
    }

    protected void onCallConnect(GatewayDevice device) {
    }

    protected void onCallDisConnect(GatewayDevice device) {
    }

    protected void onCallFailed(GatewayDevice device) {
    }

    protected abstract void onGatewayDeviceUpdate(int displayNum);

    protected abstract void updateDeviceTalkState(GatewayDevice device);

    protected abstract void onGatewayRegister(int displayNum, int eventType);

    protected abstract void onGatewayOnLine(int displayNum);

    protected abstract void onGatewayOffLine(int displayNum);

    protected abstract void updateActiveDeviceList(List<GatewayDevice> devices);
}
