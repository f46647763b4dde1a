/*
 * For each event, onEvent copies the id and parameters into fields, then runs the register, call,
 * report and online-state handlers in that fixed order, between the start and end hooks. Each
 * handler switches on mEventID. Call ids enter a set at ringback or incoming and leave it on
 * connect or disconnect; outgoing ids also leave on failure or a callback code. Incoming and
 * ringback events queue a spoken report with id 4 in group 0, and connect, disconnect and failure
 * events clear it.
 */
package com.valrovex.intercom.manager;

import android.content.res.Resources;
import android.text.TextUtils;

import com.valrovex.intercom.Event;
import com.valrovex.intercom.ValrovexIntercom;
import com.valrovex.intercom.R;
import com.valrovex.intercom.sip.SipMessage;

import java.util.HashSet;

/**
 * Takes the SIP events from ValrovexIntercom, tracks call ids, and updates spoken reports and talk
 * state. Subclasses override the empty hooks.
 */
public class BaseSipManager implements IEventHandler {
    private final static String TAG = "BaseSipManager";

    /**
     * Outgoing ids stay here from ringback until connect, disconnect, failure or callback code;
     * incoming ids stay only until connect or disconnect.
     */
    protected final HashSet<Integer> callOutCallIdSet = new HashSet<>();
    protected final HashSet<Integer> callInCallIdSet = new HashSet<>();
    /**
     * Overwritten on every onEvent, so handlers and hooks run from there see the event being
     * dispatched.
     */
    protected int mParam1;
    protected Object mParam2;
    protected int mEventID;
    protected BaseReportManager mReportManager;
    private ValrovexIntercom mIntercom;

    @Override
    public void onEvent(ValrovexIntercom intercom, Event event) {
        mIntercom = intercom;
        mEventID = event.id;
        mParam1 = event.param1;
        mParam2 = event.param2;
        mReportManager = intercom.getReportManager();

        onDispatchEventStart(intercom, event);

        handleSipRegister();
        handleSipCall();
        handSipReport();
        handOnlineState();

        onDispatchEventEnd(intercom, event);
    }

    private void handOnlineState() {
        // 274: SIP talk online state
        if (mEventID == 274) {
            // For event 274, mParam2 must be an Integer; mParam1 0 means offline, 1 means online,
            // and any other value is ignored.
            if (mParam2 == null || !(mParam2 instanceof Integer))
                return;
            Integer intObj = (Integer) mParam2;
            if (mParam1 == 0) {
                onSipTalkOffline(intObj);
            } else if (mParam1 == 1) {
                onSipTalkOnline(intObj);
            }
        }
    }

    //处理注册
    private void handleSipRegister() {
        // Each case casts mParam2 to String, so a non-String parameter throws ClassCastException.
        switch (mEventID) {
            case 150: // register success
                onRegisterSuccess(mParam1, (String) mParam2);
                break;
            case 151: // unregister success
                onUnregisterSuccess(mParam1, (String) mParam2);
                break;
            case 149: // register failed
                onRegisterFailed(mParam1, (String) mParam2);
                break;
            default:
                break;
        }
    }

    //处理呼叫事件
    private void handleSipCall() {
        switch (mEventID) {
            case 199: { // call back code
                // mParam2 is unboxed here, so it must be a non-null Integer; the id is dropped
                // from the set only after the hook runs.
                onCallBackCode(mParam1, (Integer) mParam2);
                callOutCallIdSet.remove(mParam1);
            }
            break;
            case 320: { // user agent event
                onSIPUserAgentEvent(mParam1, (String) mParam2);
            }
            break;
            case 142: // processing
                onCallProcessing(mParam1, (String) mParam2);
                break;
            case 143: // ringback
                // Ids are added before their hooks run and removed after them, so a hook can check
                // which set holds its call.
                callOutCallIdSet.add(mParam1);
                onCallRingback(mParam1, (String) mParam2);
                break;
            case 148: // incoming
                callInCallIdSet.add(mParam1);
                onCallIncoming(mParam1, (String) mParam2);
                break;
            case 144: // connect
                onCallConnect(mParam1, (String) mParam2);
                callOutCallIdSet.remove(mParam1);
                callInCallIdSet.remove(mParam1);
                break;
            case 145: // disconnect
                onCallDisconnect(mParam1, (String) mParam2);
                callOutCallIdSet.remove(mParam1);
                callInCallIdSet.remove(mParam1);
                break;
            // Both failure codes share one handler and pass the event id on as failedType to tell
            // them apart; failures leave incoming ids in their set.
            case 146:
            case 147: // failed
                onCallFailed(mParam1, (String) mParam2, mEventID);
                callOutCallIdSet.remove(mParam1);
                break;
            default:
                break;
        }
    }

