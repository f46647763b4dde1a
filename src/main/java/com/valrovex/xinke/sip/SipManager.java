/*
 * Extends BaseSipManager so that call and registration callbacks are rebroadcast on the default
 * EventBus as SipEvent objects. Every override runs the base handler first and then posts, so
 * subscribers see an event only after the base class has handled the callback. Each event carries
 * a numeric code, the line and the name. The code is fixed for each callback except call failure.
 * Received SIP messages are only logged and never posted.
 */
package com.valrovex.xinke.sip;

import android.util.Log;

import com.valrovex.intercom.manager.BaseSipManager;
import com.valrovex.intercom.sip.SipMessage;
import com.valrovex.xinke.bean.SipEvent;

import org.greenrobot.eventbus.EventBus;

public class SipManager extends BaseSipManager {
    @Override
    protected void onCallFailed(int line, String name, int statusCode) {
        super.onCallFailed(line, name, statusCode);
        // The event code here is the callback's statusCode, so it varies from failure to failure,
        // unlike the constants the other callbacks post.
        EventBus.getDefault().post(new SipEvent(statusCode, line, name));
    }

    @Override
    protected void onCallProcessing(int line, String name) {
        super.onCallProcessing(line, name);
        // Subscribers match on this constant, so changing it here silently breaks any subscriber
        // that checks for it.
        EventBus.getDefault().post(new SipEvent(142, line, name));
    }

    @Override
    protected void onCallRingback(int line, String name) {
        super.onCallRingback(line, name);
        EventBus.getDefault().post(new SipEvent(143, line, name));
    }

    @Override
    protected void onCallIncoming(int line, String name) {
        super.onCallIncoming(line, name);
        EventBus.getDefault().post(new SipEvent(148, line, name));
    }

    @Override
    protected void onCallConnect(int line, String name) {
        super.onCallConnect(line, name);
        EventBus.getDefault().post(new SipEvent(144, line, name));
    }

    @Override
    protected void onCallDisconnect(int line, String name) {
        super.onCallDisconnect(line, name);
        EventBus.getDefault().post(new SipEvent(145, line, name));
    }

    @Override
    public void onReceiveSipMessage(SipMessage sipMessage) {
        super.onReceiveSipMessage(sipMessage);
        // Only the message body is logged, at debug level, under this tag. No event is posted for
        // received messages.
        Log.d("logger  sip ", sipMessage.getBody());
    }

    @Override
    protected void onRegisterSuccess(int line, String name) {
        super.onRegisterSuccess(line, name);
        // Registration success and failure post distinct constants, so subscribers can tell the
        // two outcomes apart.
        EventBus.getDefault().post(new SipEvent(150, line, name));
    }

    @Override
    protected void onRegisterFailed(int line, String name) {
        super.onRegisterFailed(line, name);
        EventBus.getDefault().post(new SipEvent(149, line, name));
    }
}
