package com.valrovex.intercom.manager;

import com.valrovex.intercom.Event;
import com.valrovex.intercom.ValrovexIntercom;

/**
 * Hands each intercom event to the managers set on the intercom: talk first (it keeps the device
 * and talk states the others read), then info, broadcast, SIP, multi talk and gateway talk.
 */
public class BaseEventManager {

    public void onEvent(ValrovexIntercom intercom, Event event) {
        dispatch(intercom.getTalkManager(), intercom, event);
        dispatch(intercom.getInfoManager(), intercom, event);
        dispatch(intercom.getBroadcastManager(), intercom, event);
        dispatch(intercom.getSipManager(), intercom, event);
        dispatch(intercom.getMultiTalkManager(), intercom, event);
        dispatch(intercom.getGatewayTalkManager(), intercom, event);
    }

    private static void dispatch(IEventHandler handler, ValrovexIntercom intercom, Event event) {
        if (handler != null) {
            handler.onEvent(intercom, event);
        }
    }
}