    protected void handSipReport() {
        Resources res = mIntercom.getContext().getResources();
        switch (mEventID) {
            case 148: {
                // Only the incoming report is gated by isReportVoice; the ringback report below is
                // always queued.
                if (!isReportVoice())
                    break;
                String target = "";
                // In a conference the target stays empty, and the empty report is still queued.
                if (!isSipConference()) {
                    String nameTarget = getSipDeviceDesc(mParam1, (String) mParam2);
                    // An empty device description falls back to the raw SIP target in mParam2.
                    target = res.getString(R.string.report_action_call_in, TextUtils.isEmpty(nameTarget) ? (String) mParam2 : nameTarget);
                }
                // Id 4 and group 0 match the call-out reports, so
                // removeDeviceReport(TYPE_CALL_OUT) in the next case clears this entry.
                mReportManager.addReport(target, 4L, 0, BaseReportManager.TYPE_CALL_OUT);
            }
            break;
            case 144:
            case 145:
            case 146:
            case 147: {
                mReportManager.removeDeviceReport(BaseReportManager.TYPE_CALL_OUT);
            }
            break;
            case 143: {
                String target = "";
                if (!isSipConference()) {
                    String nameTarget = getSipDeviceDesc(mParam1, (String) mParam2);
                    target = res.getString(R.string.report_action_sip_call, TextUtils.isEmpty(nameTarget) ? (String) mParam2 : nameTarget);
                }
                mReportManager.addReport(target, 4L, 0, BaseReportManager.TYPE_CALL_OUT);
            }
            break;
        }
    }

    public void onReceiveSipMessage(SipMessage sipMessage) {
    }

    protected void onRegisterSuccess(int id, String account) {
    }

    protected void onUnregisterSuccess(int id, String account) {
    }

    protected void onRegisterFailed(int id, String account) {
    }

    protected void onCallBackCode(int id, int code) {
    }

    public void onSIPUserAgentEvent(int code, String remoteNum) {
    }

    protected void onCallProcessing(int id, String target) {
    }

    protected void onCallRingback(int id, String target) {
    }

    protected void onCallIncoming(int id, String target) {
    }

    /**
     * Overrides must call super to keep the talking flag, and so onTalkStateChanged, in step with
     * the call.
     */
    protected void onCallConnect(int id, String target) {
        if (mReportManager != null) {
            mReportManager.setTalking(true);
        }
    }

    /**
     * Only this method and onCallConnect change the talking flag; failed calls leave it as it is.
     */
    protected void onCallDisconnect(int id, String target) {
        if (mReportManager != null) {
            mReportManager.setTalking(false);
        }
    }

    protected void onCallFailed(int id, String target, int failedType) {
    }

    protected void onSipTalkOnline(int statusCode) {
    }

    protected void onSipTalkOffline(int reason) {
    }

    /**
     * Returning an empty string makes handSipReport speak the raw SIP target.
     */
    protected String getSipDeviceDesc(int id, String targetSip) {
        return "";
    }

    public boolean isReportVoice() {
        return true;
    }

    protected boolean isSipConference() {
        return false;
    }

    /**
     * Runs after the event fields are set and before any handler.
     */
    protected void onDispatchEventStart(ValrovexIntercom intercom, Event event) {
    }

    protected void onDispatchEventEnd(ValrovexIntercom intercom, Event event) {
    }
}
