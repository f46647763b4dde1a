package com.valrovex.intercom.manager;

import com.valrovex.intercom.Event;
import com.valrovex.intercom.ValrovexIntercom;

/**
 * A manager that takes the intercom events; BaseEventManager hands each event on.
 */
public interface IEventHandler {
    void onEvent(ValrovexIntercom intercom, Event event);
}
